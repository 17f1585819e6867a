/*
 * Plays a video before it is chosen, starting from a still image of it. The first tap on the video
 * area sets the path, and the prepared listener starts playback. Later taps pause or resume it,
 * which shows or hides the bars. playState keeps track of this. Confirming returns the path under
 * RESULT_OK.
 */
package com.prinotra.alphanote.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.LifecycleActivity;

/**
 * Plays a picked video before it is chosen. A tap on the video plays or pauses it and brings the
 * bars back or hides them; confirming returns the path.
 */
public class VideoSelectorPreviewActivity extends LifecycleActivity {
    /**
     * Shares the selector's key, so VideoSelectorActivity reads the confirmed path under its own
     * constant.
     */
    private static final String EXTRA_PATH = VideoSelectorActivity.EXTRA_VIDEO_PATH;
    /**
     * The fields below are filled and cleared by VideoSelectorPreviewActivity_ViewBinding.
     */
    @BindView(R.id.rl_top_bar)
    RelativeLayout rlTopBar;
    @BindView(R.id.rl_bottom_bar)
    RelativeLayout rlBottomBar;
    @BindView(R.id.iv_preview_image)
    ImageView preiviewImageIv;
    @BindView(R.id.iv_play_icon)
    ImageView playIconIv;
    @BindView(R.id.video_view)
    VideoView videoView;
    /**
     * 0 not started, 1 paused, 2 playing, 3 finished.
     */
    int playState;
    private String path;
    private Unbinder unbinder;

    public static void start(Activity activity, String path, int requestCode) {
        Intent intent = new Intent(activity, VideoSelectorPreviewActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_selector_preview);
        unbinder = ButterKnife.bind(this);
        path = getIntent().getStringExtra(EXTRA_PATH);
        // The image loaded from the same path is shown over the video area until the prepared
        // listener hides it.
        com.bumptech.glide.Glide.with(this).load(path).into(preiviewImageIv);
        // The prepared listener starts the first playback; nothing here calls start on the first
        // tap.
        videoView.setOnPreparedListener(new VideoSelectorPreviewPreparedListener(this));
        videoView.setOnCompletionListener(new VideoSelectorPreviewCompletionListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stopPlayback comes before unbind, because unbind sets videoView to null.
        videoView.stopPlayback();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm, R.id.fl_video})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                // The path from the Intent is returned unchanged, even when it was null.
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_PATH, path));
                finish();
                break;
            case R.id.fl_video:
                // Only state 2 pauses; a tap while playing stops the video and brings the bars
                // back.
                if (playState == 2) {
                    videoView.pause();
                    playState = 1;
                    playIconIv.setVisibility(View.VISIBLE);
                    showControls();
                } else if (playState == 0) {
                    // Playback starts once the player is prepared.
                    videoView.setVideoPath(path);
                } else {
                    // This covers states 1 and 3, so a tap after pausing or after the end plays
                    // again and hides the bars.
                    hideControls();
                    playIconIv.setVisibility(View.GONE);
                    videoView.start();
                    playState = 2;
                }
                break;
        }
    }

    final void hideControls() {
        // The top bar slides up by its own height over 300 ms; a bar not yet laid out has height 0
        // and does not move.
        ObjectAnimator animator = ObjectAnimator.ofFloat(rlTopBar, "translationY", 0, -rlTopBar.getHeight()).setDuration(300);
        // The listener is attached only to the top bar's animator, so its end actions run once per
        // hide and not once per bar.
        animator.addListener(new VideoPreviewAnimListener(this));
        animator.start();
        // The bottom bar slides down by its height over the same 300 ms, with no listener.
        ObjectAnimator.ofFloat(rlBottomBar, "translationY", 0, rlBottomBar.getHeight()).setDuration(300).start();
    }

    final void showControls() {
        // The status bar is shown first, and the bars follow 100 ms later.
        setBarsVisible(true);
        // postDelayed runs the slide-in task on the UI thread once the bar is attached.
        rlTopBar.postDelayed(new BarsSlideInTask(this), 100);
    }

    /**
     * The layout always reaches under the status bar; false also hides the status bar.
     */
    final void setBarsVisible(boolean visible) {
        // setSystemUiVisibility replaces all flags, so true keeps only LAYOUT_FULLSCREEN and false
        // adds FULLSCREEN to it.
        getWindow().getDecorView().setSystemUiVisibility(visible ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
}
