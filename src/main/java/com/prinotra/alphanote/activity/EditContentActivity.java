/*
 * Edits an article body as styled text and sends it back as HTML to the screen that opened it. The
 * incoming HTML is parsed into spans in an EditText, where the selected range can be made bold,
 * coloured, or cleared of colour and bold by splitting and re-adding spans. Voice dictation
 * through NotePresenter inserts recognised text at a saved cursor position and stops once the text
 * would pass 500 characters. The fields currentText, cursorPosition and isRecording are shared by
 * the click handler, the presenter callbacks and closeScreen. Closing serialises the spans with
 * HtmlSerializer and finishes with result code 11, returning the article position and the HTML.
 */
package com.prinotra.alphanote.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import pub.devrel.easypermissions.EasyPermissions;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.TopBarActivity;
import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.TrackEvents;
import com.prinotra.alphanote.view.NoteEditView;
import com.prinotra.alphanote.voice.NotePresenter;
import com.prinotra.alphanote.widget.AudioWaveView;
import com.prinotra.alphanote.fragment.PermissionDialogFragment;
import com.prinotra.alphanote.widget.knife.HtmlSerializer;

/**
 * The activity is its own presenter view and volume listener, so NotePresenter calls straight back
 * into showTip, showWarning and onVolumeChanged; most other NoteEditView callbacks have no body
 * here.
 */
public class EditContentActivity extends TopBarActivity implements View.OnClickListener, NoteEditView, NotePresenter.NotePresenterListener {

    @BindView(R.id.edit_content_et)
    EditText contentEditText;
    @BindView(R.id.edit_content_voice_rl)
    RelativeLayout editVoiceRl;
    @BindView(R.id.edit_content_stop_iv)
    ImageView editVoiceStopIv;
    @BindView(R.id.edit_content_style_rl)
    RelativeLayout editStyleRl;
    @BindView(R.id.edit_content_erase_rl)
    RelativeLayout eraseRl;
    @BindView(R.id.edit_content_bold_rl)
    RelativeLayout boldTextRl;
    @BindView(R.id.edit_content_red_rl)
    RelativeLayout redTextRl;
    @BindView(R.id.edit_content_orange_rl)
    RelativeLayout orangeTextRl;
    @BindView(R.id.edit_content_yellow_rl)
    RelativeLayout yellowTextRl;
    @BindView(R.id.edit_content_green_rl)
    RelativeLayout greenTextRl;
    @BindView(R.id.edit_content_blue_rl)
    RelativeLayout blueTextRl;
    @BindView(R.id.edit_content_violet_rl)
    RelativeLayout violetTextRl;
    @BindView(R.id.edit_content_gray_rl)
    RelativeLayout grayTextRl;
    @BindView(R.id.edit_content_audio_wave)
    AudioWaveView audioWaveView;

    /**
     * Created in initViews; started from onClick and stopped by showStyleBar or closeScreen.
     */
    NotePresenter speechPresenter;

    /**
     * Position passed in by the caller, -1 when the extra is absent, handed back unchanged in
     * closeScreen.
     */
    private int articleIndex;
    private String contentHtml;        //html格式文本
    /**
     * Set when dictation starts and cleared by stopVoiceInput or closeScreen, which uses it to
     * decide whether recognition must be stopped first.
     */
    boolean isRecording = false;
    boolean isVoiceInitialized = false;
    /**
     * Snapshot of the editor text taken when dictation starts; showTip rebuilds the editor from it
     * and then replaces it with the updated text, so successive results accumulate.
     */
    public CharSequence currentText;
    /**
     * Insertion point for dictated text, captured with currentText and advanced by showTip after
     * each result.
     */
    private int cursorPosition;
    /**
     * Latest level reported through onVolumeChanged.
     */
    float volume;
    /**
     * Read from the selected text's spans on every bold click, so it follows the actual spans
     * when the selection changes between clicks.
     */
    private boolean isBoldActive = false;       //Bold 开关状态，点击打开和关闭

