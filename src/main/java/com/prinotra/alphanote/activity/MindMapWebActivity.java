/*
 * Shows a mind map as a web page in a WebView with two tabs: one loads the default URL and the
 * other the distribution URL, both passed in as intent extras by start. onCreate reads the extras,
 * wires the buttons, tab control and WebView, then loads the default tab. loadTab records the URL
 * on screen in currentUrl, which sharing later uses. showShareDialog builds a dialog whose rows
 * call back into onClick to send the current URL and root title to WeChat or to copy the link.
 * onResume calls the page's reset() script, and onDestroy tears down the WebView before unbinding
 * the views.
 */
package com.prinotra.alphanote.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.LifecycleActivity;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.WeChatShare;
import com.prinotra.alphanote.widget.ShareDialog;
import com.sevenheaven.segmentcontrol.SegmentControl;

public class MindMapWebActivity extends LifecycleActivity implements View.OnClickListener{
    @BindView(R.id.mindmap_tabs)SegmentControl mindMapTabs;
    /**
     * These extra keys are shared by start and onCreate, so changing one on only one side breaks
     * the hand-off.
     */
    private static final String DEFAULT_URL_KEY = "defaultUrl";
    private static final String DISTRIBUTION_URL_KEY = "distributionUrl";
    private static final String ROOT_TITLE_KEY = "root_title";
    private ShareDialog shareDialog;
    /**
     * Holds the URL of the tab on screen; onClick shares this URL.
     */
    private String currentUrl;
    private String defaultUrl;
    private String distributionUrl;
    private String rootTitle;

    @BindView(R.id.mind_map_webv)WebView webView;
    private Unbinder unbinder;
    /**
     * Created at field initialisation with this activity and attached to the WebView in
     * initWebView.
     */
    WebViewClient webViewClient = new MindMapWebViewClient(this);

    @SuppressLint("LongLogTag")
    final void showShareDialog(){
        // The activity is the dialog's click listener, so every row tap lands in onClick.
        shareDialog = new ShareDialog.ShareDialogBuilder(MindMapWebActivity.this).setOnClickListener(this).build();
        shareDialog.show();
        // Rows are looked up after show(). The save-image row is hidden and the copy-link row
        // shown, so only link-based sharing is offered.
        RelativeLayout rlCopyLink = (RelativeLayout)shareDialog.findViewById(R.id.share_copy_link_rl);
        RelativeLayout rlSaveImage = (RelativeLayout)shareDialog.findViewById(R.id.share_save_image_rl);
        if (rlSaveImage.getVisibility() == View.VISIBLE)
            rlSaveImage.setVisibility(View.GONE);
        if (rlCopyLink.getVisibility() == View.GONE)
            rlCopyLink.setVisibility(View.VISIBLE);
    }

    // 加载Tab对应的页面
    private static final int TAB_ORIGINAL = 0;
    private static final int TAB_DISTRIBUTION = 1;

    /**
     * An unknown tab value loads nothing and leaves currentUrl as it was.
     */
    final void loadTab(int tabValue) {
        switch (tabValue) {
            case TAB_ORIGINAL:
                loadUrl(defaultUrl);
                currentUrl = defaultUrl;
                break;
            case TAB_DISTRIBUTION:
                loadUrl(distributionUrl);
                currentUrl = distributionUrl;
                break;
            default:
                break;
        }
    }

    private void loadUrl(String url) {
        // The load is posted to the UI thread; when the caller is already on it, runOnUiThread
        // runs the load at once.
        runOnUiThread(new MindMapLoadUrlRunnable(this,url));
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();

        // With LOAD_NO_CACHE, pages are fetched from the network instead of the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(true);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        // 开启 JavaScript支持
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        // The initial scale is a percentage chosen from the display width in pixels. For example,
        // a width of 600 is not above 650 but is above 520, so 150 is used; widths of 300 or less
        // get 100.
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = manager.getDefaultDisplay().getWidth();
        // 根据屏幕宽度设置初始缩放比例
        if (width > 650) {
            webView.setInitialScale(180);
        }
        else if(width > 520){
            webView.setInitialScale(150);
        }
        else if(width > 450){
            webView.setInitialScale(140);
        }
        else if(width > 300){
            webView.setInitialScale(120);
        }
        else{
            webView.setInitialScale(100);
        }
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        // The client is attached after all settings, and onCreate calls this before loadTab, so
        // the first page load already uses them.
        webView.setWebViewClient(webViewClient);
    }

