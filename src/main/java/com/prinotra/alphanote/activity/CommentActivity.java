/*
 * Shows the comment thread of one shared note, whose id comes from the launching Intent, and
 * reports a comment count back to whoever started it. initViews wires the list adapter,
 * pull-to-refresh and a comment dialog, then calls loadCommentPage to fetch the note info and one
 * page of comments. refresh and loadMore reuse that call with a reset or advanced page. Clicks
 * fill the shared reply state (parentId, replyUserId, replyUserName, selectedPosition), and
 * submitComment reads it when sending. saveResult packs commentNum and notifyPosition into the
 * result on back press, on closeScreen and on swipe-back drag state 3.
 */
package com.prinotra.alphanote.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.CommentChildListAdapter;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.base.TopBarActivity;
import com.prinotra.alphanote.entity.Comment;
import com.prinotra.alphanote.entity.CommentRequest;
import com.prinotra.alphanote.entity.UserInfo;
import com.prinotra.alphanote.api.ShareNoteApi;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.widget.CommentDialog;
import com.prinotra.alphanote.widget.CustomLongClickDialog;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SwipeBackLayout;

/**
 * Acts as its own listener for pull-to-refresh and load-more, adapter child clicks, the comment
 * dialog's send button (onClick), its Enter key (onKey) and swipe-back events.
 */