    @Override
    protected void onPause() {
        super.onPause();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard with HIDE_NOT_ALWAYS as the hide flag when the activity
        // pauses.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void initViews() {
        speechPresenter = new NotePresenter(this);
        // attachView routes recognition results to this activity; setVolumeListener routes level
        // changes to onVolumeChanged.
        speechPresenter.attachView(this);
        speechPresenter.setVolumeListener((NotePresenter.NotePresenterListener)this);
        contentEditText.addTextChangedListener(new ArticleTextWatcher(this));
        centerTitle();
        titleView.setText(getResources().getText(R.string.article_content_title));
        articleIndex = getIntent().getIntExtra(EditArticleActivity.EXTRA_CURRENT_POSITION, -1);
        contentHtml = getIntent().getStringExtra(EditArticleActivity.EXTRA_CURRENT_CONTENT);
        // Null or empty content leaves the editor blank.
        if (contentHtml != null && contentHtml.length() > 0) {

            // The p tags are stripped before parsing so Html.fromHtml does not add paragraph
            // breaks around the body.
            Spanned spanned = Html.fromHtml(contentHtml.replaceAll("<p>", "").replaceAll("</p>", ""));
            contentEditText.setText(spanned);
            // The cursor starts at the end of the loaded text.
            contentEditText.setSelection(spanned.length());
        }
        contentEditText.requestFocus();
        //右上角语音听写按钮点击即开始听写
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setImageResource(R.mipmap.note_editor_speech);
        rightIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.top_bar_right_icon) {
            TrackEvents.trackEvent(this, TrackEvents.SOCIAL_EDIT_VOICE_INPUT);
            if (PermissionDialogFragment.hasRecordAudioPermission(this)) {
                // Both the text and the cursor are captured before recognition starts; each later
                // result is inserted relative to this snapshot.
                currentText = contentEditText.getText();
                cursorPosition = contentEditText.getSelectionStart();
                // Dictation only starts below the limit: 499 characters starts it, 500 shows the
                // limit toast instead.
                if (currentText.length() < 500) {
                    isRecording = true;
                    speechPresenter.startRecognition();
                    // The voice bar replaces the style bar, and the icon and editor are disabled
                    // so nothing can change the text under the saved cursor while recognition
                    // runs.
                    editVoiceRl.setVisibility(View.VISIBLE);
                    editStyleRl.setVisibility(View.GONE);
                    rightIcon.setImageResource(R.mipmap.note_editor_speech_unclick);
                    rightIcon.setClickable(false);
                    contentEditText.setEnabled(false);
                    // Starts the audio wave refresher on the main-thread handler.
                    handler.post(audioWaveRunnable);
                } else
                    ToastUtil.showLongToastRes(this, R.string.toast_note_article_item_text_num);
            } else {
                // Without the permission the request is made and nothing else happens; the user
                // has to tap again after granting.
                PermissionDialogFragment.requestRecordAudioPerm(this);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base onCreate already runs with this
        // content view in place.
        setContentView(R.layout.activity_edit_content);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back saves and finishes through closeScreen; the event is then still passed on to
            // super.
            closeScreen();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to EasyPermissions first; for RECORD_AUDIO the same results are also handed
        // to the settings dialog helper with the explanation text.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        for (String permission : permissions) {
            if (permission.equalsIgnoreCase(Manifest.permission.RECORD_AUDIO)) {
                PermissionDialogFragment.showSettingsDialog(permissions, grantResults, this, R.string.explain_setting_record_audio_perm);
            }
        }
    }

    @Override
    public void showWarning(String content) {
        if (contentEditText != null) {
            if (!TextUtils.isEmpty(currentText))//防止出现空text情况
                contentEditText.setText(currentText);
            // Unlike showTip, this does not advance cursorPosition or replace currentText, so the
            // next result is inserted against the same snapshot.
            contentEditText.getText().insert(cursorPosition, content);
            if (currentText.length() + content.length() <= 500) {
                contentEditText.setSelection(cursorPosition + content.length());
            } else {
                // Example: 490 characters in the snapshot and a 20-character result give 510, so
                // the cursor goes 10 past the old position and dictation is stopped.
                int warningCount = 500 - currentText.length();
                contentEditText.setSelection(cursorPosition + warningCount);
                stopVoiceInput();
                ToastUtil.showLongToastRes(this,R.string.toast_note_article_item_text_num);
            }
        }
    }

