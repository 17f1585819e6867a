/*
 * Records a new voice note with live speech-to-text, or plays back a saved one; the mode depends
 * on whether the id extra is present. In record mode a VoiceRecognitionPresenter drives recording
 * and calls back through VoiceView (appendText, showFinalText, showPartialResult). Those callbacks
 * fill text blocks that are placed down the page by elapsed time, beside a VoiceTimeLine. One
 * block at a time is open in currentTextView until finishCurrentText closes it into contentBeans.
 * In playback mode, showData rebuilds the marks and text from the loaded note and prepares a
 * MediaPlayer, and a 50 ms RxJava interval ticks while recording or playback runs.
 */
package com.prinotra.alphanote.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.base.TopBarActivity;
import com.prinotra.alphanote.entity.VoiceInfo;
import com.prinotra.alphanote.entity.VoiceNoteContent;
import com.prinotra.alphanote.fragment.PermissionDialogFragment;
import com.prinotra.alphanote.util.DateUtil;
import com.prinotra.alphanote.util.DensityUtil;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.MediaPlayerUtil;
import com.prinotra.alphanote.util.TimeUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.voice.VoiceRecognitionPresenter;
import com.prinotra.alphanote.view.VoiceView;
import com.prinotra.alphanote.widget.BaseAlertDialog;
import com.prinotra.alphanote.widget.RoundImageView;
import com.prinotra.alphanote.widget.ShareDialog;
import com.prinotra.alphanote.widget.VoiceTimeLine;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.EasyPermissions;

public class EditVoiceActivity extends TopBarActivity implements VoiceView, View.OnClickListener {
    /**
     * Intent extra key for the voice note id; when it is absent, initViews picks record mode.
     */
    public static final String VOICE_INFO_EXTRA = "voice_info";

    @BindView(R.id.voicd_state_rl)
    RelativeLayout mVoicdStateRl;
    @BindView(R.id.audio_record_iv)
    RoundImageView mAudioRecordIv;
    @BindView(R.id.audio_mark_iv)
    ImageView mAudioMarkIv;
    @BindView(R.id.audio_done_iv)
    ImageView mAudioDoneIv;
    @BindView(R.id.record_state_tv)
    TextView mRecordStateTv;
    @BindView(R.id.robot_iv)
    ImageView mRobotIv;
    @BindView(R.id.record_time_line_vtl)
    VoiceTimeLine mRecordTimeLineVtl;
    @BindView(R.id.record_time_line_scl)
    ScrollView mRecordTimeLineView;
    @BindView(R.id.edit_voice_text_rl)
    RelativeLayout textRelativeLayout;

    /**
     * Used both to record and recognize speech and to load a saved note by id; it is released in
     * onDestroy.
     */
    VoiceRecognitionPresenter recorder;
    VoiceInfo voiceInfo;
    /**
     * Open text block receiving recognized text, or null when none is open, in which case
     * appendText and showFinalText do nothing; its tag holds the block's ContentBean.
     */
    TextView currentTextView;
    /**
     * True only when the screen was started without a note id.
     */
    boolean recordMode;
    MediaPlayer mediaPlayer;
    /**
     * Closed text blocks in the order finishCurrentText closed them.
     */
    List<VoiceInfo.ContentBean> contentBeans = new ArrayList<>();
    /**
     * Non-null while the interval runs; startTimer checks it to avoid subscribing twice.
     */
    io.reactivex.disposables.Disposable timerDisposable;
    /**
     * Text already committed to the open block; interim recognition text is shown after it.
     */
    private String pendingText;
    /**
     * Dialogs are kept so a new one can dismiss the previous instance first; shareDialog is also
     * dismissed in onDestroy.
     */
    ShareDialog shareDialog;
    BaseAlertDialog alarmDialog;
    BaseAlertDialog doneDialog;

