/*
 * Opens a link in a WebView and shares the matching local file. The static start puts the link and
 * the file path into the intent. onCreate titles the screen with the file's name, enables
 * JavaScript, keeps navigation inside the view and loads the link. The WebView is destroyed
 * together with the activity.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.LifecycleActivity;
import com.prinotra.alphanote.util.ShareUtil;

import java.io.File;

/**
 * Plays or shows a downloaded web page, audio or video file from its link; the more button shares
 * the downloaded file.
 */
public class DocLinkWebViewActivity extends LifecycleActivity {
    private static final String KEY_URL = "url";
    private static final String KEY_PATH = "path";

    @BindView(R.id.doc_link_title_tv)
    TextView titleTv;
    @BindView(R.id.doc_link_webview)
    WebView webView;

    /**
     * Path from the intent. It must be present, because its name becomes the title and the file is
     * the share target.
     */
    private String filePath;

    public static void start(Context context, String url, String filePath) {
        Intent intent = new Intent(context, DocLinkWebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_PATH, filePath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_link_web_view);
        ButterKnife.bind(this);
        filePath = getIntent().getStringExtra(KEY_PATH);
        // Only the last part of the path is shown, so "/x/y/talk.mp3" gives "talk.mp3".
        titleTv.setText(new File(filePath).getName());
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient set, links open inside this view instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy; no method of webView may be called after this point.
        webView.destroy();
        super.onDestroy();
    }

    @OnClick({R.id.doc_link_back_iv, R.id.doc_link_more_iv})
    public void onViewClick(View view) {
        if (view.getId() == R.id.doc_link_back_iv) {
            finish();
        } else if (view.getId() == R.id.doc_link_more_iv) {
            // Shares the local file at filePath, not the URL that was loaded.
            ShareUtil.shareFile(this, filePath);
        }
    }
}
