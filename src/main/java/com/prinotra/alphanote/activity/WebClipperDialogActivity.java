/*
 * Dialog-styled activity that receives text shared from another app and takes the last URL in it.
 * It fetches that page on a single background thread through WebClipperParseHolder. Meanwhile the
 * user edits a title, with a remaining-character counter, and then cancels or saves. sourceUrl and
 * document are package-visible, so the helper listener and task classes can reach them.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.AppLogUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.jsoup.nodes.Document;

public class WebClipperDialogActivity extends AppCompatActivity {
    /**
     * Title length budget used by updateRemainingCount.
     */
    private static final int MAX_CHARS = 80;

    private Unbinder unbinder;

    @BindView(R.id.web_clipper_cancel_tv)
    TextView cancelTv;
    @BindView(R.id.web_clipper_save_tv)
    TextView saveTv;
    @BindView(R.id.web_clipper_title_et)
    EditText titleEt;
    @BindView(R.id.web_clipper_remaining_tv)
    TextView remainingTv;
    @BindView(R.id.web_clipper_body_rl)
    RelativeLayout bodyRl;

    URL sourceUrl;

    Document document;

    /**
     * Single-thread executor, so page fetches run one at a time off the main thread; onDestroy
     * shuts it down and nulls it.
     */
    private ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The dialog theme is applied before super.onCreate and setContentView, so the window and
        // the inflated layout pick it up.
        setTheme(R.style.web_clipper_dialog);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_web_clipper);

        unbinder = ButterKnife.bind(this);

        handleShareIntent();

        cancelTv.setOnClickListener(new WebClipperCloseListener(this));
        saveTv.setOnClickListener(new WebClipperSaveClickListener(this));

        titleEt.addTextChangedListener(new WebClipperTitleWatcher(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();

        if (executor != null) {
            // shutdownNow interrupts a running fetch and drops any queued one.
            executor.shutdownNow();
            executor = null;
        }
    }

    final void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    final void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // If nothing has focus, a new View stands in, so there is always a view to take a window
        // token from.
        View view = WebClipperDialogActivity.this.getCurrentFocus();
        if (view == null) {
            view = new View(WebClipperDialogActivity.this);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 更新剩余字数
     */
    final void updateRemainingCount(int length) {
        // Example: a length of 30 gives 80 - 30 = 50 in the message; a length above 80 gives a
        // negative count.
        int maxChars = MAX_CHARS;
        String text = "还可以写" + (maxChars - length) + "个字";
        remainingTv.setText(text);
    }

    /**
     * 处理分享的文本内容
     */
    private void handleSharedText(Intent intent) {
        // Only EXTRA_TEXT is read; a share with no text leaves sourceUrl null and fetches nothing.
        String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (sharedText != null) {
            sourceUrl = parseUrl(sharedText);
            fetchPage();
        }
    }

    /**
     * 拿到分享文本中的最后一个网址
     */
    private URL parseUrl(String text) {
        // The text is split on runs of whitespace, and each token is tried as a URL. A later token
        // that parses overwrites an earlier one, so the last valid URL wins; if none parses, the
        // result is null.
        String[] characters = text.split("\\s+");
        URL url = null;

        for (String character : characters) {
            try {
                url = new URL(character);
            } catch (MalformedURLException e) {
                // Every token that is not a URL, usually most of the words, is logged and skipped.
                AppLogUtil.logMessage("WEBCLIPPER", e.getMessage());
            }
        }

        return url;
    }

    /**
     * 访问网站
     */
    private void fetchPage() {
        // With no parsed URL nothing is scheduled.
        if (sourceUrl != null) {
            executor.execute(new WebClipperParseHolder(this));
        }
    }

    /**
     * 接收分享内容
     */
    private void handleShareIntent() {
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type) || "image/*".equals(type)) {
                handleSharedText(intent);
            }
        }
    }
}
