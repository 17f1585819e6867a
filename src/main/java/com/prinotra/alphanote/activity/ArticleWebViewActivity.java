/*
 * Displays a shared article in a WebView, with a like/comment/share toolbar and an auto-scrolling
 * comment list below it. initViews reads the launch extras and then sets up the WebView and the
 * comment list. onCreate starts loadArticle, which posts the page load and requests the article
 * info. Each onResume fetches the comments again and resets the comment scroll. Network results go
 * to callback objects that are given this activity. Page JavaScript reports image URLs through the
 * "imagelistener" bridge for the photo browser. On the back key, on a top-bar close or on a
 * completed swipe-back, setResultData returns the current like and comment state to the caller.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.CommentAdapter;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.base.TopBarActivity;
import com.prinotra.alphanote.entity.Article;
import com.prinotra.alphanote.entity.ArticleContent;
import com.prinotra.alphanote.entity.Comment;
import com.prinotra.alphanote.entity.UserInfo;
import com.prinotra.alphanote.api.ShareNoteApi;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.AppLogUtil;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.TrackEvents;
import com.prinotra.alphanote.widget.BaseAlertDialog;
import com.prinotra.alphanote.widget.CommentRecycleView;
import com.prinotra.alphanote.widget.CustomLongClickDialog;
import com.prinotra.alphanote.widget.ScrollSpeedLinearLayoutManger;
import com.prinotra.alphanote.widget.ShareDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import me.yokeyword.fragmentation.SwipeBackLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe：查看分享的文章
 */

