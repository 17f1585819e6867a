/*
 * Shows a saved article in a WebView as a preview and lets the user pick its visibility (public,
 * draft or password) and a template before sending it to the server. launch packs the URL, title,
 * type, visit type and ArticleContent into intent extras. onCreate starts the page load and the
 * template fetch, and initViews2 then sets the visibility mode and registers a receiver. The
 * receiver takes an article id from a broadcast and reloads the page. The template popup and
 * visibility dialog change the shared fields visitType, releaseMode, articleId and articleContent,
 * which publishArticle and updateArticle later send.
 */
package com.prinotra.alphanote.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.AtriChildAdapter;
import com.prinotra.alphanote.adapter.ParentAdapter;
import com.prinotra.alphanote.adapter.ViewPagerAdapter;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.base.TopBarActivity;
import com.prinotra.alphanote.entity.Article;
import com.prinotra.alphanote.entity.ArticleContent;
import com.prinotra.alphanote.entity.AtriChildEntity;
import com.prinotra.alphanote.entity.AtrilShameEntity;
import com.prinotra.alphanote.entity.Parent;
import com.prinotra.alphanote.entity.UserInfo;
import com.prinotra.alphanote.api.ShareNoteApi;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.AppLogUtil;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.widget.BaseAlertDialog;
import com.prinotra.alphanote.widget.CustomLongClickDialog;

import java.util.ArrayList;
import java.util.List;

public class NewArtWebViewActivity extends TopBarActivity implements View.OnClickListener {
    /**
     * Intent extra keys shared by launch and the reads in initViews and initViews2; EXTRA_CONTENT
     * is public so other classes can read or write the ArticleContent extra.
     */
    private static final String EXTRA_URL = "article_url";
    private static final String EXTRA_TITLE = "article_title";
    public static final String EXTRA_CONTENT = "article_content";
    private static final String EXTRA_TYPE = "article_type";
    private static final String EXTRA_USER_ID = "article_user_id";
    private static final String EXTRA_VISIT_TYPE = "article_visit_type";

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.top_bar_right_icon)
    ImageView topBarRightIcon;
    @BindView(R.id.release)
    TextView release;
    @BindView(R.id.selectType)
    LinearLayout selectType;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.top_bar_back_btn)
    ImageView back;
    @BindView(R.id.imageLeft)
    ImageView imageLeft;
    @BindView(R.id.artiTtitle)
    TextView artiTtitle;
    @BindView(R.id.artiDes)
    TextView artiDes;

    String articleTitle, articleUrl;
    private String articleType, userId;
    private String articleId;
    private String articleUserId;
    /**
     * Raw visit type from the intent, defaulting to 0; initViews2 maps it to a display mode once,
     * after which visitType is the value that gets sent.
     */
    private int intentVisitType;

    BaseAlertDialog passwordDialog, alertDialog;


    /**
     * Current visibility that publishArticle writes into articleContent; showPublicMode,
     * showDraftMode, initViews2 and the dialog listeners change it.
     */
    int visitType = ArticleContent.VISIT_TYPE_PUBLIC;
    private ViewPagerAdapter pagerAdapter;
    private PopupWindow typePopup;

    private boolean pendingFocus = false;
    /**
     * 1 for public and password modes, 2 for draft mode, as set by the show*Mode methods.
     */
    int releaseMode = 1;

    Bitmap bitmap = null;

    /**
     * Template data read by initPopupViews; one pager page is built per shameEntities entry, but
     * each page reads parents at the same index, so parents needs at least as many entries.
     */
    List<Parent> parents;
    List<AtrilShameEntity> shameEntities;
    ArrayList<AtriChildEntity> childEntities;
    private TextView completeButton;


    private void initWebView() {

        // LOAD_NO_CACHE makes each load fetch the page from the network; JavaScript must stay
        // enabled or the imagelistener bridge below can never be called.
        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptEnabled(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);


        // setMediaPlaybackRequiresUserGesture exists only from API 17, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //设置网页自动播放语音
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //Android 5.0以下有混合内容访问HTTP、HTTPS，不允许允许加载资源，5.0以上默认不允许
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // These client fields are assigned by field initializers, which run before initViews, so
        // they are already non-null here.
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        webView.addJavascriptInterface(new JsImageBridge(NewArtWebViewActivity.this), "imagelistener");
        // A max of 100 matches the 0–100 progress scale that WebView reports, so progress values
        // fill the bar directly.
        progressBar.setMax(100);

    }

    WebViewClient webViewClient = new NewArtWebViewClient(this);

    /**
     * Image URLs the page reports through JsImageBridge.addImage; onCreate clears it, and
     * openImage passes the whole list to the photo browser.
     */
    ArrayList<String> imageUrls = new ArrayList<>();
    //    js返回方法
    public class JsImageBridge {
        private Context context;

        public JsImageBridge(Context context) {
            this.context = context;
        }

        /**
         * Called from page script; each call appends, so a URL sent twice appears twice in the
         * list.
         */
        @JavascriptInterface
        public void addImage(String img) {
            imageUrls.add(img);
        }

        @JavascriptInterface
        public void openImage(String img) {
            AppLogUtil.log("onclick", "执行了图片的点击事件");
            // Does nothing until at least one image has been registered; otherwise opens the
            // browser on the full list, with the clicked URL marking which image to show.
            if (imageUrls != null && imageUrls.size() > 0) {
                PhotoBrowserActivity.launch(context,imageUrls,img);
            }
        }

    }

    WebChromeClient webChromeClient = new NewArtWebChromeClient(this);


    // Public Methods -------------------------------------------------------------------------------------------------

    public static void launch(Context context, @NonNull String url, @NonNull String title, @NonNull String type, @NonNull String userId, @NonNull int visitType, ArticleContent articleContent) {
        // Every argument becomes an extra; articleContent must be passed, because initViews2 and
        // publishArticle call methods on it without a null check.
        Intent intent = new Intent(context, NewArtWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_VISIT_TYPE, visitType);
        intent.putExtra(EXTRA_CONTENT, articleContent);
        context.startActivity(intent);
    }

    // System Methods -------------------------------------------------------------------------------------------------
    ArticleContent articleContent;
    Article article;

    @Override
    protected void initViews() {
        // Reads the extras that launch wrote; intentVisitType falls back to 0 when the extra is
        // missing.
        articleTitle = getIntent().getStringExtra(EXTRA_TITLE);
        articleUrl = getIntent().getStringExtra(EXTRA_URL);
        articleType = getIntent().getStringExtra(EXTRA_TYPE);
        intentVisitType = getIntent().getIntExtra(EXTRA_VISIT_TYPE, 0);

        centerTitle();
        titleView.setText(getResources().getString(R.string.article_preview_title));
        webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        // userId stays null when no stored UserInfo exists.
        UserInfo userInfo = PreferenceHelper.getUserInfo(NewArtWebViewActivity.this);
        if (userInfo != null)
            userId = userInfo.getUserId();
        // Runs last so the bound views are set up before the WebView is configured.
        initWebView();

    }
    private ArticleMessageReceiver messageReceiver;