public class CommentActivity extends TopBarActivity implements com.jwenfeng.library.pulltorefresh.BaseRefreshListener, BaseQuickAdapter
        .OnItemChildClickListener, CommentChildListAdapter.OnChildClickListener, View.OnClickListener, View
        .OnKeyListener, SwipeBackLayout.OnSwipeListener {

    private static final int ITEM_TYPE_COMMENT = 0;
    private static final int ITEM_TYPE_REPLY = 1;
    @BindView(R.id.comment_pulltorefresh_layout)
    PullToRefreshLayout commentPullToRefreshLayout;
    @BindView(R.id.comment_list_rv)
    RecyclerView commentRecyclerView;
    @BindView(R.id.bg_comment_activity_no_data_tv)
    TextView bgTv;
    /**
     * Id of the shared note, read from ARTICLE_ID_KEY in initViews; every request uses it, and
     * submitComment sends nothing while it is empty.
     */
    private String noteId;
    private static String ARTICLE_ID_KEY = "comment_article_id";
    private static String NOTIFY_POSITION_KEY = "comment_activity_notify_position";
    /**
     * Request code sent by both startForResult variants; saveResult always answers with
     * RESULT_CODE_COMMENT.
     */
    public static int REQUEST_CODE_COMMENT = 0x44;
    public static int RESULT_CODE_COMMENT = 0x99;
    /**
     * Result extras: the count is stored as a String built from commentNum + "", and the position
     * as an int.
     */
    public static String COMMENT_NUM_KEY = "comment_activity_comment_num";
    public static String RESULT_POSITION_KEY = "comment_activity_result_position";

    /**
     * Position supplied by the fragment launcher, returned unchanged under RESULT_POSITION_KEY; it
     * is 0 when the launcher did not supply it.
     */
    private int notifyPosition;
    CustomLongClickDialog longClickDialog;
    CommentDialog commentDialog;
    CommentChildListAdapter commentAdapter;
    int totalCount;
    UserInfo currentUser;
    int commentNum;
    /**
     * Reply target for the next submitComment. onChildClick sets it, and the top-bar plus button
     * resets it to empty so the next comment goes out with no parent and no reply user.
     */
    String parentId;
    String replyUserId;
    String replyCommentId;
    /**
     * Row last acted on: the list position for like clicks, the child position for reply clicks,
     * and -1 for a new top-level comment.
     */
    int selectedPosition;
    String replyUserName;
    /**
     * 1-based page number sent with getShareNoteComments; refreshComments resets it to 1 and
     * loadMore advances it.
     */
    int page = 1;
    int pageSize = Constants.maxRetryCount;
    /**
     * Backing list shared with commentAdapter, so it is changed in place (cleared, never replaced)
     * and each change is followed by a notify call.
     */
    List<Comment> comments = new ArrayList<>();
    private int pendingPosition = 0;
    boolean firstLoad = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base TopBarActivity's creation already
        // sees this layout's views.
        setContentView(R.layout.activity_comment);
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(true);
        // Registers this activity with the swipe-back layout so onDragStateChange can save the
        // result during a swipe.
        getSwipeBackLayout().addSwipeListener((SwipeBackLayout.OnSwipeListener) this);
    }

    /**
     * Only sets the result and does not finish the activity. It must therefore run before the
     * activity closes, which is why the back key, closeScreen and the swipe drag each call it
     * first.
     */
    private void saveResult() {
        Intent intent = new Intent();
        intent.putExtra(COMMENT_NUM_KEY, commentNum + "");
        intent.putExtra(RESULT_POSITION_KEY, notifyPosition);
        setResult(RESULT_CODE_COMMENT, intent);
    }


    /**
     * Sends the same two requests as loadCommentPage (note info, then the current comments page)
     * but hands the responses to different callback classes.
     */
    final void loadComments() {
        RetrofitFactory.buildQuaternaryRetrofit().create(ShareNoteApi.class).getShareNoteInfo(noteId).compose(bindToLifecycle()).compose(new LoadingTransformer(this, false)).subscribe(new CommentCountCallback(this, this));
        RetrofitFactory.buildQuaternaryRetrofit().create(ShareNoteApi.class).getShareNoteComments(noteId, page, pageSize).compose(bindToLifecycle()).compose(new LoadingTransformer(this, false)).subscribe(new CommentLoadCallback(this, this));
    }

    /**
     * Fires two independent requests that may finish in either order: the note info and the
     * comments for the current page and pageSize. bindToLifecycle ties both to the activity
     * lifecycle so their responses stop once it ends.
     */
    private void loadCommentPage() {
        RetrofitFactory.buildQuaternaryRetrofit().create(ShareNoteApi.class).getShareNoteInfo(noteId).compose(bindToLifecycle()).compose(new LoadingTransformer(this, false)).subscribe(new CommentCountObserver(this, this));
        RetrofitFactory.buildQuaternaryRetrofit().create(ShareNoteApi.class).getShareNoteComments(noteId, page, pageSize).compose(bindToLifecycle()).compose(new LoadingTransformer(this, false)).subscribe(new CommentListCallback(this, this));

    }

    /**
     * Clears the list and notifies the adapter before fetching, so old rows disappear at once and
     * the page-1 result is not appended to stale data.
     */
    final void refreshComments() {
        page = 1;
        comments.clear();
        commentAdapter.notifyDataSetChanged();
        loadCommentPage();
    }

    /**
     * Sends the dialog text as a new comment. replyUserId and parentId are attached only when
     * non-empty. For example, tapping another user's reply sets both and produces a reply in that
     * thread, while the plus button leaves both empty and produces a top-level comment.
     */
    private void submitComment() {
        if (StringUtil.isEmpty(noteId)) {
            return;
        }
        String content = commentDialog.getContent();
        // Empty text shows a toast and leaves the dialog open instead of sending.
        if (StringUtil.isEmpty(content)) {
            ToastUtil.showToastRes(CommentActivity.this, R.string.toast_enter_comment, 1);
            return;
        }
        CommentRequest comment = new CommentRequest();
        if (StringUtil.isNotEmpty(replyUserId)) {
            comment.setReplyUserId(replyUserId);
        }
        if (StringUtil.isNotEmpty(parentId)) {
            comment.setParentId(parentId);
        }
        comment.setShareNoteId(noteId);
        comment.setContent(content);
        RetrofitFactory.buildQuaternaryRetrofit().create(ShareNoteApi.class).addComment(comment).compose(bindToLifecycle()).compose(new LoadingTransformer(this)).subscribe(new CommentReplyCallback(this, this, content));
    }

    @Override
    protected void initViews() {
        centerTitle();
        showPlusButton();
        // The logged-in user is read once here; onChildClick compares reply authors against this
        // snapshot.
        currentUser = PreferenceHelper.getUserInfo(CommentActivity.this);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new CommentChildListAdapter(R.layout.layout_comment_comment_item, comments, this);
        commentAdapter.setOnItemChildClickListener(this);
        commentAdapter.setOnItemClickListener(new CommentItemClickListener(this));
        commentRecyclerView.setAdapter(commentAdapter);
        commentPullToRefreshLayout.setRefreshListener(this);

        // Extras are read after the adapter is built but before the first load, which needs
        // noteId.
        noteId = getIntent().getStringExtra(ARTICLE_ID_KEY);
        notifyPosition = getIntent().getIntExtra(NOTIFY_POSITION_KEY, 0);
        //评论对话框
        commentDialog = new CommentDialog.Builder(CommentActivity.this).setSendListener(this).setKeyListener(this).setHintResource(R.string.dialog_comment_empty).build();
        loadCommentPage();
    }

    @Override
    public void onClick(View v) {
        submitComment();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog so its window does not outlive the activity, then drops the
        // reference.
        if (commentDialog != null) {
            commentDialog.dismiss();
            commentDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Stored before the switch so later code knows which row was clicked.
        selectedPosition = position;
        switch (view.getId()) {
            case R.id.like_select_and_num_ll:
                Comment itemData = comments.get(position);
                // Toggle: a comment the user already likes is unliked, otherwise it is liked; item
                // and position go to the callback so it can update that row.
                if (itemData.isMyLike()) {
                    unlikeComment(itemData, position);
                } else {
                    likeComment(itemData, position);
                }
                break;
        }
    }

    //手动输入回复内容完毕之后，点击回车相当于点击发送
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of Enter sends, so one key press does not submit twice (once on
        // down and once on up); returning true consumes the event.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            submitComment();
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back saves the result but still falls through to the default handling, so the activity
        // closes as usual.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                saveResult();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onEdgeTouch(int state) {

    }

    @Override
    public void onDragScrolled(float rx) {

    }

    //回复文章评论点击事件
    @OnClick({R.id.top_bar_plus_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_bar_plus_iv:
                // Clears every reply field and the dialog hint so submitComment sends a top-level
                // comment.
                selectedPosition = -1;
                replyUserId = "";
                parentId = "";
                replyUserName = "";
                commentDialog.setEmptyHint();
                // Forces the soft keyboard open together with the dialog.
                commentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                commentDialog.show();
                break;
        }
    }

    @Override
    protected void closeScreen() {
        saveResult();
        super.closeScreen();
    }

    @Override
    public void loadMore() {
        // Compares totalCount with the rows loaded so far. With 25 total and 20 loaded it requests
        // page 2; with 25 of 25 loaded it only shows the no-more Snackbar and ends the load-more
        // indicator itself, because no request will end it.
        if (totalCount > comments.size()) {
            page += 1;
            loadCommentPage();
        } else {

            Snackbar.make(bgTv, R.string.toast_no_more, Snackbar.LENGTH_SHORT).show();
            commentPullToRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onDragStateChange(int state) {
        // Saves the result when the swipe-back drag state becomes 3.
        if (state == 3) {
            saveResult();
        }
    }

    @Override
    public void refresh() {
        refreshComments();
    }

    //取消点赞
    private void unlikeComment(Comment itemData, int position) {
        RetrofitFactory.buildQuaternaryRetrofit().create(ShareNoteApi.class).unlikeComment(itemData.getId()).compose(bindToLifecycle()).compose(new LoadingTransformer(this, false)).subscribe(new CommentUnlikeCallback(this, this, itemData, position));
    }

    private void likeComment(Comment itemData, int position) {
        RetrofitFactory.buildQuaternaryRetrofit().create(ShareNoteApi.class).likeComment(itemData.getId()).compose(bindToLifecycle()).compose(new LoadingTransformer(this, false)).subscribe(new CommentLikeCallback(this, this, itemData, position));
    }

    @Override
    public void onChildClick(BaseQuickAdapter adapter, View view, int position, int childPosition) {
        // position indexes the top-level comment and childPosition the reply inside it. The
        // Comment read here is the adapter entry at position, and its parentId and userId become
        // the reply target before the branch below.
        selectedPosition = childPosition;
        Comment reply = (Comment) adapter.getData().get(position);
        parentId = reply.getParentId();
        replyUserId = reply.getUserId();
        // With no logged-in user nothing is shown, though parentId and replyUserId have already
        // been overwritten.
        if (currentUser == null) {

        } else if (!reply.getUserId().equalsIgnoreCase(currentUser.getUserId())) {
            // The reply belongs to another user, so the dialog opens with a hint that names that
            // user.
            replyUserName = reply.getUserName();
            commentDialog.setHint2(String.format(getResources().getString(R.string.dialog_comment_reply).toString(), reply.getUserName()));
            commentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            commentDialog.show();
        } else {
            // The reply is the user's own: its comment id is taken from the clicked view's tag,
            // and any earlier long-click dialog is dismissed before a new one offers reply and
            // delete.
            if (view != null && view.getTag(R.id.reply_list_comment_id) != null) {
                replyCommentId = view.getTag(R.id.reply_list_comment_id).toString();
            }
            if (longClickDialog != null) {
                longClickDialog.dismiss();
            }
            longClickDialog = new CustomLongClickDialog(CommentActivity.this);
            longClickDialog.show();
            longClickDialog.showDoMode();
            longClickDialog.setCommentListener(new CommentReplyClickListener(this, reply));
            longClickDialog.setDeleteListener(new CommentDeleteClickListener(this, position));
        }

    }

    /**
     * Does nothing unless onChildClick stored a replyCommentId; actionType, position and
     * replyPosition go to the callback so it can find the row to update.
     */
    void deleteComment(int actionType, int position, int replyPosition) {
        if (StringUtil.isNotEmpty(replyCommentId)) {
            RetrofitFactory.buildQuaternaryRetrofit().create(ShareNoteApi.class).deleteComment(replyCommentId).compose(bindToLifecycle()).compose(new LoadingTransformer(this)).subscribe(new CommentDeleteCallback(this, this, actionType, position, replyPosition));
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it; no result comes back, and
     * notifyPosition defaults to 0.
     */
    public static void start(Context context, @NonNull String noteId) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(ARTICLE_ID_KEY, noteId);
        context.startActivity(intent);
    }

    /**
     * The result reaches the activity's onActivityResult under REQUEST_CODE_COMMENT; no
     * notifyPosition is sent, so it comes back as 0.
     */
    public static void startForResult(Activity activity, @NonNull String noteId, boolean isEdit) {
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra(CommentActivity.ARTICLE_ID_KEY, noteId);
        activity.startActivityForResult(intent, CommentActivity.REQUEST_CODE_COMMENT);
    }

    /**
     * The result reaches the fragment's onActivityResult, and the notifyPosition sent here is
     * returned unchanged under RESULT_POSITION_KEY.
     */
    public static void startForResultFromFragment(Fragment fragment, Context context, @NonNull String noteId, int notifyPosition, boolean isEdit) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra(CommentActivity.ARTICLE_ID_KEY, noteId);
        intent.putExtra(CommentActivity.NOTIFY_POSITION_KEY, notifyPosition);
        fragment.startActivityForResult(intent, CommentActivity.REQUEST_CODE_COMMENT);
    }
}
