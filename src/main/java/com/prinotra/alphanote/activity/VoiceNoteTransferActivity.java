/*
 * Shows a voice note's machine transcript, plays its audio with a seek bar, and shares a link to
 * the note's web page. If the intent carries the audio URI and the transcript, initPlayer runs at
 * once. Otherwise, given an id, the content and the note are fetched, zipped and handed to
 * VoiceNoteTransferObserver behind a loading dialog. Starting playback subscribes a 50 ms interval
 * whose ticks go to VoiceNoteProgressConsumer, and pausing disposes it. onPause and onDestroy also
 * stop the timer and the player.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.base.TopBarActivity;
import com.prinotra.alphanote.entity.VoiceNoteContent;
import com.prinotra.alphanote.api.VoiceNoteService;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.MediaPlayerUtil;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.TimeUtil;
import com.prinotra.alphanote.widget.ShareDialog;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VoiceNoteTransferActivity extends TopBarActivity implements View.OnClickListener {
    @BindView(R.id.alphanote_topbar_layout)
    RelativeLayout mAlphanoteTopbarLayout;
    @BindView(R.id.note_audioplayer_seekbar)
    SeekBar mNoteAudioplayerSeekbar;
    @BindView(R.id.play_audio_iv)
    ImageView mPlayAudioIv;
    @BindView(R.id.transfer_content_tv)
    TextView mTransferContentTv;
    @BindView(R.id.transfer_audioplayer_end_tv)
    TextView audioPlayerEndTextView;

    /**
     * Intent extra keys: the start overloads write them and initViews reads them.
     */
    public static final String AUDIO_URI = "audio_uri";
    public static final String CONTENT_INFO = "content_info";
    public static final String VOICE_NOTE_ID = "VOICE_NOTE_ID";
    public static final String VOICE_NOTE_TITLE = "voice_note_title";

    private String voiceNoteId;
    String audioUri;
    String noteTitle;
    VoiceNoteContent voiceNoteContent;
    ShareDialog shareDialog;

    String contentText;

    /**
     * Subscription to the progress interval; it is null until playback first starts and is
     * replaced on each start.
     */
    io.reactivex.disposables.Disposable progressTimer;

    /**
     * Null until initPlayer prepares it successfully; it is also set back to null when prepare
     * throws.
     */
    MediaPlayer mediaPlayer;

    @Override
    protected void initViews() {
        applyDefaultTheme();

        // The same onClick receives the share icon and the share dialog's items, so it tells them
        // apart by view id.
        shareImageView.setOnClickListener(this);

        voiceNoteId = getIntent().getStringExtra(VOICE_NOTE_ID);

        audioUri = getIntent().getStringExtra(AUDIO_URI);
        voiceNoteContent = (VoiceNoteContent) getIntent().getSerializableExtra(CONTENT_INFO);
        noteTitle = getIntent().getStringExtra(VOICE_NOTE_TITLE);

        titleView.setText(R.string.voice_note_tramsfer_title);

        // Without an id nothing is loaded, so mediaPlayer stays null and the play button does
        // nothing.
        if (StringUtil.isEmpty(voiceNoteId)) {
            return;
        }

        // Both the URI and the transcript must be present to skip the network; if either is
        // missing, both are fetched.
        if (StringUtil.isNotEmpty(audioUri) && voiceNoteContent != null) {
            initPlayer();

        } else {
            VoiceNoteService service = RetrofitFactory.buildQuaternaryRetrofit().create(VoiceNoteService.class);
            FreshLoadingDialogUtil.getInstance().show(this);

            // zip emits only after both requests have emitted, pairing their results through
            // VoiceNoteZipper; an error in either one ends the whole stream.
            io.reactivex.Observable.zip(service.getVoiceNoteContent(voiceNoteId), service.getVoiceNote(voiceNoteId),
                    new VoiceNoteZipper(this))
                    .compose(bindToLifecycle())
                    .compose(new LoadingTransformer(this, false))
                    .subscribe(new VoiceNoteTransferObserver(this));
        }
    }

    public void startProgressTimer() {
        // Ticks come every 50 ms, about 20 per second, on a new thread. They are observed on the
        // main thread so the consumer runs on the UI thread.
        progressTimer = io.reactivex.Observable.interval(50L, TimeUnit.MILLISECONDS, io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new VoiceNoteProgressConsumer(this));
    }

    @Override
    public void onClick(View view) {
        // The top-bar share icon builds and shows the dialog; any other id is treated as a share
        // target chosen in that dialog.
        if (view.getId() == R.id.top_bar_share_iv) {
            shareDialog = new ShareDialog.ShareDialogBuilder(this)
                    .setOnClickListener(VoiceNoteTransferActivity.this).build();
            shareDialog.show();
        } else {
            // voiceNoteId is substituted into the path format, and the result is appended to the
            // note base URL.
            String shareUrl = Constants.noteBaseUrl + String.format(Constants.voiceNoteH5PathFormat, voiceNoteId);
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.create_audio);
            // Uses the dialog built on the earlier share-icon click; the item's view id selects
            // the share target.
            shareDialog.share(shareUrl, noteTitle, "机器转写", thumb, view.getId());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place for the base class's
        // onCreate.
        setContentView(R.layout.activity_voice_note_transfer);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The timer is disposed before the player is released, so no further ticks arrive after
        // release.
        if (progressTimer != null) {
            progressTimer.dispose();
        }

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Only a playing player is paused here. The timer is stopped and the icon reset to play,
        // so the user resumes with the same button.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                if (progressTimer != null) {
                    progressTimer.dispose();
                }
                mPlayAudioIv.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.audio_play));
            }
        }
    }

    @OnClick({R.id.play_audio_iv})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.play_audio_iv) {
            togglePlayPause();
        }
    }

    /**
     * With no player (no id, or a failed prepare), the button is a no-op. Each start subscribes a
     * fresh timer, and each pause disposes it.
     */
    private void togglePlayPause() {
        if (mediaPlayer == null) {
            return;
        }

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            progressTimer.dispose();
            mPlayAudioIv.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.audio_play));

        } else {
            mediaPlayer.start();
            startProgressTimer();
            mPlayAudioIv.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.audio_pause));
        }
    }

    final void initPlayer() {
        final StringBuffer sb = new StringBuffer();
        // If the transcript has no contents array, no text is shown and no player is created.
        if (voiceNoteContent.getContents() != null) {
            // Joins the transcript segments into sb.
            io.reactivex.Flowable.fromArray(voiceNoteContent.getContents()).subscribe(new VoiceNoteTextCollector(this, sb));
            // fromArray with no scheduler emits synchronously on this thread, so sb is complete
            // once subscribe returns.
            contentText = sb.toString();
            mTransferContentTv.setText(sb);
            mediaPlayer = MediaPlayerUtil.create(this);
            try {
                mediaPlayer.setDataSource(audioUri);
                // A failed prepare is logged and the player is released, so playback stays
                // unavailable.
                mediaPlayer.prepare();

            } catch (IOException e) {
                e.printStackTrace();
                mediaPlayer.release();
                mediaPlayer = null;
                return;
            }

            // The listeners, the seek bar range and the end label are set only after a successful
            // prepare, since getDuration needs a prepared player.
            mediaPlayer.setOnCompletionListener(new VoicePlaybackCompletionListener(this));

            // The seek bar range is the duration in milliseconds, so the player's position in
            // milliseconds maps onto it one to one.
            mNoteAudioplayerSeekbar.setMax(mediaPlayer.getDuration());
            mNoteAudioplayerSeekbar.setOnSeekBarChangeListener(new VoiceNoteSeekBarListener(this));

            audioPlayerEndTextView.setText(TimeUtil.formatAsMinutesSeconds(mediaPlayer.getDuration()));
        }
    }

    /**
     * Starts the screen with only an id, so initViews fetches the content. NEW_TASK allows a
     * non-activity context to start it.
     */
    public static void start(Context context, @NonNull String id) {
        Intent intent = new Intent(context, VoiceNoteTransferActivity.class);
        intent.putExtra(VOICE_NOTE_ID, id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Starts the screen with everything initViews needs, so it prepares the player without any
     * request.
     */
    public static void start(Context context, @NonNull String id,
                             @NonNull String title,
                             @NonNull String audioUri,
                             @NonNull VoiceNoteContent content) {
        Intent intent = new Intent(context, VoiceNoteTransferActivity.class);

        intent.putExtra(AUDIO_URI, audioUri);
        intent.putExtra(CONTENT_INFO, content);
        intent.putExtra(VOICE_NOTE_ID, id);
        intent.putExtra(VOICE_NOTE_TITLE, title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
