/*
 * Butter Knife view binding for the voice transcript screen. After the base top-bar bindings, it
 * finds the required views under the given root and assigns them to the activity's fields. It also
 * wires the play button to VoiceTransferClickListener. unbind clears those fields and the
 * listener, and a second call throws.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.TopBarActivity_ViewBinding;

public class VoiceNoteTransferActivity_ViewBinding extends TopBarActivity_ViewBinding {
    private VoiceNoteTransferActivity target;

    private View playAudioView;

    @UiThread
    public VoiceNoteTransferActivity_ViewBinding(VoiceNoteTransferActivity target) {
        // The one-argument form uses the window's decor view as the root, so the layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VoiceNoteTransferActivity_ViewBinding(VoiceNoteTransferActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mAlphanoteTopbarLayout = Utils.findRequiredViewAsType(source, R.id.alphanote_topbar_layout, "field 'mAlphanoteTopbarLayout'", RelativeLayout.class);
        target.mNoteAudioplayerSeekbar = Utils.findRequiredViewAsType(source, R.id.note_audioplayer_seekbar, "field 'mNoteAudioplayerSeekbar'", SeekBar.class);
        // The play view is looked up as a plain View so it can be cast into the field and also
        // kept in playAudioView for unbind.
        View view = Utils.findRequiredView(source, R.id.play_audio_iv, "field 'mPlayAudioIv' and method 'onViewClicked'");
        target.mPlayAudioIv = Utils.castView(view, R.id.play_audio_iv, "field 'mPlayAudioIv'", ImageView.class);
        playAudioView = view;
        view.setOnClickListener(new VoiceTransferClickListener(this, target));
        target.mTransferContentTv = Utils.findRequiredViewAsType(source, R.id.transfer_content_tv, "field 'mTransferContentTv'", TextView.class);
        target.audioPlayerEndTextView = Utils.findRequiredViewAsType(source, R.id.transfer_audioplayer_end_tv, "field 'audioPlayerEndTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        VoiceNoteTransferActivity target = this.target;
        // The first unbind nulls target, so any later call ends here with IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mAlphanoteTopbarLayout = null;
        target.mNoteAudioplayerSeekbar = null;
        target.mPlayAudioIv = null;
        target.mTransferContentTv = null;
        target.audioPlayerEndTextView = null;

        // Removing the listener drops the view's reference to the listener, which holds this
        // binding and the activity.
        playAudioView.setOnClickListener(null);
        playAudioView = null;

        // The base bindings are cleared last, after this class's own fields.
        super.unbind();
    }
}