    /**
     * Opens a saved note in playback mode; FLAG_ACTIVITY_NEW_TASK lets a non-activity context
     * start it.
     */
    public static void start(Context context, @NonNull String voiceInfoId) {
        Intent intent = new Intent(context, EditVoiceActivity.class);
        intent.putExtra(VOICE_INFO_EXTRA, voiceInfoId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Without the id extra the screen opens in record mode.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, EditVoiceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * After EasyPermissions has the result, each requested permission that is audio or storage
     * gets its own explanation string, passed with grantResults to
     * PermissionDialogFragment.showSettingsDialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        for (String permission : permissions) {
            if (permission.equalsIgnoreCase(Manifest.permission.RECORD_AUDIO)) {
                PermissionDialogFragment.showSettingsDialog(permissions, grantResults, this, R.string.explain_setting_record_audio_perm);
            } else if (permission.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionDialogFragment.showSettingsDialog(permissions, grantResults, this, R.string.explain_setting_sd_card_perm);
            }
        }
    }

    @Override
    protected void initViews() {
        // Recognition is started before the mode is known, so it runs in both modes.
        recorder = new VoiceRecognitionPresenter(this);
        recorder.attachView(this);
        recorder.startRecognition(this);
        String voiceId = getIntent().getStringExtra(VOICE_INFO_EXTRA);
        titleView.setText(R.string.voice_note_title);
        topBar.setBackgroundColor(getResources().getColor(R.color.voice_top_bar));
        if (voiceId == null) {
            // 录制状态
            mRobotIv.setVisibility(View.GONE);
            recordMode = true;
            mRecordTimeLineVtl.setCanDrag(false);
            mRecordTimeLineVtl.setDragListener(new VoiceTimeLineScrollListener(this));
        } else {
            // 非录制状态
            recorder.loadVoiceNote(voiceId);
            mAudioMarkIv.setVisibility(View.GONE);
            mAudioDoneIv.setVisibility(View.GONE);
            showShareButton();
            mAudioRecordIv.setImageResource(R.mipmap.audio_play);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_voice);
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this window is shown, so long recordings or playback are not
        // cut by the display timing out.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onError(String message) {
        Snackbar.make(mRecordTimeLineVtl, message, Snackbar.LENGTH_SHORT).show();
        // Calls onStop directly, without the activity stopping, so the open text block is closed
        // and, in record mode, recording and the timer are paused.
        onStop();
    }

    @Override
    public void showMessage(String message) {
        FreshLoadingDialogUtil.getInstance().show(this, message);
    }

    @Override
    public void hideLoading() {
        FreshLoadingDialogUtil.dismiss();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void onRecordingStart() {

    }

    @Override
    public void onRecordingStop() {
    }


    /**
     * Each partial result opens a new text block at its time, which closes the previous one, adds
     * a timeline mark, and clears pendingText so the new block starts empty.
     */
    @Override
    public void showPartialResult(String text, long duration) {
        addTextItem(text, duration);
        mRecordTimeLineVtl.addMark(duration);
        pendingText = "";
    }

    @Override
    public void showVoiceInfo(VoiceInfo voiceInfo) {
        // Reopens this screen in playback mode for the saved note and finishes the recording
        // instance.
        this.start(this, voiceInfo.getId());
        finish();
    }

    @Override
    public void showSavedNote(String absoluteFile, String title) {
    }

    @Override
    public void showData(VoiceInfo data) {
        showVoiceInfo2(data);
    }

    /**
     * Ignores a null note. Loading each saved item through addTextItem closes the previous block,
     * so all items but the last land in contentBeans and the last stays open.
     */
    public void showVoiceInfo2(VoiceInfo voiceInfo) {
        if (voiceInfo == null) {
            return;
        }
        this.voiceInfo = voiceInfo;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRecordStateTv.getLayoutParams();
        // removeRule exists only from API 17; below that the text keeps its centered layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            params.setMargins(DensityUtil.dp2px(EditVoiceActivity.this, 20.0F), 0, 0, 0);
        }
        mRecordStateTv.setLayoutParams(params);
        for (VoiceInfo.ContentBean content : voiceInfo.getContent()) {
            // The stored time string is parsed back to milliseconds, so marks and text padding
            // match where they were recorded.
            long millis = TimeUtil.parseDuration(content.getDateStr());
            mRecordTimeLineVtl.addMark(millis);
            addTextItem(content.getText(), millis);
        }

        mediaPlayer = MediaPlayerUtil.create(this);
        try {
            mediaPlayer.setDataSource(voiceInfo.getVoiceUrl());
            // Prepares synchronously on the UI thread; an IOException is only printed and setup
            // continues.
            mediaPlayer.prepare(); // might take long! (for buffering, etc)
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.setOnCompletionListener(new EditVoicePlaybackCompletionListener(this));
        mRobotIv.setOnClickListener(new EditVoiceRecordClickListener(this));
        rightIcon.setOnClickListener(this);
        // Shows the update time and the total length read from the prepared player.
        mRecordStateTv.setText(String.format("时间:%s 长度:%s",
                DateUtil.formatDate("MM月dd日 HH:mm:ss", voiceInfo.getUpdTime()),
                TimeUtil.formatHms(mediaPlayer.getDuration())));
        titleView.setText(voiceInfo.getTitle());
        mRecordTimeLineVtl.setDragListener(new VoiceTimeLineListener(this));
        mRecordTimeLineVtl.setCanDrag(true);
        // The timeline's range is the audio length in milliseconds, and dragging is only enabled
        // here in playback.
        mRecordTimeLineVtl.setMaxDuration(mediaPlayer.getDuration());
    }

    @Override
    public void showVoiceContent(VoiceNoteContent voiceNoteContent) {
        // Needs voiceInfo, which is set only after showVoiceInfo2 has run.
        if (voiceNoteContent != null) {
            VoiceNoteTransferActivity.start(this, voiceInfo.getId());
        }
    }

    /**
     * Interim text is shown after the committed text but not stored, so the next call replaces it;
     * for example, pendingText "Hello," plus "wor" shows "Hello,wor".
     */
    @Override
    public void appendText(String text) {
        if (currentTextView == null) return;
        currentTextView.setText(pendingText + text);
    }

    /**
     * Final text is shown and committed; for example, pendingText "A" plus "B" shows "AB" and
     * leaves pendingText "AB".
     */
    @Override
    public void showFinalText(String text) {
        if (currentTextView == null) return;
        currentTextView.setText(pendingText + text);
        pendingText += text;
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the timer, the player, dialogs and the presenter; the player is stopped first
        // if it is still playing.
        stopTimer();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying())
                mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        FreshLoadingDialogUtil.dismiss();
        recorder.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only playback is paused here; recording is paused in onStop.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            pausePlayback();
        }
    }

