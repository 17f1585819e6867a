/*
 * Shows one community moment with its comments in a scrolling list whose header holds the author,
 * text, question, images or link, and the likes. onCreate reads the community id, item id and list
 * position from the intent, builds the header and comment adapter, and requests the moment.
 * bindMoment fills the header and resets likeUserNames, which the like and unlike handlers later
 * edit. Posting comments, deleting and liking go through CommunityService calls tied to the
 * activity lifecycle. Leaving by the back key or a drag calls finishWithResult, which reports like
 * and comment changes, or the item's removal when no moment was bound, to the caller.
 */
package com.prinotra.alphanote.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.DetailCommentAdapter;
import com.prinotra.alphanote.adapter.SecretMomentImageGridAdapter;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.base.LifecycleActivity;
import com.prinotra.alphanote.entity.Community;
import com.prinotra.alphanote.entity.SecretMomentAttachment;
import com.prinotra.alphanote.entity.SecretMomentComment;
import com.prinotra.alphanote.entity.SecretMomentItem;
import com.prinotra.alphanote.entity.SecretMomentLike;
import com.prinotra.alphanote.entity.SecretMomentLink;
import com.prinotra.alphanote.entity.UserInfo;
import com.prinotra.alphanote.api.CommunityService;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.DateUtil;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.widget.BaseAlertDialog;
import com.prinotra.alphanote.widget.CommentDialog;
import com.prinotra.alphanote.widget.CustomLongClickDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SwipeBackLayout;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class SecretMomentDetailActivity extends LifecycleActivity
        implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener,
        View.OnClickListener,
        View.OnKeyListener,
        SwipeBackLayout.OnSwipeListener {

    private static final String TAG = "DETAIL";
    /**
     * Intent extra keys written by start and startForResult and read back in onCreate.
     */
    private static String commentItemKey = "coment_item";
    private static String communityKey = "community";
    private static String notifyPositionKey = "notify_position";
    /**
     * Request code that startForResult passes to startActivityForResult.
     */
    public static final int REQUEST_CODE_DETAIL = 0x53;
    /**
     * Result code set by finishWithResult when a moment was bound; its intent carries the like,
     * comment and position extras below.
     */
    public static final int RESULT_DATA_CHANGED = 0x43;
    public static String notifyLikeListKey = "notify_like_list";
    public static String inListNotifyPositionKey = "in_list_notify_position";
    public static String notifyIsMyLikeKey = "notify_is_my_like";
    public static String notifyCommentsListKey = "notify_comments_list";

    /**
     * Result code set by finishWithResult when no moment was bound; only the list position under
     * inListRemovePositionKey is returned.
     */
    public static final int RESULT_ITEM_REMOVED = 0x73;
    public static final String EXTRA_MOMENT_ID = "moment_id";
    public static String inListRemovePositionKey = "in_list_remove_position";

    RelativeLayout likeOrangeBtnRl;
    RelativeLayout questionRl;
    TextView commentCountTv, questionTv;
    ImageView momentDeleteIv, linkImageIv;
    private String communityId;
    String itemId;
    private SecretMomentItem moment;

    @BindView(R.id.top_bar_back_btn)
    ImageView backBtn;
    @BindView(R.id.bg_empty_tv)
    TextView bgEmptyTv;
    @BindView(R.id.detail_add_coment)
    TextView detailAddCommentTv;
    @BindView(R.id.detail_comment_rl)
    RelativeLayout detailCommentRl;
    @BindView(R.id.detail_comments_rcv)
    RecyclerView momentCommentListRcv;
    /**
     * Reply target chosen in onItemClick and cleared by showCommentInput; sendComment makes a
     * reply only when replyToUserId is non-empty, so replyToUserName is ignored once the id is
     * cleared.
     */
    private String replyToCommentId;
    private String replyToUserId;
    private String replyToUserName;
    private String selectedCommentId;

    View contentLayout;
    ImageView userAvatarIv;
    TextView userNameTv;
    TextView timePostedTv;
    TextView contentTextTv;
    ArrayList<String> singleImageUrls;
    ArrayList<String> gridImageUrls;
    /**
     * Display names of the users who liked the moment; stays null until bindMoment runs and is
     * edited by addSelfToLikes and removeSelfFromLikes.
     */
    private ArrayList<String> likeUserNames;
    ImageView singleImageIv;
    RecyclerView imagesGridRcv;
    RelativeLayout linkRl;
    TextView linkTextTv;
    RelativeLayout likesRl;
    TextView likeListTv;
    LinearLayout contentLl;
    DetailCommentAdapter commentAdapter;

    @BindView(R.id.top_bar_title_view)
    TextView topBarTitle;

    RelativeLayout likeBtnRl;
    private Unbinder unbinder;

    private UserInfo currentUser;
    /**
     * Set to true by every local change to likes or comments.
     */
    private boolean dataChanged = false;
    CommentDialog commentDialog;

    int replyPosition;
    /**
     * Comment list given to the adapter in onCreate; onItemClick and deleteComment index it by the
     * tapped position, and finishWithResult returns it to the caller.
     */
    ArrayList<SecretMomentComment> comments = new ArrayList<>();

    /**
     * Row of this moment in the caller's list, echoed back in the result; defaults to 0 when
     * started through start, which does not pass it.
     */
    int notifyPosition;
    private static Community cachedCommunity;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before ButterKnife.bind runs so the bound views exist when it looks
        // them up.
        setContentView(R.layout.activity_secret_moment_detail);
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        setSwipeBackEnable(true);
        getSwipeBackLayout().addSwipeListener(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Intent intent = getIntent();
        // Without extras communityId and itemId stay null, and likeMoment then returns without a
        // request.
        if (intent != null) {
            notifyPosition = intent.getIntExtra(notifyPositionKey, 0);
            communityId = intent.getStringExtra(communityKey);
            itemId = intent.getStringExtra(commentItemKey);
        }

        currentUser = PreferenceHelper.getUserInfo(this);

        topBarTitle.setText("详情");
        backBtn.setOnClickListener(new MomentDetailClickListener(this));

        momentCommentListRcv.setLayoutManager(new LinearLayoutManager(this));
        // The header is inflated against the RecyclerView for its layout params but not attached,
        // since addHeaderView adds it to the adapter.
        ViewGroup headerView = (ViewGroup) getLayoutInflater()
                .inflate(R.layout.layout_moment_detail_header, momentCommentListRcv, false);
        bindHeaderViews(headerView);
        commentAdapter = new DetailCommentAdapter(R.layout.layout_detail_comment_item,
                comments);
        commentAdapter.addHeaderView(headerView);
        commentAdapter.setOnItemChildClickListener(this);
        commentAdapter.setOnItemClickListener(this);
        detailCommentRl.setOnClickListener(this);
        detailAddCommentTv.setOnClickListener(this);
        momentCommentListRcv.setAdapter(commentAdapter);

        // The dialog's send button reaches onClick as dialog_send_rl and its key events reach
        // onKey; input is capped at 300 characters.
        commentDialog = new CommentDialog.Builder(this)
                .setSendListener(this)
                .setKeyListener(this)
                .setHintResource(R.string.secret_add_comment_hint)
                .setMaxLength(300)
                .build();

        // The moment itself is requested here; its data fills the header once it arrives.
        loadComments();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {


    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A comment with no id cannot be deleted or replied to, since both use that id, so the tap
        // does nothing.
        if (view != null) {
            if (comments.get(position).getId() == null) {
                return;
            }
            selectedCommentId = comments.get(position).getId();

            // Tapping one's own comment offers deletion; the dialog's listener is given the
            // position so the right comment is removed.
            if (comments.get(position).getUserId()
                    .equalsIgnoreCase(currentUser.getUserId())) {
                CustomLongClickDialog customDialogFragment = new CustomLongClickDialog(this);
                customDialogFragment.show();
                customDialogFragment.showDoMode();
                customDialogFragment.setDeleteListener(new SecretMomentItemClickListener(this, position, customDialogFragment));
            } else {
                // Comment on this comment
                SecretMomentComment selectedComment = comments.get(position);
                replyToCommentId = selectedComment.getId();
                replyToUserId = selectedComment.getUserId();
                replyToUserName = selectedComment.getUserName();
                replyPosition = position;
                // The hint becomes the reply text formatted with the target user's name, and the
                // soft keyboard is forced open with the dialog.
                commentDialog.setHint2(String.format(getResources()
                        .getString(R.string.dialog_comment_reply).toString(), selectedComment.getUserName()));
                commentDialog.getWindow()
                        .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                commentDialog.show();
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of Enter sends, so one press sends once; returning true keeps the key
        // from the input field.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            sendComment();
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is taken over so the caller gets the result before the activity finishes.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            this.finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onEdgeTouch(int state) {

    }

    @Override
    public void onDragStateChange(int state) {
        // When the drag state is 3 the activity ends through finishWithResult, the same path as
        // the back key.
        if (state == 3) {
            this.finishWithResult();
        }
    }

    @Override
    public void onDragScrolled(float fractionAnchor) {

    }

    // Accessors used by the request callbacks
    static void access$7600(SecretMomentDetailActivity activity, SecretMomentItem item) {
        activity.bindMoment(item);
    }

    static void access$7800(SecretMomentDetailActivity activity, SecretMomentComment comment) {
        activity.addComment(comment);
    }

    /**
     * Deletes the moment by itemId; the request is dropped if the activity's lifecycle ends first.
     */
    void deleteMoment() {
        RetrofitFactory.buildQuaternaryRetrofit().create(CommunityService.class)
                .deleteMoment(itemId)
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false))
                .subscribe(new MomentDetailCallback(this, this));
    }

    // Handle what happens when someone taps the like button
    void likeMoment() {
        // A like needs both ids from the intent; when either is missing the tap is ignored.
        if (StringUtil.isEmpty(communityId) || StringUtil.isEmpty(itemId)) {
            return;
        }
        RetrofitFactory.buildQuaternaryRetrofit().create(CommunityService.class)
                .likeMoment(communityId, itemId)
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false))
                .subscribe(new SecretMomentDetailCallback(this, this));
    }

    // Display the new like
    void addSelfToLikes() {
        // The current user's name is appended and the row shown if hidden; with ["Ann"] the text
        // becomes "Ann, Bob" for a user named Bob.
        likeUserNames.add(currentUser.getName());
        if (likesRl.getVisibility() != View.VISIBLE) {
            likesRl.setVisibility(View.VISIBLE);
        }
        String names = TextUtils.join(", ", likeUserNames.toArray());
        likeListTv.setText(names);
        this.dataChanged = true;
    }

    // Remove own name from like display
    void removeSelfFromLikes() {
        // List.remove drops only the first name equal to the user's; when the list empties the
        // whole row is hidden instead of showing empty text.
        likeUserNames.remove(currentUser.getName());
        if (likeUserNames.size() == 0) {
            likesRl.setVisibility(View.GONE);
        } else {
            String names = TextUtils.join(",", likeUserNames.toArray());
            likeListTv.setText(names);
        }
        this.dataChanged = true;
    }

    void cancelLike() {
        // A hidden likes row means no one has liked the moment, so there is nothing to cancel and
        // no request is sent.
        if (likesRl.getVisibility() == View.GONE) {
            return;
        }
        RetrofitFactory.buildQuaternaryRetrofit().create(CommunityService.class)
                .unlikeMoment(moment.getId())
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false))
                .subscribe(new SecretMomentDetailUnlikeCallback(this, this));
    }

    private void loadComments() {
        // Asks getMomentsSince for the moment with itemId in this community, under the lifecycle
        // binding and loading transformer.
        RetrofitFactory.buildQuaternaryRetrofit().create(CommunityService.class)
                .getMomentsSince(communityId, 1, 1, itemId)
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false))
                .subscribe(new SecretMomentDetailLoadCallback(this, this));
    }

    /**
     * The link block, image grid and single image share one slot; each of these helpers leaves
     * exactly one of them visible.
     */
    void showLinkBlock() {
        singleImageIv.setVisibility(View.GONE);
        imagesGridRcv.setVisibility(View.GONE);
        linkRl.setVisibility(View.VISIBLE);
    }

    void showImageGrid() {
        singleImageIv.setVisibility(View.GONE);
        imagesGridRcv.setVisibility(View.VISIBLE);
        linkRl.setVisibility(View.GONE);
    }

    void showSingleImage() {
        singleImageIv.setVisibility(View.VISIBLE);
        imagesGridRcv.setVisibility(View.GONE);
        linkRl.setVisibility(View.GONE);
    }

    /**
     * The plain and orange like buttons swap so exactly one shows; the orange one marks the user's
     * own like.
     */
    void showLikedButton() {
        likeBtnRl.setVisibility(View.GONE);
        likeOrangeBtnRl.setVisibility(View.VISIBLE);
    }

    void showLikeButton() {
        likeBtnRl.setVisibility(View.VISIBLE);
        likeOrangeBtnRl.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // This listener serves the header link block, both comment entries, the dialog's send
        // button and the owner's delete icon; both comment entries open a new top-level comment.
        switch (view.getId()) {
            case R.id.detail_link_rl:
                openLink();
                break;
            case R.id.detail_comment_rl:
                showCommentInput();
                break;
            case R.id.detail_add_coment:
                showCommentInput();
                break;
            case R.id.dialog_send_rl:
                sendComment();
                break;
            case R.id.detail_moment_delete_iv:
                confirmDeleteMoment();
                break;
            default:
                break;
        }
    }

    // Open the link or download the attachment
    private void openLink() {
        // Link and attachment are checked separately, so a moment with both opens the web page and
        // also starts the download.
        if (moment.getLinkList() != null && !moment.getLinkList().isEmpty()) {
            SecretMomentLinkWebActivity.start(this, moment.getLinkList().get(0));
        }
        if (moment.getAttachmentList() != null && !moment.getAttachmentList().isEmpty()) {
            SecretMomentAttachment attm = moment.getAttachmentList().get(0);
            // Slashes are removed from the attachment name so it stays a single file name; "
            // a/b.pdf " becomes "ab.pdf".
            downloadAttachment(attm.getLink(), attm.getText().replace("/", "").trim());
        }
    }

    private void showCommentInput() {
        // Clearing the reply ids makes the next send a top-level comment, even after an earlier
        // reply was started.
        replyToUserId = "";
        replyToCommentId = "";
        commentDialog.setHint2(getString(R.string.secret_add_comment_hint));
        commentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        commentDialog.show();
    }

    private void downloadAttachment(String targetUrl, String attachmentName) {

        // A progress dialog is shown while OkHttp fetches the file asynchronously; the callback
        // gets the target path, name and URL.
        FreshLoadingDialogUtil.getInstance().show(this, "解析文件中...");
        // The file goes in the app's external Documents directory under the attachment name.
        final String targetFileStr = AlphaNoteApplication.appContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + attachmentName;
        Request request = new Request.Builder().url(targetUrl).build();
        new OkHttpClient().newCall(request).enqueue(new SecretMomentDownloadCallback(this, targetFileStr, attachmentName, targetUrl));


    }

    /**
     * position indexes comments and is passed on to the callback together with the delete request.
     */
    void deleteComment(final int position) {
        RetrofitFactory.buildQuaternaryRetrofit().create(CommunityService.class)
                .deleteComment(comments.get(position).getId())
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false))
                .subscribe(new SecretMomentDeleteCallback(this, this, position));
    }

    /**
     * The adapter removes the entry, the whole list is refreshed, and the count label is updated
     * from comments.
     */
    void removeCommentAt(int position) {
        commentAdapter.remove(position);
        commentAdapter.notifyDataSetChanged();
        ToastUtil.showShortToastRes(this, R.string.secret_delete_comment_success);
        updateCommentCount();
        this.dataChanged = true;
    }

    /**
     * With 3 comments the label reads "共3条评论"; with none it is blank.
     */
    void updateCommentCount() {
        if (comments.size() > 0) {
            commentCountTv.setText("共" + comments.size() + "条评论");
        } else {
            commentCountTv.setText("");
        }
    }

    /**
     * Empty input shows a toast and leaves the dialog open; otherwise the dialog closes before the
     * request starts.
     */
    private void sendComment() {
        if (StringUtil.isEmpty(commentDialog.getContent())) {
            ToastUtil.showToastRes(this, R.string.toast_enter_comment, 1);
            return;
        }

        commentDialog.dismiss();

        // The comment carries the current user's avatar, name and id, plus the reply target when
        // one is set; the same object is handed to the callback.
        SecretMomentComment newComment = new SecretMomentComment();
        if (StringUtil.isNotEmpty(replyToUserId)) {
            newComment.setToUserId(replyToUserId);
            newComment.setToUserName(replyToUserName);
        }
        newComment.setComment(commentDialog.getContent());
        newComment.setHeadUrl(currentUser.getPic());
        newComment.setUserName(currentUser.getName());
        newComment.setUserId(currentUser.getUserId());

        RetrofitFactory.buildQuaternaryRetrofit().create(CommunityService.class)
                .postComment(communityId, itemId, newComment)
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false))
                .subscribe(new SecretMomentCommentCallback(this, this, newComment));
    }

    /**
     * The dialog text is cleared here, after the comment has been added to the list, and not in
     * sendComment.
     */
    void addComment(SecretMomentComment comment) {
        comments.add(comment);
        commentAdapter.notifyDataSetChanged();
        commentDialog.clearContent();
        updateCommentCount();
        this.dataChanged = true;
    }

    /**
     * The dialog is shown before its message and buttons are set; it stays open on outside
     * touches, the red confirm button goes to DeleteConfirmListener, and cancel only closes it.
     */
    private void confirmDeleteMoment() {
        BaseAlertDialog baseAlertDialog = new BaseAlertDialog(this);
        baseAlertDialog.show();
        baseAlertDialog.setCanceledOnTouchOutside(false);
        baseAlertDialog.setMessageRes(R.string.dialog_confirm_moment_delete)
                .setPositiveButtonRes(R.string.dialog_confirm_moment_delete_confirm, new DeleteConfirmListener(this, baseAlertDialog))
                .setNegativeButtonRes(R.string.cancel, null).setPositiveButtonColor(Color.RED);

    }

    // Return like and comment changes to the calling list
    void finishWithResult() {
        // Like changes are found by comparing the local name count with the loaded like list: more
        // names append the current user (isMyLike 1), fewer drop the user's entries (isMyLike 0),
        // equal sizes send no like extras. With 2 loaded likes and 3 names the caller gets 3
        // likes.
        if (moment != null) {
            Intent okIntent = new Intent();
            List<SecretMomentLike> likeList = moment.getLikeList();
            ArrayList<SecretMomentLike> tempList = new ArrayList<>();

            if (likeList == null) {
                // With no loaded like list any name present must be the user's own, so a one-entry
                // list is sent.
                if (likeUserNames.size() > 0) {
                    tempList.add(new SecretMomentLike(currentUser.getPic(), currentUser.getName(), currentUser.getUserId()));
                    okIntent.putExtra(notifyIsMyLikeKey, 1);
                    okIntent.putParcelableArrayListExtra(notifyLikeListKey, tempList);
                }
            } else {
                if (likeUserNames.size() != likeList.size()) {
                    // User has liked
                    if (likeUserNames.size() > moment.getLikeList().size()) {
                        tempList.addAll(moment.getLikeList());
                        tempList.add(new SecretMomentLike(currentUser.getPic(), currentUser.getName(), currentUser.getUserId()));
                        okIntent.putExtra(notifyIsMyLikeKey, 1);
                        // user is un-liking
                    } else {
                        okIntent.putExtra(notifyIsMyLikeKey, 0);
                        List<SecretMomentLike> likes = moment.getLikeList();
                        if (likes.size() > 0) {
                            // Entries are dropped by user id, not by name, so other users with the
                            // same name stay in the list.
                            for (int k = 0; k < likes.size(); k++) {
                                // Skip user record
                                if (likes.get(k).getUserId().equals(currentUser.getUserId())) {
                                    continue;
                                }
                                tempList.add(likes.get(k));
                            }
                        }
                    }
                    okIntent.putParcelableArrayListExtra(notifyLikeListKey, tempList);
                }
            }
            // Comments and the list position are sent whenever a moment was bound, whether or not
            // the likes changed.
            okIntent.putParcelableArrayListExtra(notifyCommentsListKey, comments);
            okIntent.putExtra(inListNotifyPositionKey, notifyPosition);
            setResult(RESULT_DATA_CHANGED, okIntent);
        } else {
            Intent removeItemIntent = new Intent();
            removeItemIntent.putExtra(inListRemovePositionKey, notifyPosition);
            setResult(RESULT_ITEM_REMOVED, removeItemIntent);
        }

        finish();
    }

    public static void start(Context context, String communityId, String itemId) {
        Intent intent = new Intent(context, SecretMomentDetailActivity.class);
        intent.putExtra(communityKey, communityId);
        intent.putExtra(commentItemKey, itemId);
        // FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an Activity; no
        // position is passed and no result comes back.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The caller should match REQUEST_CODE_DETAIL in onActivityResult and use notifyPosition to
     * find the row to update or remove.
     */
    public static void startForResult(Activity activity, String communityId, String itemId, int notifyPosition) {
        Intent intent = new Intent(activity, SecretMomentDetailActivity.class);
        intent.putExtra(communityKey, communityId);
        intent.putExtra(commentItemKey, itemId);
        intent.putExtra(notifyPositionKey, notifyPosition);
        activity.startActivityForResult(intent, REQUEST_CODE_DETAIL);
    }

    /**
     * Header views are looked up here by hand because the header is inflated after
     * ButterKnife.bind and is not in the activity's layout.
     */
    private void bindHeaderViews(ViewGroup headerView) {
        contentLayout = headerView.findViewById(R.id.linearLayout);

        userAvatarIv = (ImageView) headerView.findViewById(R.id.detail_user_img);
        contentLl = (LinearLayout) headerView.findViewById(R.id.detail_content_ll);
        userNameTv = (TextView) headerView.findViewById(R.id.detail_user_name_tv);
        timePostedTv = (TextView) headerView.findViewById(R.id.detail_time_posted_tv);
        contentTextTv = (TextView) headerView.findViewById(R.id.detail_content_text_tv);
        singleImageIv = (ImageView) headerView.findViewById(R.id.detail_single_image_iv);
        imagesGridRcv = (RecyclerView) headerView.findViewById(R.id.detail_images_grid);
        linkRl = (RelativeLayout) headerView.findViewById(R.id.detail_link_rl);
        linkImageIv = (ImageView) headerView.findViewById(R.id.detail_link_image_iv);
        linkTextTv = (TextView) headerView.findViewById(R.id.detail_link_text_tv);
        likesRl = (RelativeLayout) headerView.findViewById(R.id.detail_likes_rl);
        likeListTv = (TextView) headerView.findViewById(R.id.detail_like_list_tv);
        likeBtnRl = (RelativeLayout) headerView.findViewById(R.id.detail_like_btn_rl);
        likeOrangeBtnRl = (RelativeLayout) headerView.findViewById(R.id.detail_like_orange_btn_rl);
        commentCountTv = (TextView) headerView.findViewById(R.id.detail_comment_count_tv);
        questionRl = (RelativeLayout) headerView.findViewById(R.id.detail_question_rl);
        questionTv = (TextView) headerView.findViewById(R.id.detail_question_tv);
        momentDeleteIv = (ImageView) headerView.findViewById(R.id.detail_moment_delete_iv);
    }

    /**
     * The three lists are reset before the null check, so a null moment leaves them empty and
     * keeps the previous moment field.
     */
    void bindMoment(SecretMomentItem moment) {
        singleImageUrls = new ArrayList<>();
        gridImageUrls = new ArrayList<>();
        likeUserNames = new ArrayList<>();
        if (moment == null) {
            return;
        }
        this.moment = moment;


        // The delete icon, with its click listener, appears only when the current user wrote the
        // moment.
        if (currentUser != null && moment != null && StringUtil.isNotEmpty(currentUser.getUserId()) && currentUser.getUserId().equals(moment.getUserId())) {
            this.momentDeleteIv.setVisibility(View.VISIBLE);
            this.momentDeleteIv.setOnClickListener(this);
        }

        if (moment.getHeadUrl() != null) {
            // The avatar is loaded as a bitmap and drawn through CircleAvatarTarget, with the
            // default avatar shown meanwhile.
            com.bumptech.glide.Glide.with(this).load(moment.getHeadUrl()).asBitmap().centerCrop().placeholder(R.mipmap.default_avatar).into(new CircleAvatarTarget(this, userAvatarIv));
        }
        userNameTv.setText(moment.getUserName());
        timePostedTv.setText(DateUtil.formatDate(moment.getGmtCreate(), DateUtil.DEFAULT_FORMAT));
        if (moment.getContent() != null) {
            contentTextTv.setVisibility(View.VISIBLE);
            contentTextTv.setText(moment.getContent());
        }
        if (moment.getQuestion() != null) {
            questionRl.setVisibility(View.VISIBLE);
            String askUser = "";
            // An anonymous question (isAnonym 1) shows the anonymous label instead of the asker's
            // name; the question text follows the formatted prefix after a space.
            if (moment.getIsAnonym() == 1) {
                askUser = getResources().getString(R.string.community_anonymous);
            } else {
                askUser = moment.getQuestionUserName();
            }

            String questionTip = String.format(getResources().getString(R.string.community_question_asked), askUser) + " " + moment.getQuestion();
            questionTv.setText(questionTip);
        }
        if (moment.getPicUrls() != null && moment.getPicUrls().length > 0) {
            // One picture shows the large single image; two or more fill a three-column grid.
            if (moment.getPicUrls().length == 1) {
                showSingleImage();
                singleImageUrls.add(moment.getPicUrls()[0]);
                com.bumptech.glide.Glide.with(this).load(moment.getPicUrls()[0]).into(singleImageIv);
                singleImageIv.setOnClickListener(new SecretMomentPhotoClickListener(this));
            } else if (moment.getPicUrls().length > 1) {
                showImageGrid();
                for (int k = 0; k < moment.getPicUrls().length; k++) {
                    gridImageUrls.add(moment.getPicUrls()[k]);
                }
                final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
                imagesGridRcv.setLayoutManager(gridLayoutManager);
                SecretMomentImageGridAdapter gridImageAdapter = new SecretMomentImageGridAdapter(R.layout.layout_secret_moment_grid_image,
                        gridImageUrls);
                imagesGridRcv.setAdapter(gridImageAdapter);
                imagesGridRcv.addOnItemTouchListener(new SecretMomentGridPhotoClickListener(this));
            }
        }
        if (moment.getLinkList() != null && !moment.getLinkList().isEmpty()) {
            showLinkBlock();
            SecretMomentLink link = moment.getLinkList().get(0);
            linkTextTv.setText(link.getText());
            if (link.getPicUrl() != null) {
                com.bumptech.glide.Glide.with(this).load(link.getPicUrl()).centerCrop().placeholder(R.mipmap.default_link_image).into(linkImageIv);
            }
            linkRl.setOnClickListener(this);
        }
        // An attachment uses the same block as a link and, coming second, overrides the link's
        // text and image when both exist.
        if (moment.getAttachmentList() != null && !moment.getAttachmentList().isEmpty()) {
            showLinkBlock();
            SecretMomentAttachment attm = moment.getAttachmentList().get(0);
            linkTextTv.setText(attm.getText());
            // The icon string is parsed to an Integer, which Glide loads as a resource id.
            com.bumptech.glide.Glide.with(this).load(Integer.valueOf(attm.getIcon())).centerCrop().placeholder(R.mipmap.default_link_image).into(linkImageIv);
            linkRl.setOnClickListener(this);
        }

        // finishWithResult compares the size of the name list built here with the loaded like list
        // to detect a like or unlike.
        if (moment.getLikeList() != null && moment.getLikeList().size() > 0) {
            for (int index = 0; index < moment.getLikeList().size(); index++) {
                String userName = moment.getLikeList().get(index).getUserName();
                likeUserNames.add(userName);
            }
            if (likeUserNames.size() > 0) {
                likesRl.setVisibility(View.VISIBLE);
                String names = TextUtils.join(",", likeUserNames.toArray());
                likeListTv.setText(names);
            } else {
                likesRl.setVisibility(View.GONE);
            }
        } else {
            likesRl.setVisibility(View.GONE);
        }
        // Set orange like icon if moment has been liked by user
        int isMyLike = moment.getIsMyLike();
        if (isMyLike == 1) {
            showLikedButton();
        } else {
            showLikeButton();
        }
        // Each like button gets its own listener, matching the like state shown.
        likeBtnRl.setOnClickListener(new SecretMomentDetailClickListener(this));
        likeOrangeBtnRl.setOnClickListener(new SecretMomentClickListener(this));
    }

}
