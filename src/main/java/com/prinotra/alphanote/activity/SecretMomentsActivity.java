/*
 * Shows one community's moments in a paged, pull-to-refresh list and handles likes, comments and
 * replies, deletion, links, attachments and the action texts for answers, questions and invites.
 * Every request is bound to the activity lifecycle, and its result goes to a separate callback
 * class that writes back into items, totalCount, canLoad and the reply fields held here. The one
 * comment dialog is shared: a tap sets pendingPosition, momentId and the reply target, and the
 * later send click reads them. Broadcasts and results from SecretMomentDetailActivity keep the
 * list in step with changes made on other screens.
 */
package com.prinotra.alphanote.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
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
import com.prinotra.alphanote.api.CommunityApi;
import com.prinotra.alphanote.api.CommunityService;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.base.TopBarActivity;
import com.prinotra.alphanote.entity.Community;
import com.prinotra.alphanote.entity.SecretMomentAttachment;
import com.prinotra.alphanote.entity.SecretMomentComment;
import com.prinotra.alphanote.entity.SecretMomentItem;
import com.prinotra.alphanote.entity.SecretMomentLike;
import com.prinotra.alphanote.entity.UserInfo;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.widget.BaseAlertDialog;
import com.prinotra.alphanote.widget.CommentDialog;
import com.prinotra.alphanote.widget.CustomLongClickDialog;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 密圈动态列表: the moments of one community, with likes, comments, questions and invites.
 */
public class SecretMomentsActivity extends TopBarActivity implements BaseRefreshListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {

    /**
     * start writes the Community under this key, and onCreate reads it back as a Serializable.
     */
    private static final String KEY_COMMUNITY = "community";

    @BindView(R.id.secret_moments_pulltorefresh_layout)
    PullToRefreshLayout pullToRefreshLayout;
    @BindView(R.id.secret_moments_list_rv)
    RecyclerView recyclerView;
    @BindView(R.id.bg_no_data_tv)
    TextView nodataTv;
    @BindView(R.id.secret_moments_answers_tv)
    TextView answersTv;
    @BindView(R.id.secret_moments_ask_me_tv)
    TextView askMeTv;
    @BindView(R.id.secret_moments_my_questions_tv)
    TextView myQuestionsTv;
    @BindView(R.id.secret_moments_invite_tv)
    TextView inviteTv;

    /**
     * Taken from the intent first thing in onCreate; a launch without the extra leaves it null,
     * and the title and every request read it.
     */
    Community community;
    /**
     * The same list is handed to itemAdapter, so it is cleared and edited in place, never
     * reassigned, and each change is followed by an adapter notify.
     */
    List<SecretMomentItem> items = new ArrayList<>();
    SecretMomentItemAdapter itemAdapter;
    CommentDialog commentDialog;
    UserInfo userInfo;
    RefreshReceiver receiver;

    /**
     * 1-based page number; refresh resets it to 1 and loadMore raises it before requesting.
     */
    int page = 1;
    /**
     * Page size comes from Constants.maxRetryCount, so changing that constant also changes how
     * many moments a page asks for.
     */
    int pageSize = Constants.maxRetryCount;
    /**
     * Total count the list reply reports; loadMore compares it with items.size() to decide whether
     * another page exists.
     */
    int totalCount;
    /**
     * Guards against overlapping list requests; loadMoments clears it, and it must be set back
     * before any further page or refresh can load.
     */
    boolean canLoad = true;
    long lastTime;

    // The moment being commented on, and the reply target while replying to a comment
    int pendingPosition;
    int selectedPosition;
    String momentId;
    /**
     * toUserId and toUserName are filled only when replying to another user's comment; the comment
     * icon nulls them, so a plain comment carries no reply target.
     */
    String toUserId;
    String toUserName;

