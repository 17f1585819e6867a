/*
 * Binding for VideoSelectorPreviewActivity: it fills the activity's five view fields from the
 * layout, gives back, confirm and the video area their own click listener objects, and undoes all
 * of it in unbind.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;

/**
 * Binds VideoSelectorPreviewActivity's views; back, confirm and the video area send clicks to
 * onClick.
 */
public class VideoSelectorPreviewActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and then used to reject a second unbind.
     */
    private VideoSelectorPreviewActivity target;

    /**
     * Kept only so unbind can remove the three listeners; the order is back, confirm, video.
     */
    private View[] clickViews;

    @UiThread
    public VideoSelectorPreviewActivity_ViewBinding(VideoSelectorPreviewActivity target) {
        // The decor view is the search root, so every id is looked up across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoSelectorPreviewActivity_ViewBinding(VideoSelectorPreviewActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // description names the field in that message.
        target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rlTopBar'", RelativeLayout.class);
        target.rlBottomBar = Utils.findRequiredViewAsType(source, R.id.rl_bottom_bar, "field 'rlBottomBar'", RelativeLayout.class);
        target.preiviewImageIv = Utils.findRequiredViewAsType(source, R.id.iv_preview_image, "field 'preiviewImageIv'", ImageView.class);
        target.playIconIv = Utils.findRequiredViewAsType(source, R.id.iv_play_icon, "field 'playIconIv'", ImageView.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
        View back = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        // Each listener object gets this binding and the target activity.
        back.setOnClickListener(new VideoPreviewClickListener(this, target));
        View confirm = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        confirm.setOnClickListener(new VideoSelectorPreviewClickListener(this, target));
        View video = Utils.findRequiredView(source, R.id.fl_video, "method 'onClick'");
        video.setOnClickListener(new ViewClickListener(this, target));
        clickViews = new View[]{back, confirm, video};
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is needed because the field is set to null before the view fields are
        // cleared through it.
        VideoSelectorPreviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields are null, which is why onDestroy stops playback
        // before unbinding.
        target.rlTopBar = null;
        target.rlBottomBar = null;
        target.preiviewImageIv = null;
        target.playIconIv = null;
        target.videoView = null;

        // Removing the listeners stops a late click from reaching the activity after its fields
        // are cleared.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
    }
}
