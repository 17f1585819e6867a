/*
 * Runs when the second dissolve confirmation is accepted: it closes the dialog, picks the
 * community at the stored position and sends a delete request for its id. The request is tied to
 * the fragment's lifecycle and wrapped by LoadingTransformer, and CommunityDissolveObserver
 * handles the reply.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

import com.prinotra.alphanote.entity.Community;
import com.prinotra.alphanote.api.CommunityApi;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.widget.BaseAlertDialog;

class DissolveConfirmListener implements View.OnClickListener {
    final DissolveClickListener outer;
    final BaseAlertDialog dialog;

    DissolveConfirmListener(DissolveClickListener outer, BaseAlertDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The community object is captured here and handed to the observer, which removes that
        // same object once the server agrees.
        Community targetCommunity = this.outer.fragment.communities.get(this.outer.position);

        // bindToLifecycle ends the subscription with the fragment's lifecycle, so a late reply
        // does not reach a destroyed fragment.
        RetrofitFactory.buildQuaternaryRetrofit()
                .create(CommunityApi.class)
                .deleteCommunity(targetCommunity.getId())
                .compose(this.outer.fragment.bindToLifecycle())
                .compose(new LoadingTransformer(this.outer.fragment.getContext()))
                .subscribe(new CommunityDissolveObserver(this, this.outer.fragment.getContext(), targetCommunity));
    }
}
