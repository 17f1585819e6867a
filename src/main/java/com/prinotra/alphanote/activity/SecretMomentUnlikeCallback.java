/*
 * Handles the reply to removing the current user's like from the secret moment at a list position.
 * On failure, the result messages "5001" and "5002" relaunch MainActivity with that code and close
 * the screen, and any other message is shown as a toast. On success, the item is marked as not
 * liked, the user's entries are dropped from its like list, and that row is redrawn.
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

/**
 * 取消点赞的回调
 */
class SecretMomentUnlikeCallback extends NoteResultCallback<NoteResult<String>> {

    final SecretMomentsActivity activity;
    final int position;

    SecretMomentUnlikeCallback(SecretMomentsActivity activity, Context context, int position) {
        super(context);
        this.activity = activity;
        this.position = position;
    }

    @Override
    protected void onFailure(NoteResult<String> noteResult) {
        // Nothing is done when isSuccess is true.
        if (!noteResult.isSuccess) {
            if (noteResult.resultMsg.equals("5001")) {
                MainActivity.launchWithExtra(activity, 5001);
                activity.finish();
            } else if (noteResult.resultMsg.equals("5002")) {
                MainActivity.launchWithExtra(activity, 5002);
                activity.finish();
            } else
                ToastUtil.showLongToast(activity, noteResult.resultMsg);
        }
    }

    @Override
    protected void onSuccess(Object data) {
        // position is the index given at construction, so it must still point to the same entry in
        // activity.items when the reply arrives.
        SecretMomentItem feedLikeItem = activity.items.get(position);
        feedLikeItem.setIsMyLike(0);
        ArrayList<SecretMomentLike> newLikeList = new ArrayList<>();//新赞列表
        ArrayList<SecretMomentLike> oldLikeList = feedLikeItem.getLikeList();//原赞列表
        UserInfo userInfo = PreferenceHelper.getUserInfo(activity);//当前用户

        if (oldLikeList.size() > 0) {
            //遍历原赞列表删除本人的赞
            for (int l = 0; l < oldLikeList.size(); l++) {
                if (!oldLikeList.get(l).getUserId().equals(userInfo.getUserId())) {
                    newLikeList.add(oldLikeList.get(l));
                }
            }
        }

        feedLikeItem.setLikeList(newLikeList);
        activity.itemAdapter.notifyItemChanged(position);
        ToastUtil.showShortToastRes(activity, R.string.secret_not_like_success);
    }

}
