package com.prinotra.alphanote.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.activity.MainActivity;
import com.prinotra.alphanote.activity.SecretMomentsActivity;
import com.prinotra.alphanote.adapter.CommunityListAdapter;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.base.BaseInjectFragment;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.Community;
import com.prinotra.alphanote.entity.UserInfo;
import com.prinotra.alphanote.api.CommunityApi;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.widget.BaseAlertDialog;
import com.prinotra.alphanote.widget.CustomLongClickDialog;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the user's communities with paging, long-click actions and refresh on broadcast.
 */
public class CommunityFragment extends BaseInjectFragment implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemLongClickListener, BaseRefreshListener {
    @BindView(R.id.community_fragment_rv)
    RecyclerView recyclerView;

    @BindView(R.id.ll_community_fragment_bg)
    LinearLayout bgLl;

    @BindView(R.id.community_pulltorefresh_layout)
    PullToRefreshLayout pullToRefreshLayout;

    CommunityListAdapter adapter;
    RefreshReceiver receiver;
    List<Community> communities = new ArrayList<>();
    CustomLongClickDialog longClickDialog;
    private Unbinder unbinder;

    int total;
    int page = 1;
    long lastId = 0;
    /**
     * Set to false as soon as a request starts; loadCommunities then does nothing until it becomes
     * true again, which it never does here.
     */
    boolean needsLoad = true;

    /**
     * show dissolve community dialog
     *
     * @param position the selected community position
     */
    final void showDissolveDialog(int position) {
        BaseAlertDialog dialog = new BaseAlertDialog(getContext());
        dialog.show();

        dialog.setTitleRes(R.string.dialog_dissolve_community)
                .setTitleGravity(1)
                .setPositiveButtonRes(R.string.dialog_community_confirm_dissolve,
                        new DissolveClickListener(this, dialog, position))
                .setPositiveButtonColor(Color.RED)
                .setNegativeButtonRes(R.string.dialog_community_keep, null);
    }