    /**
     * Community must be Serializable, because onCreate reads it with getSerializableExtra.
     */
    public static void start(Context context, Community community) {
        Intent intent = new Intent(context, SecretMomentsActivity.class);
        intent.putExtra(KEY_COMMUNITY, community);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before the layout and base setup, so community is set before anything in this class
        // uses it.
        community = (Community) getIntent().getSerializableExtra(KEY_COMMUNITY);
        // The content view is set before super.onCreate; the view binding searches the window's
        // decor view, so the views must exist before it runs.
        setContentView(R.layout.activity_secret_moments);
        super.onCreate(savedInstanceState);
        initStatusBar(true);
        // Current user, used to spot the user's own comments and as the author of new ones.
        userInfo = PreferenceHelper.getUserInfo(this);
        // One dialog is built and reused for every comment; this activity is its send listener,
        // which is why onClick filters on dialog_send_rl. Input is capped at 300 characters.
        commentDialog = new CommentDialog.Builder(this).setSendListener(this)
                .setHintResource(R.string.secret_add_comment_hint)
                .setMaxLength(300)
                .build();
        // Both actions lead to a full reload through RefreshReceiver; the receiver is unregistered
        // in onDestroy.
        IntentFilter filter = new IntentFilter("com.alphanote.secret.moment.refresh.data");
        filter.addAction("com.alphanote.secret.moment.delete.moment");
        receiver = new RefreshReceiver();
        registerReceiver(receiver, filter);
        // refresh notifies itemAdapter, so initViews must already have run by this point.
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(receiver);
    }

    @Override
    protected void initViews() {
        centerTitle();
        // Reads community, so the intent extra must be present.
        titleView.setText(community.getName());
        backBtn.setOnClickListener(new SecretMomentsCloseListener(this));
        topBar.setOnClickListener(new SecretMomentsTopClickListener(this));
        rightIcon.setImageResource(R.mipmap.create_note);
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setOnClickListener(new SecretMomentsPublishListener(this));
        right2Icon.setImageResource(R.mipmap.detail);
        right2Icon.setVisibility(View.VISIBLE);
        right2Icon.setOnClickListener(new SecretMomentsCommunityClickListener(this));
        // The four action texts are bound by SecretMomentsActivity_ViewBinding; only their
        // listeners are set here.
        answersTv.setOnClickListener(new SecretMomentsAnswersClickListener(this));
        askMeTv.setOnClickListener(new AskMeClickListener(this));
        myQuestionsTv.setOnClickListener(new SecretMomentsMyQuestionsClickListener(this));
        inviteTv.setOnClickListener(new SecretMomentsClickListener(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same items list and this activity, so the callbacks' changes to
        // items show up after a notify.
        itemAdapter = new SecretMomentItemAdapter(R.layout.layout_secret_moment_item, items, community, this);
        itemAdapter.bindToRecyclerView(recyclerView);
        itemAdapter.setOnItemClickListener(this);
        // onItemChildClick tells the like, unlike, comment, likes, delete and link views apart by
        // id.
        itemAdapter.setOnItemChildClickListener(this);
        pullToRefreshLayout.setRefreshListener(this);
    }

    private void loadMoments() {
        // Returns at once while an earlier list request is still open.
        if (!canLoad) {
            return;
        }
        canLoad = false;
        // SecretMomentsCallback handles the reply; bindToLifecycle ends the stream at the matching
        // lifecycle event, so a reply that comes after the screen closes is dropped.
        RetrofitFactory.buildQuaternaryRetrofit().create(CommunityService.class)
                .getMoments(community.getId(), page, pageSize, "")
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false))
                .subscribe(new SecretMomentsCallback(this, this));
    }

    @Override
    public void refresh() {
        // Starts again from page 1 with an empty list, so the adapter shows no rows until the
        // reply arrives.
        page = 1;
        items.clear();
        itemAdapter.notifyDataSetChanged();
        loadMoments();
    }

    @Override
    public void loadMore() {
        // Example: totalCount 30 with 20 loaded asks for page 2; with 30 loaded it only shows the
        // no-more toast.
        if (totalCount > items.size()) {
            page++;
            loadMoments();
        } else {
            ToastUtil.showShortToastRes(this, R.string.toast_no_more);
            // No request is made, so the load-more indicator has to be stopped here or it stays
            // up.
            pullToRefreshLayout.finishLoadMore();
        }
    }

