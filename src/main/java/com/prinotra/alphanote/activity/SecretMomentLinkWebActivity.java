/*
 * Displays a shared link in a WebView and lets the user share it through WeChatShare or copy it.
 * start() stores the link in a static field and launches the screen in a new task. onCreate closes
 * at once when that field is null; otherwise it fills the top bar, starts a background download of
 * the link's picture on a one-thread executor, configures the WebView and loads the page.
 * showShareDialog registers this activity as the dialog's listener, so row taps come back to
 * onClick. onDestroy tears down the WebView, then the bindings, then the executor.
 */
package com.prinotra.alphanote.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.LifecycleActivity;
import com.prinotra.alphanote.entity.SecretMomentLink;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.WeChatShare;
import com.prinotra.alphanote.widget.ShareDialog;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public class SecretMomentLinkWebActivity extends LifecycleActivity implements View.OnClickListener {
    @BindView(R.id.secret_moment_webview_wv)
    WebView webView;

    @BindView(R.id.top_bar_back_btn)
    ImageView topBarBackBtn;

    @BindView(R.id.top_bar_title_view)
    TextView topBarTitle;

    @BindView(R.id.top_bar_save_tv)
    TextView shareBtnTv;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private Unbinder unbinder;

    /**
     * Share thumbnail, which shareLink reads. Nothing in this class assigns it, so it holds
     * whatever another class in the package sets, or null.
     */
    Bitmap shareBitmap;

    /**
     * A single worker thread, so picture downloads run one at a time off the main thread.
     * onDestroy shuts it down and nulls it.
     */
    private ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);

    /**
     * Kept so onClick can dismiss the dialog that showShareDialog opened most recently.
     */
    private ShareDialog shareDialog;

    /**
     * The link is handed over statically by start(); when the screen is restored in a new process
     * without it, the screen closes.
     */
    static SecretMomentLink link;

    WebViewClient webViewClient = new SecretMomentWebViewClient(this);

    /**
     * 辅助WebView处理Javascript的对话框,网站图标,网站title,加载进度等
     */
    WebChromeClient webChromeClient = new SecretMomentWebChromeClient(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_secret_moment_webview);
        super.onCreate(savedInstanceState);
        // Binding happens before the null check, so even a screen that finishes early has an
        // unbinder for onDestroy to use.
        unbinder = ButterKnife.bind(this);
        if (link == null) {
            finish();
            return;
        }
        initStatusBar(true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        topBarBackBtn.setOnClickListener(new SecretMomentLinkWebCloseListener(this));
        // A null text leaves the layout's default title in place.
        if (link.getText() != null) {
            topBarTitle.setText(link.getText());
        }
        shareBtnTv.setVisibility(View.VISIBLE);
        shareBtnTv.setText("分享");
        shareBtnTv.setTypeface(null, Typeface.BOLD);
        shareBtnTv.setOnClickListener(new SecretMomentLinkClickListener(this));
        // Runs on the executor thread; onCreate does not wait for it to finish.
        downloadPicture(link.getPicUrl());
        initWebSettings();
        // Posted through runOnUiThread, so the link loads on the main thread.
        loadLink();
    }

    private void loadLink(){
        // onCreate already runs on the main thread, so runOnUiThread runs the runnable immediately
        // rather than queuing it.
        runOnUiThread(new SecretMomentLinkRunnable(this));
    }

    public static void start(Context context, SecretMomentLink item) {
        link = item;
        Intent intent = new Intent(context, SecretMomentLinkWebActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers start the screen from a context that is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    final void showShareDialog() {
        // With this activity as the click listener, taps on the share rows arrive in onClick.
        shareDialog = new ShareDialog.ShareDialogBuilder(this).setOnClickListener(this).build();
        shareDialog.show();
    }

    private void initWebSettings() {
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are enabled. Zoom works by gesture with the on-screen buttons
        // hidden, and pages open zoomed out to fit the width.
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        // setMediaPlaybackRequiresUserGesture exists only from API 17, hence the version check.
        // Passing false lets media start without a tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
    }

    /**
     * scene selects the target, either SCENE_TIMELINE or SCENE_SESSION as chosen in onClick. The
     * description is always the fixed text "Shared".
     */
    private void shareLink(int scene) {
        String title = link.getText();
        String url = link.getLink();
        WeChatShare.getInstance().shareWebpage(title,
                "Shared", url, shareBitmap, scene);
    }

    private void downloadPicture(String url) {
        executor.execute(new PictureDownloadTask(this, url));
    }

    @Override
    public void onClick(View view) {
        // The dialog closes before any choice is handled. Ids other than the three rows do nothing
        // further.
        shareDialog.dismiss();
        switch (view.getId()) {
            case R.id.share_timeline_rl:
                shareLink(WeChatShare.SCENE_TIMELINE);
                break;
            case R.id.share_message_rl:
                shareLink(WeChatShare.SCENE_SESSION);
                break;
            case R.id.share_copy_link_rl:
                // Copies the raw URL as plain text labelled SECRET, then confirms with a short
                // toast.
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("SECRET", link.getLink());
                clipboardManager.setPrimaryClip(clipData);
                ToastUtil.showShortToastRes(this, R.string.toast_copy_url_successful);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is stopped and destroyed before unbind, because unbind sets this field to
        // null.
        if (webView != null) {
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
        unbinder.unbind();
        if (executor != null) {
            // shutdownNow interrupts a picture download that is still running.
            executor.shutdownNow();
            executor = null;
        }
    }
}
