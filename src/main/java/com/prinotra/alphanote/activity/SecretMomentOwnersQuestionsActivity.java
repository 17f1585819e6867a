/*
 * Shows a paged list of one community's moments of type "2", titled with a user's name. The viewer
 * can like, unlike, comment on, reply to and delete items. start() hands over the community and
 * the answer through static fields, and onResume refreshes to page one. Row child clicks first
 * record the tapped moment in selectedItem, which the like, unlike, comment and delete requests
 * then read. The comment dialog's send button returns to onClick and sendComment. onItemClick also
 * handles clicks from a SecretMomentCommentAdapter: tapping one's own comment offers deletion, and
 * tapping any other comment starts a reply.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.SecretMomentCommentAdapter;
import com.prinotra.alphanote.adapter.SecretMomentItemAdapter;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.base.TopBarActivity;
import com.prinotra.alphanote.entity.Community;
import com.prinotra.alphanote.entity.SecretAnswer;
import com.prinotra.alphanote.entity.SecretMomentComment;
import com.prinotra.alphanote.entity.SecretMomentItem;
import com.prinotra.alphanote.entity.UserInfo;
import com.prinotra.alphanote.api.CommunityService;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.widget.CommentDialog;
import com.prinotra.alphanote.widget.CustomLongClickDialog;
import com.prinotra.alphanote.widget.DividerItemDecoration;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SecretMomentOwnersQuestionsActivity extends TopBarActivity
        implements BaseRefreshListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    @BindView(R.id.my_questions_pulltorefresh_layout)
    PullToRefreshLayout pullToRefreshLayout;

    @BindView(R.id.my_questions_list_rv)
    RecyclerView recyclerView;

    @BindView(R.id.bg_no_data_tv)
    TextView noDataTv;

    /**
     * One-based page index, reset by refresh and advanced by loadMore.
     */
    int pageNumber = 1;
    /**
     * Stays 0 until something assigns it. loadMore requests more only while it exceeds
     * items.size().
     */
    int totalCount;

    SecretMomentItemAdapter adapter;

    /**
     * Built once in onCreate with this activity as the send listener. Plain comments and replies
     * share it and differ only in the hint and the reply fields.
     */
    CommentDialog commentDialog;

    /**
     * The moment that the next like, unlike, comment or delete request acts on. onItemChildClick
     * sets it, and so does the loop in onItemClick when a reply starts.
     */
    private SecretMomentItem selectedItem;
    private String selectedCommentId;
    private String replyToCommentId;
    private String replyToUserId;

    /**
     * Both are set statically by start() and are null after a process restore; then nothing is
     * loaded and initViews titles the screen with "TA".
     */
    private static Community community;
    private static SecretAnswer answer;

    /**
     * Backs the adapter directly, so changes show once the adapter is notified.
     */
    List<SecretMomentItem> items=new ArrayList<>();

    /**
     * Read once in onCreate. onItemClick compares its user id with a comment's author, and
     * sendComment uses its picture as the comment's head image.
     */
    UserInfo userInfo;


    public static void start(Context context, Community c, @NonNull SecretAnswer a) {
        community = c;
        answer = a;
        Intent intent = new Intent(context, SecretMomentOwnersQuestionsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_secret_owner_answers);
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        // Loaded before any click can arrive, because the ownership check and sendComment both
        // read it.
        userInfo = PreferenceHelper.getUserInfo(this);
        commentDialog = new CommentDialog.Builder(this).setSendListener(this)
                .setHintResource(R.string.dialog_comment_empty)
                .build();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    protected void initViews() {
        String userName = answer != null ? answer.getUserName() : null;
        if (StringUtil.isEmpty(userName)) {
            userName = "TA";
        }
        centerTitle();
        // getText returns a CharSequence, so toString yields the format pattern whose placeholder
        // takes the name.
        titleView.setText(String.format(getText(R.string.secret_owner_title).toString(), userName));
        initRecyclerView();
    }

    private void loadComments() {
        // Same request as the questions list except for the type code "2". Nothing is sent without
        // a community id.
        if (community != null && StringUtil.isNotEmpty(community.getId())) {
            RetrofitFactory.buildQuaternaryRetrofit().create(CommunityService.class)
                    .getMoments(community.getId(), pageNumber, Constants.maxRetryCount, "2")
                    .compose(bindToLifecycle())
                    .compose(new LoadingTransformer(this))
                    .subscribe(new SecretMomentObserver(this, this));
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        recyclerView.addItemDecoration(new SecretMomentItemDecoration(this));
        // This activity is passed in as well. onItemClick expects clicks from
        // SecretMomentCommentAdapter instances as well as from this adapter.
        adapter = new SecretMomentItemAdapter(R.layout.layout_secret_moment_item,
                items, community, this);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        pullToRefreshLayout.setRefreshListener(this);
    }

    @Override
    public void refresh() {
        pageNumber = 1;
        // Clearing before the request keeps page one from being appended to old rows.
        items.clear();
        adapter.notifyDataSetChanged();
        loadComments();
    }

    @Override
    public void loadMore() {
        // For example, totalCount 12 with 10 items loaded asks for page 2. With 12 loaded, a
        // snackbar anchored on noDataTv reports no more and the load-more spinner stops.
        if (totalCount > items.size()) {
            pageNumber++;
            loadComments();
        } else {
            Snackbar.make(noDataTv, R.string.toast_no_more, Snackbar.LENGTH_SHORT).show();
            pullToRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof SecretMomentCommentAdapter) {
            // Here position indexes the comment adapter's own data, not items.
            SecretMomentComment c = (SecretMomentComment) adapter.getData().get(position);
            selectedCommentId = c.getId();
            // The comparison between the author's id and the stored user's id ignores letter case.
            if (c.getUserId().equalsIgnoreCase(userInfo.getUserId())) {
                // own comment: offer deletion instead of replying
                CustomLongClickDialog deleteDialog = new CustomLongClickDialog(this);
                deleteDialog.show();
                deleteDialog.showDoMode();
                deleteDialog.setDeleteListener(new LongClickDeleteListener(this, c, deleteDialog));
            } else {
                // The reply goes under the moment that holds the comment.
                for (SecretMomentItem item : items) {
                    if (item.getId().equals(c.getMomentId())) {
                        selectedItem = item;
                    }
                }
                replyToCommentId = c.getId();
                replyToUserId = c.getUserId();
                // The hint puts the comment author's name into the dialog_comment_reply pattern.
                String hint = String.format(getResources().getString(R.string.dialog_comment_reply).toString(), c.getUserName());
                commentDialog.setHint2(hint);
                // The keyboard is asked to appear with the dialog so typing can start at once.
                commentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                commentDialog.show();
            }
        } else {
            // Only moments with an id open the detail screen, which receives the community id and
            // that moment's id.
            if (items.get(position).getId() != null) {
                SecretMomentDetailActivity.start(this, community.getId(),
                        ((SecretMomentItem) adapter.getItem(position)).getId());
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Every child click records the tapped moment first, because the handlers below all read
        // selectedItem rather than a position.
        selectedItem =items.get(position);
        switch (view.getId()) {
            case R.id.secret_moment_like_icon_iv:
                likeItem();
                break;
            case R.id.secret_moment_has_like_icon_iv:
                cancelLike();
                break;
            case R.id.secret_moment_comment_icon_iv:
                // Clearing both reply fields makes the next send a plain comment on the moment
                // rather than a reply.
                replyToCommentId = null;
                replyToUserId = null;
                commentDialog.setEmptyHint();
                commentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                commentDialog.show();
                break;
            case R.id.secret_moment_likes_rl:
                // Hands the moment's like list to the likes screen, which keeps it in its own
                // static field.
                SecretMomentLikesActivity.start(this, selectedItem.getLikeList());
                break;
            case R.id.secret_moment_delete_iv:
                showDeleteDialog();
                break;
        }
    }

    /**
     * Unliking needs only the moment id, while likeItem also sends the community id. Both pass
     * false to LoadingTransformer and give the result to a callback built with this activity.
     */
    private void cancelLike() {
        RetrofitFactory.buildQuaternaryRetrofit().create(CommunityService.class)
                .unlikeMoment(selectedItem.getId())
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false))
                .subscribe(new SecretUnlikeCallback(this, this));
    }

    private void likeItem() {
        RetrofitFactory.buildQuaternaryRetrofit().create(CommunityService.class)
                .likeMoment(community.getId(), selectedItem.getId())
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false))
                .subscribe(new SecretLikeCallback(this, this));
    }

    /**
     * The dialog's delete choice goes to SecretMomentOwnersClickListener, which receives this
     * activity and the dialog.
     */
    private void showDeleteDialog() {
        CustomLongClickDialog deleteDialog = new CustomLongClickDialog(this);
        deleteDialog.show();
        deleteDialog.showDoMode();
        deleteDialog.setDeleteListener(new SecretMomentOwnersClickListener(this, deleteDialog));
    }


    /**
     * Posts the dialog text and the user's picture as a comment under selectedItem in the stored
     * community. Empty text stops with a long toast and sends nothing.
     */
    private void sendComment() {
        if (StringUtil.isEmpty(commentDialog.getContent())) {
            ToastUtil.showToastRes(this, R.string.toast_enter_comment, Toast.LENGTH_LONG);
            return;
        }
        SecretMomentComment secretMomentComment = new SecretMomentComment();
        // The target user is set only while a reply target is kept; replyToUserId is cleared when
        // a plain comment is started from an item's comment icon.
        if (StringUtil.isNotEmpty(replyToUserId)) {
            secretMomentComment.setToUserId(replyToUserId);
        }
        secretMomentComment.setComment(commentDialog.getContent());
        secretMomentComment.setHeadUrl(userInfo.getPic());
        RetrofitFactory.buildQuaternaryRetrofit().create(CommunityService.class)
                .postComment(community.getId(), selectedItem.getId(), secretMomentComment)
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false))
                .subscribe(new SecretCommentCallback(this, this));
    }


    /**
     * Deletes by the comment's id alone and hands the result to SecretMomentErrorCallback.
     */
    void deleteComment(SecretMomentComment comment) {
        RetrofitFactory.buildQuaternaryRetrofit().create(CommunityService.class)
                .deleteComment(comment.getId())
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false))
                .subscribe(new SecretMomentErrorCallback(this, this));
    }


    /**
     * Deletes the moment in selectedItem by its id, so selectedItem must already be set, as
     * onItemChildClick does for the delete icon.
     */
    final void deleteQuestion() {
        RetrofitFactory.buildQuaternaryRetrofit().create(CommunityService.class)
                .deleteMoment(selectedItem.getId())
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false))
                .subscribe(new DeleteMomentCallback(this, this));
    }

    @Override
    public void onClick(View view) {
        // Only the dialog's send row is handled; other ids are ignored.
        switch (view.getId()) {
            case R.id.dialog_send_rl:
                sendComment();
                break;
        }
    }

}