/*
 *  更新当前文章
 * */
    @SuppressLint("LongLogTag")
    private void updateArticle() {
        // Clears the flag and dismisses first, so the next togglePopup builds a fresh popup;
        // typePopup is non-null here because the complete button only exists inside it.
        popupShowing = false;
        typePopup.dismiss();
        // Needs the id from the broadcast and a URL; Integer.valueOf throws NumberFormatException
        // for a non-numeric id, so msg "12" becomes id 12 but "abc" fails.
        if (!TextUtils.isEmpty(articleId) && !TextUtils.isEmpty(articleUrl)) {
            int id = Integer.valueOf(articleId);
            RetrofitFactory
                    .buildQuaternaryRetrofit()
                    .create(ShareNoteApi.class)
                    .updateTemplate(articleUrl, id)
                    .compose(bindToLifecycle())
                    .compose(new LoadingTransformer(NewArtWebViewActivity.this, false))
                    .subscribe(new ArticlePreviewCallback(NewArtWebViewActivity.this,this));
            }
    }
    private void loadArticle() {
        // Called from onCreate on the UI thread, so runOnUiThread runs the load runnable at once,
        // before the template request starts.
        runOnUiThread(new NewArtWebViewLoadRunnable(NewArtWebViewActivity.this));
        // bindToLifecycle ties the request to the activity lifecycle; TemplateListCallback handles
        // the returned template list.
        RetrofitFactory.buildQuaternaryRetrofit()
                .create(ShareNoteApi.class)
                .getShareTemplates()
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(NewArtWebViewActivity.this, false))
                .subscribe(new TemplateListCallback(NewArtWebViewActivity.this,this));
    }
