/*
 * Binds EditContentActivity's views and click handlers in ButterKnife's view-binding style, on top
 * of the base TopBarActivity bindings. The constructor looks up each required view by ID into the
 * activity's fields and gives the ten clickable views their own listener objects, each built with
 * this binding and the activity. unbind reverses this: it nulls the fields, detaches the listeners
 * and then lets the base binding clear its own part. The clickable views are also kept in fields
 * so that unbind can reach them after the activity's fields are cleared.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.TopBarActivity_ViewBinding;
import com.prinotra.alphanote.widget.AudioWaveView;

/**
 * The superclass binds the top bar views that the base activity declares.
 */
public class EditContentActivity_ViewBinding extends TopBarActivity_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null and uses null as the "already unbound" marker.
   */
  private EditContentActivity target;

  /**
   * This and the following View fields hold the clickable views only so unbind can remove their
   * listeners.
   */
  private View stopView;

  private View eraseView;

  private View boldView;

  private View redView;

  private View orangeView;

  private View yellowView;

  private View greenView;

  private View blueView;

  private View violetView;

  private View grayView;

  @UiThread
  public EditContentActivity_ViewBinding(EditContentActivity target) {
    // Uses the window's decor view as the lookup root, so IDs are searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditContentActivity_ViewBinding(final EditContentActivity target, View source) {
    // Base bindings are set up before this class's fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing or the view is of the wrong type; the
    // quoted description is used in that error message.
    target.contentEditText = Utils.findRequiredViewAsType(source, R.id.edit_content_et, "field 'contentEditText'", EditText.class);
    target.editVoiceRl = Utils.findRequiredViewAsType(source, R.id.edit_content_voice_rl, "field 'editVoiceRl'", RelativeLayout.class);
    // Clickable views are found once, cast into the field and also kept locally, so the same View
    // instance gets the listener.
    view = Utils.findRequiredView(source, R.id.edit_content_stop_iv, "field 'editVoiceStopIv' and method 'onViewClick'");
    target.editVoiceStopIv = Utils.castView(view, R.id.edit_content_stop_iv, "field 'editVoiceStopIv'", ImageView.class);
    stopView = view;
    // Each clickable view gets its own listener instance holding both this binding and the
    // activity.
    view.setOnClickListener(new EditContentClickListener(this,target));
    target.editStyleRl = Utils.findRequiredViewAsType(source, R.id.edit_content_style_rl, "field 'editStyleRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_content_erase_rl, "field 'eraseRl' and method 'onViewClick'");
    target.eraseRl = Utils.castView(view, R.id.edit_content_erase_rl, "field 'eraseRl'", RelativeLayout.class);
    eraseView = view;
    view.setOnClickListener(new EditContentEraseClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.edit_content_bold_rl, "field 'boldTextRl' and method 'onViewClick'");
    target.boldTextRl = Utils.castView(view, R.id.edit_content_bold_rl, "field 'boldTextRl'", RelativeLayout.class);
    boldView = view;
    view.setOnClickListener(new EditContentBindingClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.edit_content_red_rl, "field 'redTextRl' and method 'onViewClick'");
    target.redTextRl = Utils.castView(view, R.id.edit_content_red_rl, "field 'redTextRl'", RelativeLayout.class);
    redView = view;
    view.setOnClickListener(new EditContentViewClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.edit_content_orange_rl, "field 'orangeTextRl' and method 'onViewClick'");
    target.orangeTextRl = Utils.castView(view, R.id.edit_content_orange_rl, "field 'orangeTextRl'", RelativeLayout.class);
    orangeView = view;
    view.setOnClickListener(new EditContentViewTapListener(this,target));
    view = Utils.findRequiredView(source, R.id.edit_content_yellow_rl, "field 'yellowTextRl' and method 'onViewClick'");
    target.yellowTextRl = Utils.castView(view, R.id.edit_content_yellow_rl, "field 'yellowTextRl'", RelativeLayout.class);
    yellowView = view;
    view.setOnClickListener(new EditContentYellowClickAction(this,target));
    view = Utils.findRequiredView(source, R.id.edit_content_green_rl, "field 'greenTextRl' and method 'onViewClick'");
    target.greenTextRl = Utils.castView(view, R.id.edit_content_green_rl, "field 'greenTextRl'", RelativeLayout.class);
    greenView = view;
    view.setOnClickListener(new EditContentGreenClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.edit_content_blue_rl, "field 'blueTextRl' and method 'onViewClick'");
    target.blueTextRl = Utils.castView(view, R.id.edit_content_blue_rl, "field 'blueTextRl'", RelativeLayout.class);
    blueView = view;
    view.setOnClickListener(new EditContentBlueClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.edit_content_violet_rl, "field 'violetTextRl' and method 'onViewClick'");
    target.violetTextRl = Utils.castView(view, R.id.edit_content_violet_rl, "field 'violetTextRl'", RelativeLayout.class);
    violetView = view;
    view.setOnClickListener(new EditContentTapAction(this,target));
    view = Utils.findRequiredView(source, R.id.edit_content_gray_rl, "field 'grayTextRl' and method 'onViewClick'");
    target.grayTextRl = Utils.castView(view, R.id.edit_content_gray_rl, "field 'grayTextRl'", RelativeLayout.class);
    grayView = view;
    view.setOnClickListener(new EditContentClickAction(this,target));
    // The wave view has no click handler, so it is bound without a listener.
    target.audioWaveView = Utils.findRequiredViewAsType(source, R.id.edit_content_audio_wave, "field 'audioWaveView'", AudioWaveView.class);
  }

  @Override
  public void unbind() {
    EditContentActivity target = this.target;
    // A second call fails instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the binding no longer refers to the activity.
    this.target = null;

    // All bound fields are cleared.
    target.contentEditText = null;
    target.editVoiceRl = null;
    target.editVoiceStopIv = null;
    target.editStyleRl = null;
    target.eraseRl = null;
    target.boldTextRl = null;
    target.redTextRl = null;
    target.orangeTextRl = null;
    target.yellowTextRl = null;
    target.greenTextRl = null;
    target.blueTextRl = null;
    target.violetTextRl = null;
    target.grayTextRl = null;
    target.audioWaveView = null;

    // Listeners are detached from the saved views before those references are dropped, so the
    // views no longer hold objects that refer to the activity.
    stopView.setOnClickListener(null);
    stopView = null;
    eraseView.setOnClickListener(null);
    eraseView = null;
    boldView.setOnClickListener(null);
    boldView = null;
    redView.setOnClickListener(null);
    redView = null;
    orangeView.setOnClickListener(null);
    orangeView = null;
    yellowView.setOnClickListener(null);
    yellowView = null;
    greenView.setOnClickListener(null);
    greenView = null;
    blueView.setOnClickListener(null);
    blueView = null;
    violetView.setOnClickListener(null);
    violetView = null;
    grayView.setOnClickListener(null);
    grayView = null;

    // The base bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
