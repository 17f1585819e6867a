/*
 * Shows the members of one private community in a four-column grid under a header holding the
 * cover, name and member count, loaded by the community id passed in the Intent. What the top-bar
 * button does depends on whether the logged-in user is the creator. The creator toggles between
 * normal and delete mode, picks members into a horizontal strip and confirms their removal in a
 * dialog; anyone else is asked to confirm leaving. members and membersToDelete back the two
 * adapters, so each change to them made here is followed by notifyDataSetChanged.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.CommunityDeleteMemberAdapter;
import com.prinotra.alphanote.adapter.CommunityDetailListAdapter;
import com.prinotra.alphanote.base.TopBarActivity;
import com.prinotra.alphanote.entity.CommunityMember;
import com.prinotra.alphanote.entity.UserInfo;
import com.prinotra.alphanote.api.CommunityApi;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.widget.BaseAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles its own clicks for the top-bar button and the confirm text, plus child clicks from both
 * adapters, which onItemChildClick tells apart by adapter type.
 */
public class CommunityDetailActivity extends TopBarActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private static final String COMMUNITY_ID_EXTRA = "community_detail_community_id";
    private static final String CREATE_USER_ID_EXTRA = "community_detail_community_create_user_id";
    private static final int MODE_NORMAL = 1;  //正常模式,点击右上角的按钮进入删除模式

    private static final int MODE_DELETE = 0; //删除模式,在这种模式下选择需要删除的成员
    @BindView(R.id.community_detail_recyclerview)
    RecyclerView communityDetailRecyclerView;
    @BindView(R.id.delete_confirm_tv)
    TextView deleteConfirmTv;

    @BindView(R.id.delete_member_recyclerview)
    RecyclerView deleteMemberRecyclerView;
    @BindView(R.id.delete_member_rl)
    RelativeLayout deleteMemberRl;
    CommunityDetailListAdapter memberAdapter;
    ImageView coverImageView;
    TextView nameTextView;
    TextView memberCountTextView;
    String communityId;
    private CommunityDeleteMemberAdapter deleteMemberAdapter;
    private View headerView;
    @BindView(R.id.top_bar_save_tv)
    TextView removeMemberTv;
    String createUserId;
    @BindView(R.id.top_bar_title_view)
    protected TextView titleView;
    /**
     * members backs the grid; membersToDelete backs the strip and holds copies, which are matched
     * back to members by userId.
     */
    List<CommunityMember> members = new ArrayList<>();
    List<CommunityMember> membersToDelete = new ArrayList<>();
    private int mode = MODE_NORMAL;//默认为非编辑

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_community_detail);
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(true);
    }

    /**
     * 删除成员的提示框
     */
    private void showDeleteConfirmDialog() {
        // The dialog is shown first and configured afterwards; its red positive button hands off
        // to RemoveMembersClickListener.
        final BaseAlertDialog alertDialog = new BaseAlertDialog(CommunityDetailActivity.this);
        alertDialog.show();
        alertDialog.setTitleRes(R.string.confirm_delete_member).setTitleGravity(Gravity.CENTER_HORIZONTAL).setPositiveButton("移除", new RemoveMembersClickListener(this)).setPositiveButtonColor(Color.RED).setNegativeButtonRes(R.string.cancel, null);
    }

    //加载社群详情信息
    private void loadCommunityDetail() {
        // The id is stored here for later requests such as quitCommunity; with no id, no request
        // is made.
        communityId = getIntent().getStringExtra(COMMUNITY_ID_EXTRA);
        if (StringUtil.isEmpty(communityId)) {
            return;
        }
        RetrofitFactory.buildQuaternaryRetrofit().create(CommunityApi.class).getCommunity(communityId).compose(bindToLifecycle()).compose(new LoadingTransformer(CommunityDetailActivity.this)).subscribe(new CommunityDetailCallback(this, this));
    }

    //初始化标题栏和成员列表
    private void setupViews() {
        titleView.setText("密圈成员");
        // createUserId sets the top-bar label: the creator gets remove members and everyone else
        // gets leave. With no stored user, the button's visibility stays as the layout set it.
        createUserId = getIntent().getStringExtra(CREATE_USER_ID_EXTRA);
        UserInfo currentUser = PreferenceHelper.getUserInfo(this);
        if (currentUser != null) {
            if (createUserId.equals(currentUser.getUserId())) {
                removeMemberTv.setText("移除用户");
                removeMemberTv.setVisibility(View.VISIBLE);
            } else {
                removeMemberTv.setText("离开密圈");
                removeMemberTv.setVisibility(View.VISIBLE);
            }
        }
        removeMemberTv.setOnClickListener(this);
        deleteConfirmTv.setOnClickListener(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The header is inflated with no parent and then added as the adapter header, so it
        // scrolls together with the grid.
        headerView = inflater.inflate(R.layout.layout_header_community_detail_recyclerview, null, false);
        coverImageView = (ImageView) headerView.findViewById(R.id.community_detail_cover_iv);
        nameTextView = (TextView) headerView.findViewById(R.id.community_detail_name_tv);
        memberCountTextView = (TextView) headerView.findViewById(R.id.community_detail_member_num_tv);
        memberAdapter = new CommunityDetailListAdapter(R.layout.adapter_community_member_item, members);
        memberAdapter.bindToRecyclerView(communityDetailRecyclerView);
        memberAdapter.setOnItemChildClickListener(this);
        memberAdapter.addHeaderView(headerView);
        // Four members per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        communityDetailRecyclerView.setLayoutManager(gridLayoutManager);
        communityDetailRecyclerView.setAdapter(memberAdapter);
        // The to-delete strip scrolls horizontally.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        deleteMemberRecyclerView.addItemDecoration(new CommunityDetailItemDecoration(this));
        deleteMemberRecyclerView.setLayoutManager(linearLayoutManager);
        deleteMemberAdapter = new CommunityDeleteMemberAdapter(R.layout.adapter_community_member_delete_item_layout, membersToDelete);
        deleteMemberAdapter.setOnItemChildClickListener(this);
        deleteMemberAdapter.bindToRecyclerView(deleteMemberRecyclerView);
        deleteMemberRecyclerView.setAdapter(deleteMemberAdapter);
    }

    //退出密圈
    final void quitCommunity() {
        // Uses the communityId that loadCommunityDetail stored.
        RetrofitFactory.buildQuaternaryRetrofit().create(CommunityApi.class).exitCommunity(communityId).compose(bindToLifecycle()).compose(new LoadingTransformer(this)).subscribe(new QuitCommunityCallback(this, this));
    }

    @Override
    protected void initViews() {
        // setupViews runs first so the views and adapters exist before the detail request's
        // callback can run.
        setupViews();
        loadCommunityDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_bar_save_tv:
                UserInfo currentUserInfo = PreferenceHelper.getUserInfo(this);
                if (currentUserInfo == null) {
                    return;
                }
                if (createUserId.equals(currentUserInfo.getUserId())) { //参加密圈是创始人
                    if (mode == MODE_NORMAL) {
                        // Entering delete mode gives every member except the creator a delete
                        // icon, so the creator cannot select themself.
                        mode = MODE_DELETE;
                        removeMemberTv.setText("取消");
                        deleteMemberRl.setVisibility(View.VISIBLE);
                        for (CommunityMember member : members) {
                            if (member.getUserId().equals(createUserId)) {
                                member.setDeleteState(false); //创始人自己不显示删除图标
                            } else {
                                member.setDeleteState(true);
                            }
                        }
                        memberAdapter.notifyDataSetChanged();
                        deleteMemberAdapter.notifyDataSetChanged();
                    } else if (mode == MODE_DELETE) {
                        // Leaving delete mode drops the selection and clears both flags on every
                        // member.
                        mode = MODE_NORMAL;
                        removeMemberTv.setText("移除用户");
                        deleteMemberRl.setVisibility(View.GONE);
                        membersToDelete.clear();
                        for (CommunityMember member : members) {
                            member.setDeleteState(false);//所有成员的右上角的删除图标全部隐藏
                            member.setSelectToDelete(false);
                        }
                        memberAdapter.notifyDataSetChanged();
                        deleteMemberAdapter.notifyDataSetChanged();
                    }
                } else { //参加密圈不是创始人
                    // Non-creators only get the leave confirmation, and the dialog itself is
                    // passed to its listener.
                    final BaseAlertDialog dialog = new BaseAlertDialog(this);
                    dialog.show();
                    dialog.setTitleRes(R.string.confirm_quit_community).setTitleGravity(Gravity.CENTER_HORIZONTAL).setPositiveButtonRes(R.string.confirm, new CommunityExitClickListener(this, dialog)).setPositiveButtonColor(Color.RED).setNegativeButtonRes(R.string.cancel, null);
                }
                break;
            case R.id.delete_confirm_tv:
                // Removal needs at least one selected member; otherwise a long toast asks the user
                // to pick one.
                if (membersToDelete.size() > 0) {
                    showDeleteConfirmDialog();
                } else {
                    ToastUtil.showLongToastRes(this, R.string.please_select_delete_member);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (coverImageView != null) {
            // Glide.clear cancels any pending cover load and frees its resources before the view
            // goes away.
            com.bumptech.glide.Glide.clear(coverImageView);
        }
        headerView = null;
        super.onDestroy();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof CommunityDetailListAdapter) {
            switch (view.getId()) {
                case R.id.community_member_item_delete_iv:
                    // Marks the member as selected and hides its icon, adds a fresh copy to the
                    // strip, then scrolls the strip to that new last entry. For example, with two
                    // members already picked, the copy lands at index 2 and the strip scrolls
                    // there.
                    CommunityMember member = members.get(position);
                    member.setSelectToDelete(true);
                    member.setDeleteState(false);
                    CommunityMember tmp = new CommunityMember(member.getHeadUrl(), member.getUserName(), member.getUserId());
                    membersToDelete.add(tmp);
                    memberAdapter.notifyDataSetChanged();
                    deleteMemberAdapter.notifyDataSetChanged();
                    deleteMemberRecyclerView.scrollToPosition(membersToDelete.size() - 1);
                    break;
            }
        } else if (adapter instanceof CommunityDeleteMemberAdapter) {
            switch (view.getId()) {
                case R.id.community_member_delete_item_delete_iv:
                    // Here position indexes membersToDelete, not members. The matching grid entry
                    // is found by userId, because the strip holds copies, and it gets its delete
                    // icon back.
                    CommunityMember deleteMember = membersToDelete.get(position);
                    //从待删除列表移除，并恢复成员列表中对应成员的状态
                    membersToDelete.remove(deleteMember);
                    for (CommunityMember member : members) {
                        if (deleteMember.getUserId().equals(member.getUserId())) {
                            member.setSelectToDelete(false);
                            member.setDeleteState(true);
                            break;
                        }
                    }
                    deleteMemberAdapter.notifyDataSetChanged();
                    memberAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * The creator id is passed along because setupViews and onClick compare it with the logged-in
     * user.
     */
    public static void start(Context context, String communityId, String createUserId) {
        Intent intent = new Intent(context, CommunityDetailActivity.class);
        intent.putExtra(COMMUNITY_ID_EXTRA, communityId);
        intent.putExtra(CREATE_USER_ID_EXTRA, createUserId);
        context.startActivity(intent);
    }
}
