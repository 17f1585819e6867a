/*
 * Screen that plays a voice note's recording alongside its transcript. initViews joins the
 * transcript segments into transcriptText, starts a spinner and prepares a MediaPlayer
 * asynchronously; the seek bar is hidden and the play button disabled while it prepares.
 * togglePlay starts playback together with a 100 ms timer that drives PlaybackProgressListener on
 * the main thread, and pausing disposes that timer. The more button opens a bottom dialog whose
 * listeners insert, save or export the transcript. finish hands the text back to the editor when
 * hasEdited is set.
 */
package com.prinotra.alphanote.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.TopBarActivity;
import com.prinotra.alphanote.entity.VoiceNoteContent;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

/**
 * 笔记录音转写结果：播放录音并高亮当前段落，可插入当前笔记、新建笔记或生成Word
 */
public class NoteAudioTranslateActivity extends TopBarActivity {

    /**
     * Extra keys written by start and read back in initViews.
     */
    private static final String CONTENT_KEY = "voice_note_content";
    private static final String REMOTE_PATH_KEY = "remote_path";
    private static final String LOCAL_PATH_KEY = "local_path";
    private static final String CREATE_TIME_KEY = "create_time";
    private static final String VOICE_ID_KEY = "voice_id";

    @BindView(R.id.audio_translate_seekbar_rl)
    RelativeLayout seekbarLayoutRl;
    @BindView(R.id.note_audioplayer_seekbar)
    SeekBar mNoteAudioplayerSeekbar;
    @BindView(R.id.play_audio_iv)
    ImageView mPlayAudioIv;
    @BindView(R.id.transfer_content_tv)
    TextView mTransferContentTv;
    @BindView(R.id.transfer_audioplayer_begin_tv)
    TextView beginTimeTv;
    @BindView(R.id.transfer_audioplayer_end_tv)
    TextView audioPlayerEndTextView;
    @BindView(R.id.audio_translate_sv)
    ScrollView scrollView;
    @BindView(R.id.audio_translate_loading_iv)
    ImageView loadingIv;

    VoiceNoteContent voiceNoteContent;
    String remotePath;
    String localPath;
    String createTime;
    String voiceId;
    /**
     * All transcript segments, joined in order by ContentAppendConsumer. This text is shown in the
     * view and returned to the editor from finish.
     */
    String transcriptText;
    MediaPlayer mediaPlayer;
    Animation loadingAnimation;
    /**
     * Timer subscription while playing. It stays null until the first play, so onDestroy checks it
     * before disposing.
     */
    Disposable playbackSubscription;
    Dialog shareDialog;
    /**
     * Single worker thread owned by this screen and shut down in onDestroy.
     */
    final ExecutorService executor = Executors.newSingleThreadExecutor();
    //功能：0 暂停，1 播放中
    int playState;
    /**
     * textHeight is refreshed from the transcript view at every play start, after layout;
     * screenWidth is set once in initViews.
     */
    int scrollOffset;
    int textHeight;
    int screenWidth;
    //功能：转写内容已插入当前笔记
    boolean hasEdited;

