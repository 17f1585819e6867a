/*
 * Butter Knife view binding for NoteAudioTranslateActivity. The constructor finds each bound view
 * under the source view and assigns it to the activity's fields, throwing if a required view is
 * missing or has the wrong type. It also attaches click listeners that route the play and more
 * buttons to onViewClicked. unbind reverses all of this.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.TopBarActivity_ViewBinding;

public class NoteAudioTranslateActivity_ViewBinding extends TopBarActivity_ViewBinding {
  private NoteAudioTranslateActivity target;

  private View viewPlay;

  private View viewMore;

  @UiThread
  public NoteAudioTranslateActivity_ViewBinding(NoteAudioTranslateActivity target) {
    // The one-argument form binds against the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteAudioTranslateActivity_ViewBinding(NoteAudioTranslateActivity target, View source) {
    super(target, source);
    this.target = target;
    target.seekbarLayoutRl = Utils.findRequiredViewAsType(source, R.id.audio_translate_seekbar_rl, "field 'seekbarLayoutRl'", RelativeLayout.class);
    target.mNoteAudioplayerSeekbar = Utils.findRequiredViewAsType(source, R.id.note_audioplayer_seekbar, "field 'mNoteAudioplayerSeekbar'", SeekBar.class);
    // The play button is both a field and a click target. It is found once as a View, kept in
    // viewPlay for unbind, and then cast for the field.
    viewPlay = Utils.findRequiredView(source, R.id.play_audio_iv, "field 'mPlayAudioIv' and method 'onViewClicked'");
    target.mPlayAudioIv = Utils.castView(viewPlay, R.id.play_audio_iv, "field 'mPlayAudioIv'", ImageView.class);
    viewPlay.setOnClickListener(new NoteAudioTranslateClickListener(this, target));
    target.mTransferContentTv = Utils.findRequiredViewAsType(source, R.id.transfer_content_tv, "field 'mTransferContentTv'", TextView.class);
    target.beginTimeTv = Utils.findRequiredViewAsType(source, R.id.transfer_audioplayer_begin_tv, "field 'beginTimeTv'", TextView.class);
    target.audioPlayerEndTextView = Utils.findRequiredViewAsType(source, R.id.transfer_audioplayer_end_tv, "field 'audioPlayerEndTextView'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.audio_translate_sv, "field 'scrollView'", ScrollView.class);
    target.loadingIv = Utils.findRequiredViewAsType(source, R.id.audio_translate_loading_iv, "field 'loadingIv'", ImageView.class);
    // The more button has no field; only viewMore keeps it, so its listener can be cleared later.
    viewMore = Utils.findRequiredView(source, R.id.audio_translate_more_iv, "method 'onViewClicked'");
    viewMore.setOnClickListener(new NoteAudioTranslateMoreClickListener(this, target));
  }

  @Override
  public void unbind() {
    NoteAudioTranslateActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.seekbarLayoutRl = null;
    target.mNoteAudioplayerSeekbar = null;
    target.mPlayAudioIv = null;
    target.mTransferContentTv = null;
    target.beginTimeTv = null;
    target.audioPlayerEndTextView = null;
    target.scrollView = null;
    target.loadingIv = null;
    // Clearing the listeners drops their references to this binding and the activity, so the views
    // no longer reach the destroyed screen.
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    super.unbind();
  }
}
