/*
 * Opens a full-screen player for a path or URL passed as intent extras. launch packs both extras.
 * onCreate shows the loading dialog, hooks the prepared and completion listeners, then hands the
 * chosen source to the VideoView. onDestroy closes the dialog, stops playback and releases the
 * bindings.
 */
package com.prinotra.alphanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.LifecycleActivity;
import com.prinotra.alphanote.util.LoadingDialogUtil;
import com.prinotra.alphanote.util.StringUtil;

/**
 * Plays one video full screen: the local file when there is one, otherwise the video URL.
 */
public class SingleVideoPreviewActivity extends LifecycleActivity {
    private static final String EXTRA_LOCAL_PATH = "local_path";
    private static final String EXTRA_VIDEO_URL = "video_url";
    @BindView(R.id.video_view)
    VideoView videoView;
    private Unbinder unbinder;

    public static void launch(Activity activity, String localPath, String videoUrl) {
        Intent intent = new Intent(activity, SingleVideoPreviewActivity.class);
        // Both extras are written even when null, and onCreate decides which one to use.
        intent.putExtra(EXTRA_LOCAL_PATH, localPath);
        intent.putExtra(EXTRA_VIDEO_URL, videoUrl);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_video_preview);
        unbinder = ButterKnife.bind(this);
        String localPath = getIntent().getStringExtra(EXTRA_LOCAL_PATH);
        // Shown before the source is set. onDestroy dismisses it as well, so it cannot outlive the
        // screen if preparation never completes.
        LoadingDialogUtil.getInstance().showLoading(this);
        // The listeners are set before setVideoPath so the prepare event cannot fire without them.
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnCompletionListener(new SingleVideoCompletionListener(this));
        // An empty or null local path falls back to the URL; for example, localPath "" plays the
        // video_url extra.
        videoView.setVideoPath(StringUtil.isNotEmpty(localPath) ? localPath : getIntent().getStringExtra(EXTRA_VIDEO_URL));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoadingDialogUtil.dismissLoading();
        // Playback stops before unbind, because unbind sets videoView to null.
        videoView.stopPlayback();
        unbinder.unbind();
    }

    @OnClick(R.id.iv_close)
    public void onClick(View view) {
        finish();
    }
}