    @SuppressLint({"LongLogTag", "NewApi"})
    @Override
    public void onClick(View v) {
        // The user name is read on every tap and passed as the share's user name.
        String name = PreferenceHelper.getUserInfo(this).getName();
        // Both WeChat rows share currentUrl with rootTitle as the description and no bitmap; they
        // differ only in scene.
        switch (v.getId()) {
            case R.id.share_message_rl:
                shareContent(WeChatShare.SCENE_SESSION,null,name,rootTitle,currentUrl);
                break;
            case R.id.share_timeline_rl:
                shareContent(WeChatShare.SCENE_TIMELINE,null,name,rootTitle,currentUrl);
                break;
            case R.id.share_copy_link_rl:
                shareDialog.share(currentUrl,name,rootTitle,null,v.getId());
                break;
            default:
                break;
        }
        // The dialog is dismissed after any tap, including unknown ids.
        shareDialog.dismiss();
    }

    @Override
    @SuppressLint("LongLogTag")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_mindmap);
        unbinder = ButterKnife.bind(this);
        initStatusBar(true);
        mindmapBackBtn.setOnClickListener(new MindMapCloseListener(this));
        mindmapShareBtn.setOnClickListener(new MindMapWebClickListener(this));
        // Missing extras leave the URLs null; only an empty root title is replaced by a default.
        defaultUrl = getIntent().getStringExtra(DEFAULT_URL_KEY);
        distributionUrl = getIntent().getStringExtra(DISTRIBUTION_URL_KEY);
        rootTitle = getIntent().getStringExtra(ROOT_TITLE_KEY);
        // currentUrl starts on the default URL, matching the tab that loadTab loads below.
        currentUrl = defaultUrl;
        if(TextUtils.isEmpty(rootTitle)){
            rootTitle = "笔记";
        }
        webView.setHorizontalScrollBarEnabled(false);//禁止水平滚动条
        webView.setDrawingCacheEnabled(true);
        mindMapTabs.setOnSegmentControlClickListener(new MindMapSegmentChangeListener(this));
        // Settings and the client must be in place before the first load, which is why initWebView
        // runs before loadTab.
        initWebView();
        loadTab(TAB_ORIGINAL);
    }

    @Override
    protected void onDestroy() {
        // Loading is stopped, child views removed and the WebView destroyed before
        // super.onDestroy; then the field is set to null.
        if (webView != null) {
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
        // Unbinding runs last, and it throws if the bindings were already cleared.
        unbinder.unbind();
    }

    // 调用网页中的 reset() 重置页面状态
    @Override
    protected void onResume() {
        // Runs the page's reset() script on every resume, including the first one right after
        // onCreate.
        webView.loadUrl("javascript:reset()");
        super.onResume();
    }

    /**
     * @param rootTitle root页面中的内容
     * @param defaultUrl 原始内容的url
     * @param distributionUrl 分布内容的url
     */
    public static void start(Context context,String rootTitle,String defaultUrl,String distributionUrl) {
        // FLAG_ACTIVITY_NEW_TASK lets callers pass a context that is not an activity.
        Intent intent = new Intent(context, MindMapWebActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(ROOT_TITLE_KEY,rootTitle);
        intent.putExtra(DEFAULT_URL_KEY,defaultUrl);
        intent.putExtra(DISTRIBUTION_URL_KEY,distributionUrl);
        context.startActivity(intent);
    }

    @BindView(R.id.mindmap_top_back_btn)ImageView mindmapBackBtn;
    @BindView(R.id.mindmap_top_share_icon)ImageView mindmapShareBtn;

    private void shareContent(int scene,Bitmap bitmap,String username,String description,String url){
        // The argument order differs from this method's own: WeChatShare takes the bitmap and
        // scene last.
        WeChatShare.getInstance().shareWebpage(username,description,url,bitmap,scene);
    }

}