    final void createInviteCode() {
        FreshLoadingDialogUtil.getInstance().show(this, "正在生成邀请码");
        // InviteQrCodeObserver receives the created code; the loading dialog shown above is opened
        // by hand before the request.
        RetrofitFactory.buildQuaternaryRetrofit().create(CommunityApi.class)
                .createInviteCode(community.getId())
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false))
                .subscribe(new InviteQrCodeObserver(this, this));
    }

    final void deleteMoment(int position) {
        // The position is read now and handed to SecretMomentsDeleteCallback, so it must still
        // name the same row when the reply arrives.
        RetrofitFactory.buildQuaternaryRetrofit().create(CommunityService.class)
                .deleteMoment(items.get(position).getId())
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false))
                .subscribe(new SecretMomentsDeleteCallback(this, this, position));
    }

    /**
     * Deletes by comment id; the position goes to SecretMomentDeleteCommentCallback for the local
     * update.
     */
    final void deleteComment(SecretMomentComment comment, int position) {
        RetrofitFactory.buildQuaternaryRetrofit().create(CommunityService.class)
                .deleteComment(comment.getId())
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false))
                .subscribe(new SecretMomentDeleteCommentCallback(this, this, position));
    }

    private void showCommentDialog(String hint) {
        // null means a plain comment on the moment; otherwise the text is a reply hint.
        if (hint == null) {
            commentDialog.setEmptyHint();
        } else {
            commentDialog.setHint2(hint);
        }
        // Forces the soft keyboard up together with the dialog, so typing can start at once.
        commentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        commentDialog.show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps inside a moment's comment list arrive here too and are told apart by the adapter.
        if (adapter instanceof SecretMomentCommentAdapter) {
            // A comment adapter holds SecretMomentComment items, so the cast is valid only inside
            // this branch.
            SecretMomentComment comment = (SecretMomentComment) adapter.getData().get(position);
            momentId = comment.getMomentId();
            // The user's own comment opens the delete menu instead of a reply; ids are compared
            // ignoring case, and a null comment user id throws here.
            if (comment.getUserId().equalsIgnoreCase(userInfo.getUserId())) {
                CustomLongClickDialog dialog = new CustomLongClickDialog(this);
                dialog.show();
                dialog.showDoMode();
                dialog.setDeleteListener(new SecretMomentCommentLongClickListener(this, comment, position, dialog));
            } else {
                // Finds the moment's row by id so the reply goes to it; with no match
                // pendingPosition keeps its old value, and with duplicate ids the last match wins.
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getId().equals(momentId)) {
                        pendingPosition = i;
                    }
                }
                toUserId = comment.getUserId();
                toUserName = comment.getUserName();
                // The reply hint is dialog_comment_reply with the target's name filled in.
                showCommentDialog(String.format(getString(R.string.dialog_comment_reply), toUserName));
            }
        } else if (items.get(position).getId() != null) {
            SecretMomentDetailActivity.startForResult(this, community.getId(), items.get(position).getId(), position);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Fetched before the switch; the like and unlike callbacks receive only the position.
        SecretMomentItem item = items.get(position);
        switch (view.getId()) {
            case R.id.secret_moment_like_icon_iv:
                RetrofitFactory.buildQuaternaryRetrofit().create(CommunityService.class)
                        .likeMoment(community.getId(), item.getId())
                        .compose(bindToLifecycle())
                        .compose(new LoadingTransformer(this, false))
                        .subscribe(new SecretMomentLikeCallback(this, this, position));
                break;
            case R.id.secret_moment_has_like_icon_iv:
                RetrofitFactory.buildQuaternaryRetrofit().create(CommunityService.class)
                        .unlikeMoment(item.getId())
                        .compose(bindToLifecycle())
                        .compose(new LoadingTransformer(this, false))
                        .subscribe(new SecretMomentUnlikeCallback(this, this, position));
                break;
            case R.id.secret_moment_comment_icon_iv:
                // A plain comment: the send click posts to the moment at pendingPosition with no
                // reply target.
                pendingPosition = position;
                momentId = item.getId();
                toUserId = null;
                toUserName = null;
                showCommentDialog(null);
                break;
            case R.id.secret_moment_likes_rl:
                // Passes the like list the item already holds.
                SecretMomentLikesActivity.start(this, item.getLikeList());
                break;
            case R.id.secret_moment_delete_iv:
                BaseAlertDialog dialog = new BaseAlertDialog(this);
                dialog.show();
                // Deletion waits for confirmation; SecretMomentDeleteClickListener gets the
                // position and the dialog to close.
                dialog.setMessageRes(R.string.dialog_confirm_moment_delete)
                        .setPositiveButtonRes(R.string.dialog_confirm_moment_delete_confirm, new SecretMomentDeleteClickListener(this, position, dialog))
                        .setNegativeButtonRes(R.string.cancel, null).setPositiveButtonColor(Color.RED);
                break;
            case R.id.secret_moment_link_rl:
                // A link takes precedence over an attachment, and only the first entry of either
                // list is used.
                if (item.getLinkList() != null && !item.getLinkList().isEmpty()) {
                    SecretMomentLinkWebActivity.start(this, item.getLinkList().get(0));
                } else if (item.getAttachmentList() != null && !item.getAttachmentList().isEmpty()) {
                    SecretMomentAttachment attm = item.getAttachmentList().get(0);
                    // Slashes are removed so the name cannot add directories to the path; for
                    // example 'a/b.pdf' becomes 'ab.pdf'.
                    String name = attm.getText().replace("/", "").trim();
                    // The file goes in the app's external Documents directory under the cleaned
                    // name.
                    String path = AlphaNoteApplication.appContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + name;
                    FreshLoadingDialogUtil.getInstance().show(this, "解析文件中...");
                    // enqueue runs the download off the main thread; SecretMomentsDownloadCallback
                    // receives the destination path, the URL and the name.
                    new OkHttpClient().newCall(new Request.Builder().url(attm.getLink()).build())
                            .enqueue(new SecretMomentsDownloadCallback(this, path, attm.getLink(), name));
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Only the dialog's send button is handled here.
        if (view.getId() != R.id.dialog_send_rl) {
            return;
        }
        // Empty input shows a toast and sends nothing; the dialog stays open.
        if (StringUtil.isEmpty(commentDialog.getContent())) {
            ToastUtil.showToastRes(this, R.string.toast_enter_comment, Toast.LENGTH_LONG);
            return;
        }
        SecretMomentComment comment = new SecretMomentComment();
        // Reply fields are copied only when onItemClick chose a reply target.
        if (StringUtil.isNotEmpty(toUserId)) {
            comment.setToUserId(toUserId);
            comment.setToUserName(toUserName);
        }
        comment.setComment(commentDialog.getContent());
        comment.setHeadUrl(userInfo.getPic());
        comment.setUserName(userInfo.getName());
        comment.setUserId(userInfo.getUserId());
        // The dialog text is cleared before sending; comment already holds it.
        commentDialog.clearContent();
        // The moment is taken from items at pendingPosition, not from momentId; the callback adds
        // comment to that same row on success.
        RetrofitFactory.buildQuaternaryRetrofit().create(CommunityService.class)
                .postComment(community.getId(), items.get(pendingPosition).getId(), comment)
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false))
                .subscribe(new SecretMomentsPostCommentCallback(this, this, comment));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the detail screen that carry data are handled.
        if (requestCode != SecretMomentDetailActivity.REQUEST_CODE_DETAIL || data == null) {
            return;
        }
        if (resultCode == SecretMomentDetailActivity.RESULT_ITEM_REMOVED) {
            int position = data.getIntExtra(SecretMomentDetailActivity.inListRemovePositionKey, -1);
            // A missing extra gives -1, and the list may have changed meanwhile, so the index is
            // range-checked before removing.
            if (position >= 0 && position < items.size()) {
                items.remove(position);
                itemAdapter.notifyItemRemoved(position);
            }
        } else if (resultCode == SecretMomentDetailActivity.RESULT_DATA_CHANGED) {
            int position = data.getIntExtra(SecretMomentDetailActivity.inListNotifyPositionKey, -1);
            if (position < 0 || position >= items.size()) {
                return;
            }
            SecretMomentItem item = items.get(position);
            ArrayList<SecretMomentLike> likes = data.getParcelableArrayListExtra(SecretMomentDetailActivity.notifyLikeListKey);
            // The like list and the is-my-like flag are applied together; an absent list leaves
            // that part of the row unchanged.
            if (likes != null) {
                item.setLikeList(likes);
                item.setIsMyLike(data.getIntExtra(SecretMomentDetailActivity.notifyIsMyLikeKey, 0));
            }
            ArrayList<SecretMomentComment> comments = data.getParcelableArrayListExtra(SecretMomentDetailActivity.notifyCommentsListKey);
            if (comments != null) {
                item.setCommentList(comments);
            }
            // The row is redrawn even when neither list was sent.
            itemAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Reloads the list when a moment was published, answered or deleted elsewhere.
     */
    private class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both registered actions lead to the same full reload from page 1.
            refresh();
        }
    }
}