    /**
     * ButterKnife binds these IDs to this method; each colour button resolves its colour resource
     * and hands it to applyTextColor.
     */
    @OnClick({R.id.edit_content_red_rl, R.id.edit_content_orange_rl, R.id.edit_content_yellow_rl,
            R.id.edit_content_green_rl, R.id.edit_content_blue_rl, R.id.edit_content_violet_rl,
            R.id.edit_content_gray_rl, R.id.edit_content_stop_iv, R.id.edit_content_bold_rl, R.id.edit_content_erase_rl})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.edit_content_stop_iv://停止语音写入
                stopVoiceInput();
                break;
            case R.id.edit_content_erase_rl:
                clearStyles();
                break;
            case R.id.edit_content_bold_rl:
                toggleBoldStyle();
                break;
            case R.id.edit_content_red_rl:
                applyTextColor(getResources().getColor(R.color.edit_content_text_red));
                break;
            case R.id.edit_content_orange_rl:
                applyTextColor(getResources().getColor(R.color.edit_content_text_orange));
                break;
            case R.id.edit_content_yellow_rl:
                applyTextColor(getResources().getColor(R.color.edit_content_text_yellow));
                break;
            case R.id.edit_content_green_rl:
                applyTextColor(getResources().getColor(R.color.edit_content_text_green));
                break;
            case R.id.edit_content_blue_rl:
                applyTextColor(getResources().getColor(R.color.edit_content_text_blue));
                break;
            case R.id.edit_content_violet_rl:
                applyTextColor(getResources().getColor(R.color.edit_content_text_violet));
                break;
            case R.id.edit_content_gray_rl:
                applyTextColor(getResources().getColor(R.color.edit_content_text_gray));
                break;
        }
    }

    /**
     * 清除字体颜色和粗体风格
     */
    private void clearStyles() {
        // With an empty selection (start equals end) nothing is changed.
        int selStart = contentEditText.getSelectionStart();
        int selEnd = contentEditText.getSelectionEnd();

        if (selStart == selEnd) {
            return;
        }

        Spannable text = contentEditText.getText();

        //找出所有的ForegroundColorSpan，并删除之。
        ForegroundColorSpan[] spans = text.getSpans(selStart, selEnd, ForegroundColorSpan.class);

        // Each colour span touching the selection is removed, and the parts lying outside it are
        // re-added in the same colour. Example: red over 0–10 with selection 3–6 leaves red on 0–3
        // and 6–10.
        for (ForegroundColorSpan span : spans) {
            int color = span.getForegroundColor();
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);

            text.removeSpan(span);

            if (spanStart < selStart) {
                text.setSpan(new ForegroundColorSpan(color), spanStart, selStart,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            if (spanEnd > selEnd) {
                text.setSpan(new ForegroundColorSpan(color), selEnd, spanEnd,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        StyleSpan styles[] = text.getSpans(selStart, selEnd, StyleSpan.class);

        // Style spans are split the same way, but the pieces kept outside the selection are always
        // re-created as Typeface.BOLD, whatever style the removed span had.
        for (StyleSpan span : styles) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);

            text.removeSpan(span);

            if (start < selStart) {
                text.setSpan(new StyleSpan(Typeface.BOLD), start, selStart,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            if (end > selEnd) {
                text.setSpan(new StyleSpan(Typeface.BOLD), selEnd, end,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        // Re-selects the range so the user can apply another style to it.
        contentEditText.setSelection(selStart, selEnd);

    }
    /**
     * 将选中区域字体设置为粗体，再点击则恢复。
     */
    private void toggleBoldStyle() {
        // An empty selection makes no change.
        int selStart = contentEditText.getSelectionStart();
        int selEnd = contentEditText.getSelectionEnd();

        if (selStart == selEnd) {
            return;
        }

        Spannable text = contentEditText.getText();
        // The whole selection decides the action: if any character is not bold, one bold span is
        // laid over all of it. Example: selection 2–5 with only 2–4 bold becomes bold from 2 to 5.
        isBoldActive = isRangeBold(text, selStart, selEnd);

        if (!isBoldActive) {
            text.setSpan(new StyleSpan(Typeface.BOLD), selStart, selEnd,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            // When every character is already bold, the overlapping spans are removed and only
            // their parts outside the selection are restored as bold.
            StyleSpan styles[] = text.getSpans(selStart, selEnd, StyleSpan.class);

            for (StyleSpan span : styles) {
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);

                text.removeSpan(span);

                if (start < selStart) {
                    text.setSpan(new StyleSpan(Typeface.BOLD), start, selStart,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }

                if (end > selEnd) {
                    text.setSpan(new StyleSpan(Typeface.BOLD), selEnd, end,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
        }

        contentEditText.setSelection(selStart, selEnd);

    }

    /**
     * True only when each index in [start, end) is covered by a StyleSpan whose style has the BOLD
     * bit, so BOLD_ITALIC also counts. getSpans can return spans that only touch i, hence the
     * explicit start <= i < end check. An empty range returns true, but both callers return early
     * on an empty selection.
     */
    private boolean isRangeBold(Spannable text, int start, int end) {
        for (int i = start; i < end; i++) {
            boolean bold = false;
            for (StyleSpan span : text.getSpans(i, i + 1, StyleSpan.class)) {
                if ((span.getStyle() & Typeface.BOLD) != 0
                        && text.getSpanStart(span) <= i && text.getSpanEnd(span) > i) {
                    bold = true;
                }
            }
            if (!bold) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stopping recognition here means every path that ends dictation through the style bar also
     * stops the presenter.
     */
    private void showStyleBar() {
        editVoiceRl.setVisibility(View.GONE);
        editStyleRl.setVisibility(View.VISIBLE);
        speechPresenter.stopRecognition();
    }

    /**
     * Restores the icon, its clickability and the editor before handing over to showStyleBar.
     */
    private void stopVoiceInput() {
        rightIcon.setImageResource(R.mipmap.note_editor_speech);
        rightIcon.setClickable(true);
        contentEditText.setEnabled(true);
        isRecording = false;
        showStyleBar();
    }

    private void applyTextColor(int color) {
        int selStart = contentEditText.getSelectionStart();
        int selEnd = contentEditText.getSelectionEnd();

        // An empty selection makes no change.
        if (selStart == selEnd) {
            return;
        }

        Spannable text = contentEditText.getText();
        //先查找是否含有这个区间的颜色设置，有则先删除再添加
        ForegroundColorSpan[] spans = text.getSpans(selStart, selEnd, ForegroundColorSpan.class);

        // Existing colour spans are split around the selection first, so the new colour is the
        // only one this method leaves over it. Example: blue over 0–8, green applied to 2–4 gives
        // blue 0–2, green 2–4, blue 4–8.
        for (ForegroundColorSpan span : spans) {
            int spanColor = span.getForegroundColor();
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);

            text.removeSpan(span);

            if (spanStart < selStart) {
                text.setSpan(new ForegroundColorSpan(spanColor), spanStart, selStart,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            if (spanEnd > selEnd) {
                text.setSpan(new ForegroundColorSpan(spanColor), selEnd, spanEnd,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        // SPAN_EXCLUSIVE_INCLUSIVE makes text typed at the end of the range take the colour as
        // well.
        text.setSpan(new ForegroundColorSpan(color), selStart, selEnd,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        contentEditText.setSelection(selStart, selEnd);
    }

    @Override
    protected void closeScreen() {
        TrackEvents.trackEvent(this, TrackEvents.SOCIAL_EDIT_SAVE);
        // Recognition still running is stopped before the text is read, so the result reflects
        // what is in the editor now.
        if (isRecording) {
            isRecording = false;
            rightIcon.setClickable(true);
            editVoiceRl.setVisibility(View.GONE);
            editStyleRl.setVisibility(View.VISIBLE);
            speechPresenter.stopRecognition();
        }
        Intent intent = new Intent();
        intent.putExtra(EditArticleActivity.EXTRA_CURRENT_POSITION, articleIndex);
        // The spans are serialised back to HTML and returned with the original position under
        // result code 11.
        String content = HtmlSerializer.toHtml(contentEditText.getText());
        intent.putExtra(EditArticleActivity.EXTRA_CURRENT_CONTENT, content);
        setResult(11, intent);
        finish();
    }

    @Override
    public void showData(NoteItem noteItem) {
        // Forwards to showNoteItem, which has no body, so nothing is shown.
        showNoteItem(noteItem);
    }

    @Override
    public void onVolumeChanged(float volume) {
        this.volume = volume;
    }

    @Override
    public void showTip(String content) {
        // pos is the length before this result is added; the limit check below compares against
        // it.
        int pos = currentText.length();
        contentEditText.setText(currentText);
        contentEditText.getText().insert(cursorPosition, content);
        currentText = contentEditText.getText();
        //括号内的参数是未添加信息时的文字数量
        if (content.length() + pos <= 500) {
            cursorPosition = cursorPosition + content.length();
            contentEditText.setSelection(cursorPosition);
        } else {
            //括号内的参数是未添加信息时的文字数量，添加的是识别文字和未添加之前的文字时允许的文字数量
            int warningCount = 500 - pos;
            cursorPosition = cursorPosition + warningCount;
            contentEditText.setSelection(cursorPosition);
            stopVoiceInput();
            ToastUtil.showLongToastRes(this,R.string.toast_note_article_item_text_num);
        }
    }

    @Override
    public void showNote(NoteItem noteItems) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setNoteTag(String noteTag) {

    }

    @Override
    public void saveImage(Bitmap bit, String filename) {

    }

    @Override
    public void insertMedia(String filePath, String filename, int type) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showImageUrl(String image) {

    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String message) {
        // Delegates to showLoading(), which has no body.
        showLoading();
    }

    @Override
    public void updateTitle(String title, String summary) {

    }

    @Override
    public void finishEdit() {

    }

    public void showNoteItem(NoteItem item) {

    }

    /**
     * Created with the activity on the main thread, so posted runnables run on the UI thread.
     */
    Handler handler = new Handler();
    /**
     * Built with this activity and posted from onClick when dictation starts.
     */
    Runnable audioWaveRunnable = new AudioWaveRefresher(this);
}
