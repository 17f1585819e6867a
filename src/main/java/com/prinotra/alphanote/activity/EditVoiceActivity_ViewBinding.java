/*
 * Binds EditVoiceActivity's view fields by id in its constructor and wires five clickable views to
 * small debouncing listener classes, each holding this binding and the activity. The lookups
 * mirror the activity's @BindView and @OnClick annotations, so a layout id change must be made in
 * both places. unbind undoes every field and listener and can run only once.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.TopBarActivity_ViewBinding;
import com.prinotra.alphanote.widget.RoundImageView;
import com.prinotra.alphanote.widget.VoiceTimeLine;

public class EditVoiceActivity_ViewBinding extends TopBarActivity_ViewBinding {
    private EditVoiceActivity target;
    private View audioRecordView;
    private View audioMarkView;
    private View audioDoneView;
    private View robotView;
    private View shareView;

    /**
     * Uses the window's decor view as the root, so lookups search the whole window.
     */
    @UiThread
    public EditVoiceActivity_ViewBinding(EditVoiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditVoiceActivity_ViewBinding(final EditVoiceActivity target, View source) {
        // The top bar's views are bound by the parent first.
        super(target, source);
        this.target = target;

        View view;
        // findRequiredView and castView throw if the id is missing or the view has the wrong type;
        // the quoted text names the field in that error.
        target.mVoicdStateRl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.voicd_state_rl, "field 'mVoicdStateRl'", RelativeLayout.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.audio_record_iv, "field 'mAudioRecordIv' and method 'onViewClicked'");
        target.mAudioRecordIv = butterknife.internal.Utils.castView(view, R.id.audio_record_iv, "field 'mAudioRecordIv'", RoundImageView.class);
        this.audioRecordView = view;
        // Clicks on the record, mark, done and robot views each reach the activity through a
        // separate listener class.
        view.setOnClickListener(new EditVoiceClickListener(this, target));

        view = butterknife.internal.Utils.findRequiredView(source, R.id.audio_mark_iv, "field 'mAudioMarkIv' and method 'onViewClicked'");
        target.mAudioMarkIv = butterknife.internal.Utils.castView(view, R.id.audio_mark_iv, "field 'mAudioMarkIv'", ImageView.class);
        this.audioMarkView = view;
        view.setOnClickListener(new EditVoiceMarkClickListener(this, target));
        view = butterknife.internal.Utils.findRequiredView(source, R.id.audio_done_iv, "field 'mAudioDoneIv' and method 'onViewClicked'");
        target.mAudioDoneIv = butterknife.internal.Utils.castView(view, R.id.audio_done_iv, "field 'mAudioDoneIv'", ImageView.class);
        this.audioDoneView = view;
        view.setOnClickListener(new EditVoiceClickAction(this, target));
        target.mRecordStateTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.record_state_tv, "field 'mRecordStateTv'", TextView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.robot_iv, "field 'mRobotIv' and method 'onViewClicked'");
        target.mRobotIv = butterknife.internal.Utils.castView(view, R.id.robot_iv, "field 'mRobotIv'", ImageView.class);
        this.robotView = view;
        view.setOnClickListener(new EditVoiceRobotClickListener(this, target));
        target.mRecordTimeLineVtl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.record_time_line_vtl, "field 'mRecordTimeLineVtl'", VoiceTimeLine.class);
        target.mRecordTimeLineView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.record_time_line_scl, "field 'mRecordTimeLineView'", ScrollView.class);
        target.textRelativeLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edit_voice_text_rl, "field 'textRelativeLayout'", RelativeLayout.class);
        // The share button has no field; its view is kept only so unbind can remove its listener.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.top_bar_share_iv, "method 'onViewClicked'");
        this.shareView = view;
        view.setOnClickListener(new EditVoiceViewClickListener(this, target));
    }

    @Override
    public void unbind() {
        EditVoiceActivity target = this.target;
        // target is cleared first, so a second unbind fails fast with IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mVoicdStateRl = null;
            target.mAudioRecordIv = null;
            target.mAudioMarkIv = null;
            target.mAudioDoneIv = null;
            target.mRecordStateTv = null;
            target.mRobotIv = null;
            target.mRecordTimeLineVtl = null;
            target.mRecordTimeLineView = null;
            target.textRelativeLayout = null;
            // Removing listeners stops the views from keeping the activity reachable through them.
            this.audioRecordView.setOnClickListener(null);
            this.audioRecordView = null;
            this.audioMarkView.setOnClickListener(null);
            this.audioMarkView = null;
            this.audioDoneView.setOnClickListener(null);
            this.audioDoneView = null;
            this.robotView.setOnClickListener(null);
            this.robotView = null;
            this.shareView.setOnClickListener(null);
            this.shareView = null;
            super.unbind();
        }
    }
}