public class ArticleWebViewActivity extends TopBarActivity
        implements View.OnClickListener, SwipeBackLayout.OnSwipeListener {

    private static final String KEY_ARTICLE_URL = "article_url";
    private static final String KEY_ARTICLE_TITLE = "article_title"; // 文章已有标题
    private static final String KEY_ARTICLE_TYPE = "article_type";   // 文章类型
    private static final String KEY_ARTICLE_USER_ID = "article_user_id";  // 文章创建者id
    private static final String KEY_VISIT_TYPE = "article_visit_type";    // 文章可见性
    private static final String KEY_LIST_POSITION = "article_list_position"; // 文章在列表中的位置
    public static final String KEY_IS_DEFAULT = "article_is_default";    // 是否为默认的文章

    public static final String VALUE_TYPE_ARTICLE = "article_type_article";

    /**
     * Keys of the result Intent that setResultData returns to the caller.
     */
    public static final String KEY_CURRENT_POSITION = "current_position";
    public static final String KEY_IS_MY_LIKE = "is_my_like";
    public static final String KEY_LIKE_NUM = "like_num";
    public static final String KEY_COMMENT_NUM = "comment_num";
    /**
     * Request code that startForResult passes to the fragment's startActivityForResult, so the
     * fragment can recognise this screen's result.
     */
    public static final int REQUEST_ARTICLE = 23;

    public static final int REQUEST_REMOVE = 38;
    public static final String KEY_REMOVE_POSITION = "remove_position";

    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.toolbar_article_layout)
    RelativeLayout toolbarRelativeLayout;

    @BindView(R.id.toolbar_like_img)
    ImageView likeImageView;

    @BindView(R.id.toolbar_like_tv)
    TextView likeTextView;

    @BindView(R.id.toolbar_comment_tv)
    TextView commentTextView;

    @BindView(R.id.toolbar_comment_rv)
    CommentRecycleView commentRecyclerView;

    @BindView(R.id.top_bar_setting_iv)
    ImageView settingImageView;

    ShareDialog shareDialog;

    String articleUrl;
    String articleTitle;
    String articleUserId;
    private String articleType;
    private int visitType;
    private int isDefault;
    private String loginUserId;

    Article article;

    /**
     * Given to CommentAdapter in initCommentList, so the adapter renders this same list object.
     */
    List<Comment> comments = new ArrayList<>();
    CommentAdapter commentAdapter;
    /**
     * Index of the next comment that onScrollCommentEvent scrolls to; it goes up by one per event
     * and is reset to 0 on each onResume.
     */
    int scrollPosition = 0;
    Bitmap shareBitmap = null;

    private int pageNumber = 1;    // 页码

    CustomLongClickDialog longClickDialog;
    int listPosition;

    ScheduledExecutorService scheduler;
    long lastUpdateTime = 0;
    BaseAlertDialog alertDialog;

    /**
     * These clients are created as field initialisers, before onCreate runs; configureWebView
     * attaches them to the WebView.
     */
    WebViewClient webViewClient = new ArticleWebViewClient(this);
    /**
     * Local file path of a share image; when it is non-empty, onClick decodes it into the
     * thumbnail passed to the share dialog.
     */
    String imagePath;
    /**
     * Image URLs reported by page JavaScript through ArticleJsBridge.addImage; openImage hands the
     * whole list to the photo browser.
     */
    ArrayList<String> imageUrls = new ArrayList<>();
    WebChromeClient webChromeClient = new ArticleWebChromeClient(this);

    ScrollSpeedLinearLayoutManger commentLayoutManager;

    /**
     * 文章回调数据给列表
     */
    private void setResultData() {
        // Does nothing until the article info has loaded into article. The like and comment counts
        // are sent as the text currently shown in the toolbar, so a comment count updated in
        // onActivityResult is included.
        if (null != article) {
            Intent intent = new Intent();
            intent.putExtra(KEY_CURRENT_POSITION, listPosition);
            intent.putExtra(KEY_IS_MY_LIKE, article.getIsMyLike());
            intent.putExtra(KEY_LIKE_NUM, likeTextView.getText().toString());
            intent.putExtra(KEY_COMMENT_NUM, commentTextView.getText().toString());
            setResult(24, intent);
        }
    }

    /**
     * 点赞
     */
    private void likeArticle() {
        // Callers must check that article is non-null first, as onViewClicked does. A new Retrofit
        // service is built on each call, and bindToLifecycle ties the request to this activity's
        // lifecycle; the response goes to ArticleLikeCallback.
        RetrofitFactory.buildQuaternaryRetrofit()
                .create(ShareNoteApi.class)
                .likeNote(article.getId())
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false))
                .subscribe(new ArticleLikeCallback(this, this));
    }

    /**
     * 取消赞
     */
    private void unlikeArticle() {
        // Mirror of likeArticle for the unlike endpoint, with the same non-null article
        // precondition.
        RetrofitFactory.buildQuaternaryRetrofit()
                .create(ShareNoteApi.class)
                .unlikeNote(article.getId())
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false))
                .subscribe(new ArticleUnlikeCallback(this, this));
    }

    /**
     * 更新编辑按钮
     */
    final void updateSettingButton() {
        // Shows the setting button only to the logged-in author of a non-default article
        // (isDefault other than 1); in every other case its visibility is left as it was. A null
        // or empty loginUserId fails the first test, so a logged-out user never gets the button.
        if (StringUtil.isNotEmpty(loginUserId)
                && loginUserId.equals(articleUserId)
                && (isDefault != 1)) {
            if (null != settingImageView) {
                settingImageView.setVisibility(View.VISIBLE);
                settingImageView.setOnClickListener(new ArticleWebViewClickListener(this));
            }
        }
    }

    /**
     * 更新ui
     */
    private void refreshArticleInfo() {
        // Requests page pageNumber of the article's comments; it runs on every onResume, so
        // returning from CommentActivity reloads them.
        RetrofitFactory.buildQuaternaryRetrofit()
                .create(ShareNoteApi.class)
                .getShareNoteComments(articleUrl, pageNumber, Constants.maxRetryCount)
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false))
                .subscribe(new ArticleCommentsCallback(this, this));
    }

    /**
     * 加载文章内容
     */
    private void loadArticle() {
        WebSettings webSettings = webView.getSettings();
        // Mixed-content modes exist from API 21; compatibility mode lets an HTTPS page load some
        // HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The page load is posted through runOnUiThread, and the article-info request starts right
        // after it, so the two proceed independently.
        runOnUiThread(new LoadArticleWebPageRunnable(this));

        RetrofitFactory.buildQuaternaryRetrofit()
                .create(ShareNoteApi.class)
                .getShareNoteInfo(articleUrl)
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false))
                .subscribe(new ArticleInfoCallback(this, this));
    }

    /**
     * 初始化评论列表
     */
    private void initCommentList() {
        // initScrollSpeed is called before the manager is attached. The adapter receives the
        // comments list itself, so changes to that list show once the adapter is notified.
        commentLayoutManager = new ScrollSpeedLinearLayoutManger(this);
        commentLayoutManager.initScrollSpeed();
        commentRecyclerView.setLayoutManager(commentLayoutManager);
        commentAdapter = new CommentAdapter(this, comments, articleUrl);
        commentRecyclerView.setAdapter(commentAdapter);
    }

    /**
     * 配置webview
     */
    private void configureWebView() {
        WebSettings webSettings = webView.getSettings();
        // LOAD_NO_CACHE always fetches the page from the network instead of the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // setMediaPlaybackRequiresUserGesture exists from API 17, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        // Page scripts reach ArticleJsBridge as window.imagelistener, so renaming this string
        // breaks those calls.
        webView.addJavascriptInterface(new ArticleJsBridge(this), "imagelistener");
        progressBar.setMax(100);
    }

    public class ArticleJsBridge {
        private Context context;

        public ArticleJsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void addImage(String imageUrl) {
            imageUrls.add(imageUrl);
        }

        @JavascriptInterface
        public void openImage(String imageUrl) {
            AppLogUtil.info("onclick", "执行了图片的点击事件");
            // Opens the browser only after at least one image URL has been collected; the clicked
            // URL selects the starting image.
            if (null != imageUrls && imageUrls.size() > 0) {
                PhotoBrowserActivity.launch(context, imageUrls, imageUrl);
            }
        }
    }

    /**
     * 显示点击后的弹出框
     */
    final void showLongClickDialog() {
        // Any previous dialog is dismissed first, so only one is on screen; the edit and delete
        // listeners are attached after show.
        if (longClickDialog != null)
            longClickDialog.dismiss();
        longClickDialog = new CustomLongClickDialog(this);
        longClickDialog.show();
        longClickDialog.setEditorListener(new ArticleEditClickListener(this));
        longClickDialog.setDeleteListener(new ArticleDeleteClickListener(this));
    }

    @Override
    protected void initViews() {
        // Extras missing from the launching Intent fall back to defaults: position, visit type and
        // isDefault become 0, and the strings become null.
        listPosition = getIntent().getIntExtra(KEY_LIST_POSITION, 0);
        articleTitle = getIntent().getStringExtra(KEY_ARTICLE_TITLE);
        articleUrl = getIntent().getStringExtra(KEY_ARTICLE_URL);
        articleType = getIntent().getStringExtra(KEY_ARTICLE_TYPE);
        visitType = getIntent().getIntExtra(KEY_VISIT_TYPE, 0);
        isDefault = getIntent().getIntExtra(KEY_IS_DEFAULT, 0);
        centerTitle();
        titleView.setText(articleTitle);
        // The like/comment/share toolbar appears only for VALUE_TYPE_ARTICLE; any other type, or a
        // missing one, hides it.
        if (VALUE_TYPE_ARTICLE.equals(articleType)) {
            toolbarRelativeLayout.setVisibility(View.VISIBLE);
        } else {
            toolbarRelativeLayout.setVisibility(View.GONE);
        }
        // A fully transparent background, so the layout behind the WebView shows until the page
        // paints.
        webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        UserInfo userInfo = PreferenceHelper.getUserInfo(this);
        // loginUserId stays null when no user is saved, which turns off author-only behaviour such
        // as the setting button and the likers list.
        if (null != userInfo)
            loginUserId = userInfo.getUserId();
        topBar.setOnClickListener(new ScrollToTopClickListener(this));
        configureWebView();
        initCommentList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CommentActivity.REQUEST_CODE_COMMENT
                && resultCode == CommentActivity.RESULT_CODE_COMMENT) {
            if (null != data) {
                String replyNum = data.getStringExtra(CommentActivity.COMMENT_NUM_KEY);
                commentTextView.setText(replyNum);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The article URL is inserted into a format string built from two Constants values.
        String shareUrl = String.format(Constants.noteBaseUrl + Constants.bestLawyerPageFormat, articleUrl);
        String shareTitle = articleTitle;
        String shareContent;
        // The share text is the author's name once the article has loaded, and the title before
        // that.
        if (null != article) {
            shareContent = article.getUserName();
        } else {
            shareContent = shareTitle;
        }
        Bitmap shareBitmap = null;
        if (StringUtil.isNotEmpty(imagePath)) {
            shareBitmap = BitmapFactory.decodeFile(imagePath);
        }
        // v is one of the share dialog's buttons, since this activity is its click listener, and
        // its id selects the share target.
        shareDialog.share(shareUrl, articleTitle, shareContent, shareBitmap, v.getId());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_webview);
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(true);
        // Registered for swipe-back callbacks, so onDragStateChange can return the result when a
        // swipe closes the screen.
        getSwipeBackLayout().addSwipeListener((SwipeBackLayout.OnSwipeListener) this);
        loadArticle();
        imageUrls.clear();
    }

    @Override
    protected void onDestroy() {
        // Loading is stopped and child views are removed before destroy. The field is then nulled,
        // so the null checks in onPause and onResume skip it.
        if (webView != null) {
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        if (null != shareDialog) {
            shareDialog.dismiss();
        }
        if (shareBitmap != null) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result is set before super handles back and finishes the screen, so the caller
        // receives it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResultData();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // shutdownNow stops the scheduler's tasks at once and interrupts any that are running.
        if (null != scheduler) {
            scheduler.shutdownNow();
        }
        if (null != webView) {
            // pauseTimers pauses JavaScript timers for every WebView in the process, not only this
            // one; onResume resumes them.
            webView.pauseTimers();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen returns to the foreground, the comments are fetched again and the
        // auto-scroll restarts from the first comment.
        refreshArticleInfo();
        scrollPosition = 0;
        commentLayoutManager.scrollToPosition(0);
        if (null != webView) {
            webView.resumeTimers();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrollCommentEvent(String s) {
        // Any String posted on EventBus triggers this while the activity is between onStart and
        // onStop. With more than one comment it scrolls to scrollPosition and then increments it,
        // so from 0 three events scroll to comments 0, 1 and 2.
        if (comments.size() > 1) {
            commentLayoutManager.smoothScrollToPosition(commentRecyclerView, null, scrollPosition++);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.toolbar_like_img,
            R.id.toolbar_comment_layout, R.id.toolbar_share_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_like_img:
                // When the author taps like, the likers list opens instead of toggling their own
                // like.
                if (StringUtil.isNotEmpty(loginUserId) && loginUserId.equals(articleUserId)) {
                    LikeActivity.start(this, articleUrl);
                } else {
                    // A tap before the article info has loaded is ignored.
                    if (null != article) {
                        // isMyLike is a string, and Boolean.parseBoolean treats only "true" (in
                        // any case) as liked; null or any other text leads to likeArticle.
                        if (Boolean.parseBoolean(article.getIsMyLike())) {
                            unlikeArticle();
                        } else {
                            likeArticle();
                        }
                    }
                }
                break;
            case R.id.toolbar_comment_layout:
                CommentActivity.startForResult(this, articleUrl, true);
                break;
            case R.id.toolbar_share_img:
                TrackEvents.trackEvent(this, TrackEvents.SOCIAL_PREVIEW_SHARE);
                // Private articles show a toast instead of the share dialog.
                if (visitType == ArticleContent.VISIT_TYPE_PRIVATE) {
                    ToastUtil.showToastRes(this, R.string.private_article_no_share, 1);
                } else {
                    // A new dialog is built on each tap, with this activity as its click listener,
                    // so onClick receives the chosen share button.
                    this.shareDialog = new ShareDialog.ShareDialogBuilder(this).setOnClickListener(this).build();
                    this.shareDialog.show();
                }
                break;
        }
    }

    @Override
    protected void closeScreen() {
        // Closing from the top bar also returns the result before the screen closes.
        setResultData();
        super.closeScreen();
    }

    @Override
    public void onEdgeTouch(int edgeFlag) {

    }

    @Override
    public void onDragScrolled(float fractionAnchor) {
        AppLogUtil.debug("ondrag", fractionAnchor + "");
    }

    @Override
    public void onDragStateChange(int state) {
        // 3: 侧滑返回已完成
        if (state == 3) {
            setResultData();
        }
    }

    /**
     * Starts the screen without asking for a result. isDefault and the list position are not
     * passed, so initViews uses 0 for both.
     */
    public static void start(Context context, @NonNull String articleUrl,
                             @NonNull String articleTitle, @NonNull String articleType,
                             @NonNull String userId, @NonNull int visitType) {
        Intent intent = new Intent(context, ArticleWebViewActivity.class);
        intent.putExtra(KEY_ARTICLE_URL, articleUrl);
        intent.putExtra(KEY_ARTICLE_TITLE, articleTitle);
        intent.putExtra(KEY_ARTICLE_TYPE, articleType);
        intent.putExtra(KEY_ARTICLE_USER_ID, userId);
        intent.putExtra(KEY_VISIT_TYPE, visitType);
        context.startActivity(intent);
    }

    /**
     * Starts the screen from a fragment with REQUEST_ARTICLE, passing the list position that
     * setResultData later sends back.
     */
    public static void startForResult(Fragment fragment, Context context, @NonNull String articleUrl,
                                      @NonNull String articleTitle, @NonNull String articleType,
                                      @NonNull String userId, @NonNull int visitType, int isDefault, int listPosition) {
        Intent intent = new Intent(context, ArticleWebViewActivity.class);
        intent.putExtra(KEY_ARTICLE_URL, articleUrl);
        intent.putExtra(KEY_ARTICLE_TITLE, articleTitle);
        intent.putExtra(KEY_ARTICLE_TYPE, articleType);
        intent.putExtra(KEY_ARTICLE_USER_ID, userId);
        intent.putExtra(KEY_VISIT_TYPE, visitType);
        intent.putExtra(KEY_IS_DEFAULT, isDefault);
        intent.putExtra(KEY_LIST_POSITION, listPosition);
        fragment.startActivityForResult(intent, REQUEST_ARTICLE);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context. Only the URL, title and
     * type are passed, so visitType and isDefault default to 0.
     */
    public static void startInNewTask(Context context, @NonNull String articleUrl,
                                      @NonNull String articleTitle, @NonNull String articleType) {
        Intent intent = new Intent(context, ArticleWebViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_ARTICLE_URL, articleUrl);
        intent.putExtra(KEY_ARTICLE_TITLE, articleTitle);
        intent.putExtra(KEY_ARTICLE_TYPE, articleType);
        context.startActivity(intent);
    }
}