    private void pausePlayback() {
        mediaPlayer.pause();
    }

    private void pauseRecording() {
        // The open block is closed first so its text is saved before recording pauses.
        finishCurrentText();
        mRecordStateTv.setText(R.string.voice_note_record_state_pause);
        recorder.pauseRecording();
        stopTimer();
        mAudioRecordIv.setImageResource(R.mipmap.audio_record);
    }

    private void startPlayback() {
        mediaPlayer.start();
    }

    @OnClick({R.id.audio_record_iv, R.id.audio_mark_iv, R.id.audio_done_iv, R.id.robot_iv, R.id.top_bar_share_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_bar_share_iv:
                shareDialog = new ShareDialog.ShareDialogBuilder(this)
                        .setOnClickListener(EditVoiceActivity.this).build();
                shareDialog.show();
                break;
            // In record mode with permission this toggles: pause if recording, resume if time has
            // already elapsed, else start fresh, then start the timer. Without permission it only
            // requests it. In playback it toggles the player and timer, and does nothing until the
            // player exists.
            case R.id.audio_record_iv:
                if (recordMode) {
                    if (PermissionDialogFragment.hasRecordAudioPermission(this)) {
                        if (recorder.isRecording()) {
                            pauseRecording();
                        } else {
                            mRecordStateTv.setText(R.string.voice_note_record_state_recording);
                            if (recorder.getElapsedMillis() > 0) {
                                recorder.resumeRecording();
                            } else {
                                recorder.startRecording();
                            }
                            startTimer();
                            mAudioRecordIv.setImageResource(R.mipmap.audio_pause);
                        }
                    } else {
                        PermissionDialogFragment.requestRecordAudioPerm(this);
                    }
                } else if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mAudioRecordIv.setImageResource(R.mipmap.audio_play);
                        stopTimer();
                        pausePlayback();
                    } else {
                        mAudioRecordIv.setImageResource(R.mipmap.audio_pause);
                        startTimer();
                        startPlayback();
                    }
                }
                break;
            case R.id.audio_mark_iv:
                // Marks are placed at the recorder's current elapsed time.
                long duration = recorder.getElapsedMillis();