    /**
     * generate an invite code for the given community
     *
     * @param position community position
     */
    final void showInviteCode(int position) {
        // The loading dialog is shown before the request, so the reply handler has to close it.
        FreshLoadingDialogUtil.getInstance().show(getContext(), "正在生成邀请码");
        String communityId = communities.get(position).getId();
        RetrofitFactory.buildQuaternaryRetrofit().create(CommunityApi.class)
                .createInviteCode(communityId)
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(getContext(), false))
                .subscribe(new InviteQrCallback(this, getContext()));
    }

    /**
     * Load all communities.
     * Before we want to load communities, check the state first.
     */
    private void loadCommunities() {
        // Skipping when needsLoad is false keeps repeated refreshes and broadcasts from starting
        // requests on top of each other.
        if (needsLoad) {
            needsLoad = false;
            RetrofitFactory.buildQuaternaryRetrofit().create(CommunityApi.class)
                    .getCommunities(page, Constants.maxRetryCount)
                    .compose(bindToLifecycle())
                    .compose(new LoadingTransformer(getContext(), false))
                    .subscribe(new CommunityListCallback(this, getContext()));
        }
    }

    /**
     * Check if the community list is empty. Show placeholder if necessary.
     */
    final void updateEmptyState() {
        // bgLl is null once the view is unbound, and a late reply can still arrive then.
        if (bgLl == null) {
            return;
        }
        if (communities == null || communities.size() == 0) {
            bgLl.setVisibility(View.VISIBLE);
        } else {
            bgLl.setVisibility(View.GONE);
        }
    }

    /**
     * Pull to refresh: refresh all communities
     */
    @Override
    public void refresh() {
        page = 1;
        communities.clear();
        adapter.notifyDataSetChanged();
        loadCommunities();
    }

    /**
     * Check the moment flag of the selected item.
     */
    private void clearMomentFlag() {
        // The stored value under the community position key is read as a list index; empty or "-1" means
        // there is nothing to clear.
        if (TextUtils.isEmpty(PreferenceHelper.getCommunityPos(getActivity()))
                || "-1".equals(PreferenceHelper.getCommunityPos(getActivity()))) {
            return;
        }

        // Integer.valueOf throws on any other non-numeric value. The index is cleared only when it
        // is inside the list, otherwise it is kept for a later resume.
        if (communities != null && communities.size() > Integer.valueOf(PreferenceHelper.getCommunityPos(getActivity()))) {
            communities.get(Integer.valueOf(PreferenceHelper.getCommunityPos(getActivity()))).setIsMoment(0);
            PreferenceHelper.setCommunityPos(getActivity(), "-1");
        }
    }

    /**
     * Activity result callback
     *
     * @param requestCode 114 community edit, 40 secret moments
     * @param resultCode  33 means the community is updated,
     *                    72 returns to the community list
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results without data are ignored, including those where only the result code is set.
        if (data == null)
            return;

        if (requestCode == 114) {
            if (resultCode == 33) {
                // A missing position extra falls back to 0, which updates the first community.
                int intExtra = data.getIntExtra("need_notify_position", 0);
                final String name = data.getStringExtra("need_notify_community_name");
                final String des = data.getStringExtra("need_notify_community_des");
                final String coverImg = data.getStringExtra("need_notify_cover_image");

                if (intExtra < 0 || intExtra >= communities.size())
                    return;
                Community community = communities.get(intExtra);
                community.setName(name);
                community.setIntro(des);
                community.setCoverImgUrl(coverImg);
                // Only the changed cell is redrawn, so its scroll position is kept.
                adapter.notifyItemChanged(intExtra);
            }
            // secret moments activity
        } else if (requestCode == 40) {
            if (resultCode == 72) {
                // Reopens the secret moments screen for the community the result names.
                int position = data.getIntExtra("return_in_community_fragment_position", 0);
                if (position < 0 || position >= communities.size())
                    return;
                Community community = communities.get(position);
                SecretMomentsActivity.start(getContext(), community);
            }
        }
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community, container, false);
        unbinder = ButterKnife.bind(this, view);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.alphanote.community.created");
        intentFilter.addAction("com.alphanote.join.community,success");
        intentFilter.addAction(Constants.communityPackage);
        intentFilter.addAction(Constants.communityQuestionPackage);
        intentFilter.addAction("com.alphanote.quit.community.fragment.success");
        intentFilter.addAction("com.alphanote.community.fragment.refresh");
        receiver = new RefreshReceiver();
        // Registered here and unregistered in onDestroyView, so these two must stay paired or a
        // second registration leaks.
        getContext().registerReceiver(receiver, intentFilter);
        return view;
    }

    /**
     * Called when the view previously created by {@link #onCreateView} has
     * been detached from the fragment.  The next time the fragment needs
     * to be displayed, a new view will be created.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called before unbind while recyclerView is still set.
        com.bumptech.glide.Glide.clear(recyclerView);
        unbinder.unbind();
        // The receiver is unregistered after unbind; a broadcast in between can still call refresh
        // while the views are null.
        getContext().unregisterReceiver(receiver);
    }

    /**
     * show secret moments activity
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Community community = communities.get(position);
        // The moment badge is cleared before the screen opens so the cell no longer shows it when
        // the user comes back.
        if (community != null && community.getIsMoment() == 1) {
            community.setIsMoment(0);
            this.adapter.notifyItemChanged(position);
        }
        SecretMomentsActivity.start(getContext(), community);
    }

    /**
     * Shows the long click dialog for the selected community.
     *
     * @param adapter  The adapter of the list
     * @param view     The view that was clicked and held
     * @param position The position of the selected community
     * @return always true
     */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Closes any earlier dialog so only one long-click dialog is open at a time.
        if (longClickDialog != null) {
            longClickDialog.dismiss();
        }

        longClickDialog = new CustomLongClickDialog(getContext());
        longClickDialog.show();
        longClickDialog.setPublishNewsListener(new CommunityMomentClickListener(this, position));
        longClickDialog.setCommunityMemberListener(new CommunityDetailClickListener(this, position));

        UserInfo userInfo = PreferenceHelper.getUserInfo(getContext());
        if (userInfo != null) {
            // Only the creator gets invite, edit and dissolve; other members get the question
            // action. With no cached user only publish and detail are wired.
            if (userInfo.getUserId().equals(communities.get(position).getCreateUserId())) {
                longClickDialog.setInviteUserListener(new CommunityItemFirstClickListener(this, position));
                longClickDialog.setEditCommunityListener(new CommunityItemEditClickListener(this, position));
                longClickDialog.setDissolveCommunityListener(new CommunityItemSecondClickListener(this, position));
            } else {
                longClickDialog.setRequestQuestionListener(new CommunityItemAnswersClickListener(this, position));
            }
        }
        // Returning true consumes the long press.
        return true;
    }

    /**
     * Handle fragment pause
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CommunityFragment");
    }

    /**
     * Fragment is visible
     */
    @Override
    public void onResume() {
        super.onResume();
        // clear the moment flag
        clearMomentFlag();
        // notify the data changes
        adapter.notifyDataSetChanged();
        MobclickAgent.onPageStart("CommunityFragment");

        MainActivity activity = (MainActivity) getActivity();
        // The indicator click handler is reset only when exactly three activities have been
        // started; the meaning of that count is not shown here.
        if (AlphaNoteApplication.startedActivityCount == 3) {
            // Clickable is toggled off and then on, leaving the indicator clickable before the new
            // listener is set.
            activity.magicIndicatorLl.setClickable(false);
            activity.magicIndicatorLl.setClickable(true);
            activity.magicIndicatorLl.setOnClickListener(new CommunityClickListener(this));
        }
    }

    /**
     * Called immediately after {@link #onCreateView} has returned, and
     * fragment's view hierarchy has been attached to its parent view.
     *
     * @param view               The View returned by {@link #onCreateView}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state as given here.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new CommunityListAdapter(R.layout.adapter_community_list_item_layout, communities);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        adapter.bindToRecyclerView(recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        pullToRefreshLayout.setRefreshListener(this);
        // Loads the first page as soon as the list and adapter exist.
        refresh();
    }

    /**
     * Load more callback
     */
    @Override
    public void loadMore() {
        // Same paging rule as in CommentFragment: more exists only while total is above the loaded
        // count.
        if (total > communities.size()) {
            page++;
            loadCommunities();
        } else {
            Snackbar.make(bgLl, R.string.toast_no_more, Snackbar.LENGTH_SHORT).show();
            pullToRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Receiver class
     */
    private class RefreshReceiver extends BroadcastReceiver {
        /**
         * This method is called when the BroadcastReceiver is receiving an Intent
         * broadcast.  During this time you can use the other methods on
         * BroadcastReceiver to view/modify the current result values.  This method
         * is always called within the main thread of its process, unless you
         * explicitly asked for it to be scheduled on a different thread using
         * {@link Context#registerReceiver(BroadcastReceiver,
         * IntentFilter, String, Handler)}. When it runs on the main
         * thread you should
         * never perform long-running operations in it (there is a timeout of
         * 10 seconds that the system allows before considering the receiver to
         * be blocked and a candidate to be killed). You cannot launch a popup dialog
         * in your implementation of onReceive().
         * <p>
         * <p><b>If this BroadcastReceiver was launched through a &lt;receiver&gt; tag,
         * then the object is no longer alive after returning from this
         * function.</b>  This means you should not perform any operations that
         * return a result to you asynchronously -- in particular, for interacting
         * with services, you should use
         * {@link Context#startService(Intent)} instead of
         * {@link Context#bindService(Intent, ServiceConnection, int)}.  If you wish
         * to interact with a service that is already running, you can use
         * {@link #peekService}.
         * <p>
         * <p>The Intent filters used in {@link Context#registerReceiver}
         * and in application manifests are <em>not</em> guaranteed to be exclusive. They
         * are hints to the operating system about how to find suitable recipients. It is
         * possible for senders to force delivery to specific recipients, bypassing filter
         * resolution.  For this reason, {@link #onReceive(Context, Intent) onReceive()}
         * implementations should respond only to known actions, ignoring any unexpected
         * Intents that they may receive.
         *
         * @param context The Context in which the receiver is running.
         * @param intent  The Intent being received.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every registered action triggers a full reload from page 1, subject to the needsLoad
            // gate.
            refresh();
        }
    }
}
