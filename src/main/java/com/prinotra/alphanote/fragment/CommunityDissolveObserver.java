/*
 * Handles the server reply to dissolving a community. Both outcomes close the loading dialog and
 * show a toast, and success also removes the community from the fragment's list and refreshes the
 * adapter and the empty state.
 */
package com.prinotra.alphanote.fragment;

import android.content.Context;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.Community;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;

class CommunityDissolveObserver extends NoteResultCallback<NoteResult<String>> {
    final DissolveConfirmListener parent;
    final Community community;

    CommunityDissolveObserver(DissolveConfirmListener parent, Context context, Community community) {
        super(context);
        this.parent = parent;
        this.community = community;
    }

    @Override
    protected void onFailure(NoteResult<String> result) {
        FreshLoadingDialogUtil.dismiss();
        ToastUtil.showShortToastRes(parent.outer.fragment.getContext(), R.string.toast_dissolve_community_error);
    }

    @Override
    protected void onSuccess(Object data) {
        FreshLoadingDialogUtil.dismiss();
        // Removal uses the captured object rather than a position, so an index that changed after
        // the request started cannot remove the wrong entry.
        parent.outer.fragment.communities.remove(community);
        parent.outer.fragment.adapter.notifyDataSetChanged();
        ToastUtil.showShortToastRes(parent.outer.fragment.getContext(), R.string.toast_dissolve_community_success);
        parent.outer.fragment.updateEmptyState();
    }
}