                // When addMark rejects the time, nothing else changes.
                if (mRecordTimeLineVtl.addMark(duration)) {
                    // 打点成功
                    if (currentTextView != null) {
                        // The visible text, including interim text, is copied into pendingText, so
                        // showFinalText("") commits it before the presenter learns the new mark
                        // time.
                        pendingText = currentTextView.getText().toString();
                    }
                    showFinalText("");
                    recorder.updateDuration(duration);
                }
                break;
            case R.id.audio_done_iv:
                showSaveDialog();
                break;
            default:
                break;
        }
    }

    public void showSaveError() {
        ToastUtil.showLongToastRes(this, R.string.voice_note_save_error);
    }

    /**
     * Disposes and clears the field, so calling it twice is harmless and startTimer can subscribe
     * again.
     */
    final void stopTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    private void startTimer() {
        if (timerDisposable == null) {
            // Ticks every 50 ms on a new thread and is delivered on the main thread to
            // EditVoiceRecordTimeSubscriber.
            timerDisposable = io.reactivex.Observable.interval(50L, TimeUnit.MILLISECONDS, io.reactivex.schedulers.Schedulers.newThread())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new EditVoiceRecordTimeSubscriber(EditVoiceActivity.this));
        }
    }

    @Override
    protected void onStop() {
        // Closes the open block; in record mode it also pauses recording and the timer and resets
        // the icon, while playback is left to onPause.
        finishCurrentText();
        if (recordMode) {
            mRecordStateTv.setText(R.string.voice_note_record_state_pause);
            recorder.pauseRecording();
            if (timerDisposable != null) {
                timerDisposable.dispose();
                timerDisposable = null;
            }
            mAudioRecordIv.setImageResource(R.mipmap.audio_record);
        }
        super.onStop();
    }

    final void showSaveDialog() {
        // Without storage permission it only requests it. Otherwise it closes the block and, if
        // anything was recorded, stops active recording or pauses an idle one, then shows a
        // non-cancelable dialog whose EditText goes to EditVoiceSaveClickListener.
        if (PermissionDialogFragment.hasStoragePermission(this)) {
            finishCurrentText();
            if (timerDisposable != null) {
                timerDisposable.dispose();
            }
            if (recorder.getElapsedMillis() > 0) {
                if (recorder.isRecording()) {
                    recorder.stopRecording();
                } else {
                    recorder.pauseRecording();
                }
                mRecordStateTv.setText(R.string.voice_note_record_state_pause);
                stopTimer();
                mAudioRecordIv.setImageResource(R.mipmap.audio_record);
            }

            EditText editText = new EditText(EditVoiceActivity.this);
            if (doneDialog != null) {
                doneDialog.dismiss();
            }
            doneDialog = new BaseAlertDialog(this);
            doneDialog.show();
            doneDialog.setCancelable(false);
            doneDialog.setMessageRes(R.string.voice_done_set_title_dialog_title)
                    .setMessageGravity(1)
                    .addContentView(editText)
                    .setPositiveButtonRes(R.string.dialog_share_save_image, new EditVoiceSaveClickListener(this, editText))
                    .setNegativeButtonRes(R.string.dialog_cancel, null);
        } else {
            PermissionDialogFragment.requestStoragePerm(this);
        }
    }

    /**
     * In playback the screen just finishes. In record mode a non-cancelable alert, replacing any
     * earlier one, offers save (VoiceStopClickListener) or back (DismissAndFinishListener).
     */
    @Override
    protected void closeScreen() {
        if (!recordMode) {
            finish();
            return;
        }
        if (alarmDialog != null) {
            alarmDialog.dismiss();
        }
        alarmDialog = new BaseAlertDialog(this);
        alarmDialog.show();
        alarmDialog.setCancelable(false);
        alarmDialog.setMessageRes(R.string.voice_note_alarm_dialog_title)
                .setMessageGravity(1)
                .setPositiveButtonRes(R.string.dialog_share_save_image, new VoiceStopClickListener(this))
                .setNegativeButtonRes(R.string.dialog_back, new DismissAndFinishListener(this));
    }

    /**
     * A trailing ASCII or full-width comma becomes the matching period, so "ok," becomes "ok.";
     * both checks read tmp, so at most one applies. The final text then goes into the tagged
     * ContentBean, which is appended to contentBeans.
     */
    private void finishCurrentText() {
        if (currentTextView != null) {
            String tmp = currentTextView.getText().toString();
            if (tmp.endsWith(",")) {
                currentTextView.setText(tmp.substring(0, tmp.length() - 1) + ".");
            }
            if (tmp.endsWith("，")) {
                currentTextView.setText(tmp.substring(0, tmp.length() - 1) + "。");
            }
            VoiceInfo.ContentBean currentContentBean = (VoiceInfo.ContentBean) currentTextView.getTag();
            currentContentBean.setText(currentTextView.getText().toString());
            contentBeans.add(currentContentBean);
            currentTextView = null;
        }
    }

    private void addTextItem(String text, long duration) {
        finishCurrentText();
        // Top padding places the block by time at 360 dp per 50 s; if dp2px gives 1080 px, a 10000
        // ms duration becomes 1080/50/1000*10000 = 216 px.
        int cellHeight = (int) (DensityUtil.dp2px(this, 360) / 50.0f / 1000 * duration);
        currentTextView = new TextView(EditVoiceActivity.this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        currentTextView.setLayoutParams(layoutParams);
        currentTextView.setPadding(0, cellHeight, 15, 0);
        currentTextView.setText(text);
        currentTextView.setTextColor(Color.parseColor("#4a4a4a"));
        currentTextView.setTextSize(16);
        VoiceInfo.ContentBean currentContentBean = new VoiceInfo.ContentBean();
        currentContentBean.setCellHeight(cellHeight);
        currentContentBean.setDateStr(TimeUtil.formatDuration(duration));
        currentContentBean.setMarked(true);
        currentTextView.setTag(currentContentBean);
        // Children of a RelativeLayout with no rules all sit at the top, so only the padding
        // separates blocks.
        textRelativeLayout.addView(currentTextView);
    }

    /**
     * Handles share dialog items: builds the note's web URL from its id, uses the first content
     * text as subtitle (empty when there is none), and passes the clicked id to ShareDialog.share.
     */
    @Override
    public void onClick(View view) {
        String url = Constants.noteBaseUrl + String.format(Constants.voiceNoteH5PathFormat, voiceInfo.getId());
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.create_audio);
        String subTitle= voiceInfo.getContent().size() > 0 ? voiceInfo.getContent().get(0).getText() : "";
        shareDialog.share(url, voiceInfo.getTitle(), subTitle, icon, view.getId());
    }
}
