/*
 * Handles the server reply to liking a secret moment. On failure, codes 5001 and 5002 relaunch
 * MainActivity with that number and close the screen, and any other message is shown as a long
 * toast. On success the item at position is marked as liked, the stored user profile is appended
 * to its like list, and the row is redrawn.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.SecretMomentItem;
import com.prinotra.alphanote.entity.SecretMomentLike;
import com.prinotra.alphanote.entity.UserInfo;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.ToastUtil;

import java.util.ArrayList;

class SecretMomentLikeCallback extends NoteResultCallback<NoteResult<Object>> {
    final SecretMomentsActivity activity;
    final int position;

    SecretMomentLikeCallback(SecretMomentsActivity secretMomentsActivity, Context context, int position) {
        super(context);
        this.activity = secretMomentsActivity;
        this.position = position;
    }

    @Override
    protected void onFailure(NoteResult<Object> noteResult) {
        // resultMsg is compared with equals, so it must be non-null whenever isSuccess is false.
        if (!noteResult.isSuccess) {
            if (noteResult.resultMsg.equals("5001")) {
                MainActivity.launchWithExtra(this.activity, 5001);
                this.activity.finish();
            } else if (noteResult.resultMsg.equals("5002")) {
                MainActivity.launchWithExtra(this.activity, 5002);
                this.activity.finish();
            } else {
                ToastUtil.showLongToast(this.activity, noteResult.resultMsg);
            }
        }
    }

    @Override
    protected void onSuccess(Object data) {
        ArrayList likeList;
        SecretMomentItem secretMomentItem = this.activity.items.get(this.position);
        // The liked flag is set even when no user info is stored; in that case the like list gains
        // no entry.
        secretMomentItem.setIsMyLike(1);
        // A null like list is replaced by a new one, so setLikeList below always receives a list.
        if (secretMomentItem.getLikeList() != null) {
            likeList = secretMomentItem.getLikeList();
        } else {
            likeList = new ArrayList();
        }
        UserInfo userInfo = PreferenceHelper.getUserInfo(this.activity);
        if (userInfo != null) {
            // The new like is built from the stored profile's picture, name and user id, in that
            // order.
            likeList.add(new SecretMomentLike(userInfo.getPic(), userInfo.getName(), userInfo.getUserId()));
        }
        secretMomentItem.setLikeList(likeList);
        // position indexes items directly here, and only that row is redrawn.
        this.activity.itemAdapter.notifyItemChanged(this.position);
        ToastUtil.showShortToastRes(this.activity, R.string.secret_like_success);
    }
}
