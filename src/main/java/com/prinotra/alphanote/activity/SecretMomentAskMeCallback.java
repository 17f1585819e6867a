/*
 * Loads the question list for the ask-me screen. On success it replaces the activity's questions
 * with the returned list and refreshes the adapter. On success or failure it ends the refresh and
 * load-more states.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.QuestionAskMe;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.Collection;
import java.util.List;

class SecretMomentAskMeCallback extends NoteResultCallback<NoteResult<List<QuestionAskMe>>> {
	final SecretMomentAskMeActivity activity;

	SecretMomentAskMeCallback(SecretMomentAskMeActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onFailure(NoteResult<List<QuestionAskMe>> baseEntity) {
		if (activity.pullToRefreshLayout != null) {
			activity.pullToRefreshLayout.finishRefresh();
			activity.pullToRefreshLayout.finishLoadMore();
		}
	}

	@Override
	protected void onSuccess(Object data) {
		// The list is cleared before the type check, so data that is null or not a List leaves the
		// screen empty.
		activity.questions.clear();
		if (data != null && data instanceof List) {
			activity.questions.addAll((Collection<QuestionAskMe>) data);
		}
		activity.adapter.notifyDataSetChanged();
		if (activity.pullToRefreshLayout != null) {
			activity.pullToRefreshLayout.finishRefresh();
			activity.pullToRefreshLayout.finishLoadMore();
		}
	}
}
