/*
 * Confirms deletion of a shared note. It closes the confirm dialog, records an analytics event and
 * sends a delete request for the article URL, with DeleteCallback handling the reply.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.api.ShareNoteApi;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.TrackEvents;

class DeleteConfirmClickListener implements View.OnClickListener {
    final ArticleDeleteClickListener helper;

    DeleteConfirmClickListener(ArticleDeleteClickListener articleDeleteClickListener) {
        this.helper = articleDeleteClickListener;
    }

    @Override
    public void onClick(View view) {
        helper.activity.alertDialog.dismiss();
        TrackEvents.trackEvent(helper.activity, TrackEvents.SOCIAL_DELETE);
        // bindToLifecycle ties the request to the activity's lifecycle; a loading transformer is
        // applied, and DeleteCallback dismisses the loading dialog on both outcomes.
        RetrofitFactory.buildQuaternaryRetrofit().create(ShareNoteApi.class).deleteShareNote(helper.activity.articleUrl)
                .compose(helper.activity.bindToLifecycle())
                .compose(new LoadingTransformer(helper.activity))
                .subscribe(new DeleteCallback(this, helper.activity));
    }
}