/*
*  发布新文章
* */
    private void publishArticle() {
        // Copies the current on-screen visibility into the payload just before sending, so earlier
        // dialog choices only take effect here.
        articleContent.setVisitType(visitType);
        RetrofitFactory.buildQuaternaryRetrofit()
                .create(ShareNoteApi.class)
                .updateShareNote(articleUrl, articleContent)
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(NewArtWebViewActivity.this, false))
                .subscribe(new NewArtWebViewSaveCallback(NewArtWebViewActivity.this,this));
    }

    public class ArticleMessageReceiver extends BroadcastReceiver {
        final NewArtWebViewActivity activity = NewArtWebViewActivity.this;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores any other action; the msg extra becomes the article id that updateArticle
            // later sends, and the page is reloaded from it.
            if (Constants.actionAtri.equals(intent.getAction())) {
                String msg = intent.getStringExtra("msg");
                articleId = msg;
                runOnUiThread(new LoadWebPageRunnable(ArticleMessageReceiver.this, msg));
            }
        }
    }


    private void initViews2() {
        topBarRightIcon.setImageResource(R.mipmap.arti_personalize);
        // Must run after initViews, because intentVisitType is set there.
        articleContent = (ArticleContent) getIntent().getSerializableExtra(EXTRA_CONTENT);
        // Any value that is neither private nor public, including the default 0, falls through to
        // password mode.
        if (intentVisitType == ArticleContent.VISIT_TYPE_PRIVATE) {
            showDraftMode();
        } else if (intentVisitType == ArticleContent.VISIT_TYPE_PUBLIC) {
            showPublicMode();
        } else {
            showPasswordMode();
            // showPasswordMode leaves visitType unchanged, so it is set here explicitly.
            visitType = ArticleContent.VISIT_TYPE_PASSWORD;
            articleContent.setPassword(articleContent.getPassword());
        }
        release.setOnClickListener(this);
        back.setOnClickListener(this);
        selectType.setOnClickListener(this);
        topBarRightIcon.setOnClickListener(this);
        // Registered here and unregistered in onDestroy.
        messageReceiver = new ArticleMessageReceiver();
        // Only broadcasts from this app reach the receiver: on Android 13 and later it is not
        // exported, and before that senders need the app's own signature permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(messageReceiver, new IntentFilter(Constants.actionAtri), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(messageReceiver, new IntentFilter(Constants.actionAtri), Constants.appBroadcastPermission, null);
        }
    }

    private boolean popupShowing = false;

    /**
     * popupShowing mirrors whether typePopup is visible; each show inflates a new popup instead of
     * reusing the old one.
     */
    private void togglePopup() {
        if (!popupShowing) showTypePopup();
        else typePopup.dismiss();
        popupShowing = !popupShowing;
    }

    /**
     * Lets the listener classes open the password dialog.
     */
    final void openPasswordDialog() {
        showPasswordDialog();
    }

    private void showVisitTypeDialog() {
        // The dialog is shown before showPermissionMode and the listeners are set; which buttons
        // get listeners depends on the current visitType, and buttons not wired for that mode get
        // none.
        CustomLongClickDialog longClickDialog = new CustomLongClickDialog(NewArtWebViewActivity.this);
        longClickDialog.show();
        longClickDialog.showPermissionMode();
        if (visitType == ArticleContent.VISIT_TYPE_PUBLIC) {
            longClickDialog.setAddPasswordPermissionListener(new NewArtWebViewDialogClickListener(NewArtWebViewActivity.this, longClickDialog));
            longClickDialog.setSecretPermissionListener(new NewArtWebViewOtherClickListener(NewArtWebViewActivity.this, longClickDialog));
        } else if (visitType == ArticleContent.VISIT_TYPE_PASSWORD) {
            longClickDialog.setPublicPermissionListener(new ArtWebViewMenuClickListener(NewArtWebViewActivity.this, longClickDialog));
            longClickDialog.setCheckPasswordListener(new PasswordDialogClickListener(NewArtWebViewActivity.this, longClickDialog));
            longClickDialog.setAddPasswordPermissionListener(new WebViewMenuClickListener(NewArtWebViewActivity.this, longClickDialog));
            longClickDialog.setSecretPermissionListener(new WebViewCopyClickListener(NewArtWebViewActivity.this, longClickDialog));
        } else if (visitType == ArticleContent.VISIT_TYPE_PRIVATE) {
            longClickDialog.setPublicPermissionListener(new NewArtDeleteClickListener(NewArtWebViewActivity.this, longClickDialog));
            longClickDialog.setAddPasswordPermissionListener(new PasswordPromptClickListener(NewArtWebViewActivity.this, longClickDialog));
        }
    }


    private void initPopupViews(View view) {
        ViewPager vp_kinds = (ViewPager) view.findViewById(R.id.vp_kinds);
        // The complete button is wired even when no template data has arrived yet.
        completeButton = (TextView) view.findViewById(R.id.complete);
        completeButton.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(NewArtWebViewActivity.this, RecyclerView.HORIZONTAL, false);
        View page;
        RecyclerView recyclerView2;
        LinearLayoutManager layoutManager2;
        AtriChildAdapter childAdapter;
        ArrayList<View> pageViews = new ArrayList<>();
        // With shameEntities still null the popup shows only its complete button, with no pages or
        // parent strip.
        if (shameEntities != null) {
            for (int i = 0; i < shameEntities.size(); i++) {
                page = View.inflate(NewArtWebViewActivity.this, R.layout.layout_page, null);
                layoutManager2 = new LinearLayoutManager(NewArtWebViewActivity.this, RecyclerView.HORIZONTAL, false);
                recyclerView2 = page.findViewById(R.id.rcv_child);
                recyclerView2.setLayoutManager(layoutManager2);
                // Each page lists the children of the parent with the same index, in its own
                // horizontal list.
                childAdapter = new AtriChildAdapter(NewArtWebViewActivity.this, parents.get(i).getList());
                recyclerView2.setAdapter(childAdapter);
                childAdapter.setChildClickListener(new ArtChildClickListener(NewArtWebViewActivity.this, pageViews));

                pageViews.add(page);
            }
            //每个页面都是inflate出来的新的View，避免重复利用
            pagerAdapter = new ViewPagerAdapter(pageViews);
            vp_kinds.setAdapter(pagerAdapter);

            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rcv_parent);
            recyclerView.setLayoutManager(layoutManager);
            ParentAdapter parentAdapter = new ParentAdapter(parents);
            recyclerView.setAdapter(parentAdapter);

            // Tapping a parent moves the pager, and swiping the pager updates the parent list,
            // which keeps the two in step.
            parentAdapter.setOnItemClickListener(new ParentSelectListener(NewArtWebViewActivity.this, vp_kinds));
            vp_kinds.addOnPageChangeListener(new ArtPageChangeListener(NewArtWebViewActivity.this, parentAdapter, recyclerView));
        }

    }

    @SuppressLint("LongLogTag")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_bar_back_btn:
                // Back returns to the editor with the same URL and title and closes this preview;
                // the hardware back key in onKeyDown does the same.
                EditArticleActivity.startEdit(NewArtWebViewActivity.this, articleUrl, articleTitle);
                finish();
                break;
            case R.id.top_bar_right_icon:
                togglePopup();
                break;
            case R.id.release:
                publishArticle();
                break;
            case R.id.complete:
                updateArticle();
                break;
            case R.id.selectType:
                showVisitTypeDialog();
                break;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before the base onCreate runs, and initViews2 runs after it, reading
        // intentVisitType and the views it needs.
        setContentView(R.layout.activity_art_webview);
        super.onCreate(savedInstanceState);
        loadArticle();

        // Clears the image list before the page sends any image URLs for this screen.
        imageUrls.clear();
        initViews2();
    }
    final void showPublicMode() {
        // Public mode also clears any password on articleContent so none is sent.
        releaseMode = 1;
        imageLeft.setImageBitmap(BitmapFactory.decodeResource(AlphaNoteApplication.appContext.getResources(), R.mipmap.arti_public));
        artiTtitle.setText(getResources().getString(R.string.article_publish_public_title));
        artiDes.setText(getResources().getString(R.string.article_publish_public));
        release.setText(getResources().getString(R.string.article_release));
        visitType = ArticleContent.VISIT_TYPE_PUBLIC;
        if (articleContent != null)
            articleContent.setPassword("");
    }
    final void showDraftMode() {
        // Draft mode sets releaseMode 2 and the private visit type, and clears the password.
        releaseMode = 2;
        imageLeft.setImageBitmap(BitmapFactory.decodeResource(AlphaNoteApplication.appContext.getResources(), R.mipmap.atri_draft));
        artiTtitle.setText(getResources().getString(R.string.article_draft));
        artiDes.setText(getResources().getString(R.string.article_publish_draft));
        release.setText(getResources().getString(R.string.article_save_draft));
        visitType = ArticleContent.VISIT_TYPE_PRIVATE;
        if (articleContent != null)
            articleContent.setPassword("");
    }
    public void showTypePopup() {
        //        1.得到contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_atri_shame, null);
        // The popup is as wide as the screen and as tall as its content, and showAtLocation opens
        // it at the bottom centre.
        typePopup = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //        2.设置contentView
        typePopup.setContentView(contentView);
        typePopup.setAnimationStyle(R.style.ActionSheetDialogAnimation);//设置动画
        initPopupViews(contentView);
        typePopup.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//显示

    }

    final void showPasswordMode() {
        // Unlike the other two modes, this keeps the existing password and leaves visitType to the
        // caller.
        releaseMode = 1;
        imageLeft.setImageBitmap(BitmapFactory.decodeResource(AlphaNoteApplication.appContext.getResources(), R.mipmap.arti_password));
        artiTtitle.setText(getResources().getString(R.string.article_publish_psd));
        artiDes.setText(getResources().getString(R.string.article_publish_psd_des));
        release.setText(getResources().getString(R.string.article_release));
    }
    public void showPasswordDialog() {
        // 输入框
        final EditText passwordEdit = new EditText(NewArtWebViewActivity.this);
        passwordEdit.setBackground(null);
        passwordEdit.setPadding(20, 0, 20, 0);
        // 输入类型 密码
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // 最大输入行数
        passwordEdit.setMaxLines(1);
        // 密码位数限制
        passwordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8), new SpaceNewlineInputFilter(this), new PasswordInputFilter(this)});

        // Dismisses any earlier dialog so only one password dialog is open at a time.
        if (passwordDialog != null)
            passwordDialog.dismiss();
        // Dialog
        passwordDialog = new BaseAlertDialog(this);
        passwordDialog.show();
        passwordDialog.setCancelable(false);
        passwordDialog.setTitleRes(R.string.dialog_password_title)
                .setTitleGravity(1)
                .setMessageRes(R.string.toast_password_invalid)
                .setMessageGravity(1)
                .addContentView(passwordEdit)
                .setPositiveButtonRes(R.string.dialog_setting, new ArticlePasswordConfirmListener(NewArtWebViewActivity.this, passwordEdit))
                .setNegativeButtonRes(R.string.dialog_cancel, new ArticlePasswordCancelListener(NewArtWebViewActivity.this));


        // The confirm button starts unclickable and greyed out; PasswordTextWatcher is given the
        // button so it can change it as the text changes.
        TextView confirm = passwordDialog.getButton(0);
        confirm.setClickable(false);
        confirm.setTextColor(getResources().getColor(R.color.image_select));
        passwordEdit.addTextChangedListener(new PasswordTextWatcher(this, confirm));
    }

    @Override
    protected void onDestroy() {
        // Loading stops and the WebView is destroyed before the field is nulled, and the null
        // checks in onPause and onResume guard against a destroyed view.
        if (webView != null) {
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }

        // Matches the registration in initViews2.
        if (messageReceiver != null) {
            unregisterReceiver(messageReceiver);
        }

        // Dismisses the popup before the activity's window goes away, so the popup window is not
        // left behind.
        if (this.typePopup != null) {
            typePopup.dismiss();
        }

        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EditArticleActivity.startEdit(NewArtWebViewActivity.this, articleUrl, articleTitle);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pauseTimers and resumeTimers affect every WebView in the process, not just this one.
        if (webView != null) {
            webView.pauseTimers();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.resumeTimers();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // pendingFocus is cleared the first time the window regains focus.
        if (hasFocus && pendingFocus) {
            pendingFocus = false;
        }
    }
}
