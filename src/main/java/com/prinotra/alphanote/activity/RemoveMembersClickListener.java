/*
 * Click handler that shows a removal progress dialog and collects the user ids of
 * activity.membersToDelete into a {"userIds": [...]} object. It posts this for
 * activity.communityId through a Retrofit CommunityApi. The call is tied to the activity lifecycle
 * and a LoadingTransformer, and DeleteMemberCallback handles the reply.
 */
package com.prinotra.alphanote.activity;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prinotra.alphanote.entity.CommunityMember;
import com.prinotra.alphanote.api.CommunityApi;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.RetrofitFactory;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Retrofit;

/**
 * Sends the users picked for removal to the remove-members endpoint as one JSON body.
 */
class RemoveMembersClickListener implements View.OnClickListener {
    final CommunityDetailActivity activity;

    RemoveMembersClickListener(CommunityDetailActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View view) {
        FreshLoadingDialogUtil.getInstance().show(activity, "移除中");
        JsonObject params = new JsonObject();
        JsonArray userIds = new JsonArray();
        // Ids keep list order, and an empty selection still sends a request with an empty userIds
        // array.
        for (CommunityMember member : activity.membersToDelete) {
            userIds.add(member.getUserId());
        }
        params.add("userIds", userIds);
        String paramsString = params.toString();

        Retrofit retrofit = RetrofitFactory.buildQuaternaryRetrofit();
        CommunityApi api = retrofit.create(CommunityApi.class);

        // bindToLifecycle disposes the subscription when the activity's lifecycle ends, so the
        // callback does not act on a destroyed screen.
        api.removeMembers(activity.communityId,
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), TextUtils.isEmpty(paramsString) ? "" : paramsString))
                .compose(activity.bindToLifecycle())
                .compose(new LoadingTransformer(activity, false))
                .subscribe(new DeleteMemberCallback(this, activity));

    }
}