    public static void start(Context context, VoiceNoteContent content, String remotePath, String localPath, String createTime, String voiceId) {
        Intent intent = new Intent(context, NoteAudioTranslateActivity.class);
        intent.putExtra(CONTENT_KEY, content);
        intent.putExtra(REMOTE_PATH_KEY, remotePath);
        intent.putExtra(LOCAL_PATH_KEY, localPath);
        intent.putExtra(CREATE_TIME_KEY, createTime);
        intent.putExtra(VOICE_ID_KEY, voiceId);
        // 编辑页面以99请求，返回83时插入转写内容
        ((Activity) context).startActivityForResult(intent, 99);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_note_audio_translate);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        applyDefaultTheme();
        titleView.setText(R.string.audio_translate_title);
        voiceNoteContent = (VoiceNoteContent) getIntent().getSerializableExtra(CONTENT_KEY);
        remotePath = getIntent().getStringExtra(REMOTE_PATH_KEY);
        localPath = getIntent().getStringExtra(LOCAL_PATH_KEY);
        createTime = getIntent().getStringExtra(CREATE_TIME_KEY);
        voiceId = getIntent().getStringExtra(VOICE_ID_KEY);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        StringBuffer sb = new StringBuffer();
        // Flowable.fromArray with no scheduler emits synchronously on this thread, so sb is
        // complete before toString on the next line.
        io.reactivex.Flowable.fromArray(voiceNoteContent.getContents()).subscribe(new ContentAppendConsumer(this, sb));
        transcriptText = sb.toString();
        mTransferContentTv.setText(transcriptText);
        // Hidden and disabled while preparing, because togglePlay calls start on the player, and
        // MediaPlayer rejects start before it is prepared.
        seekbarLayoutRl.setVisibility(View.INVISIBLE);
        mPlayAudioIv.setClickable(false);
        // The spinner pivots at its own centre (0.5 relative on both axes) and makes one full turn
        // per 1000 ms, repeating without end.
        loadingAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        loadingAnimation.setDuration(1000);
        loadingAnimation.setRepeatCount(Animation.INFINITE);
        loadingIv.startAnimation(loadingAnimation);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new AudioPreparedListener(this));
        mediaPlayer.setOnCompletionListener(new NoteAudioCompletionListener(this));
        try {
            // 本地文件有内容时播放本地文件，否则播放远程文件
            boolean hasLocal = StringUtil.isNotEmpty(localPath) && FileUtils.getFileLength(new File(localPath)) > 0;
            mediaPlayer.setDataSource(hasLocal ? localPath : remotePath);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.play_audio_iv, R.id.audio_translate_more_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.play_audio_iv:
                togglePlay();
                break;
            case R.id.audio_translate_more_iv:
                showShareDialog();
                break;
        }
    }

    /**
     * playState 0 starts playback and the timer, and 1 pauses and disposes it, so exactly one
     * subscription is live while playing.
     */
    private void togglePlay() {
        if (playState == 0) {
            textHeight = mTransferContentTv.getHeight();
            mediaPlayer.start();
            playState = 1;
            mPlayAudioIv.setImageResource(R.mipmap.audio_pause);
            // interval ticks every 100 ms on a computation thread. Each tick is moved to the main
            // thread so the progress listener can update views.
            playbackSubscription = io.reactivex.Observable.interval(100L, TimeUnit.MILLISECONDS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new PlaybackProgressListener(this));
        } else {
            mediaPlayer.pause();
            playState = 0;
            mPlayAudioIv.setImageResource(R.mipmap.audio_play);
            playbackSubscription.dispose();
        }
    }

    private void showShareDialog() {
        // A new Dialog is built on every tap of the more button, replacing the previous
        // shareDialog reference.
        shareDialog = new Dialog(this);
        shareDialog.setContentView(R.layout.dialog_audio_translate_more);
        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
        shareDialog.findViewById(R.id.audio_translate_insert_rl).setOnClickListener(new NoteAudioAddClickListener(this));
        shareDialog.findViewById(R.id.audio_translate_new_note_rl).setOnClickListener(new NoteAudioTranslateSaveListener(this));
        shareDialog.findViewById(R.id.audio_translate_word_rl).setOnClickListener(new NoteAudioTranslateWordClickListener(this));
        shareDialog.show();
    }

    @Override
    public void finish() {
        // 已选择插入当前笔记时把转写内容带回编辑页面
        if (hasEdited) {
            setResult(83, new Intent().putExtra("audio_translate_text", transcriptText));
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playbackSubscription != null) {
            playbackSubscription.dispose();
        }
        // release frees the player, so nothing may use mediaPlayer after this. shutdown lets
        // queued work finish but accepts no new tasks.
        mediaPlayer.release();
        executor.shutdown();
    }
}
