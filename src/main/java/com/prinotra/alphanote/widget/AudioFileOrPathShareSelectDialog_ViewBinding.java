/*
 * Fills the dialog's two row fields from a view tree by id, and clears them again in unbind. The
 * required-view lookups fail at once if an id is missing or the view has the wrong type. A binding
 * can be cleared only once.
 */
package com.prinotra.alphanote.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.prinotra.alphanote.R;

public class AudioFileOrPathShareSelectDialog_ViewBinding implements Unbinder {
  private AudioFileOrPathShareSelectDialog target;

  @UiThread
  public AudioFileOrPathShareSelectDialog_ViewBinding(AudioFileOrPathShareSelectDialog target) {
    // With no explicit root, the lookup starts from the window's decor view. That view holds the
    // dialog's content only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioFileOrPathShareSelectDialog_ViewBinding(AudioFileOrPathShareSelectDialog target,
      View source) {
    this.target = target;

    target.shareLinkBtnRl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.link_select_btn_rl, "field 'shareLinkBtnRl'", RelativeLayout.class);
    target.shareAudioFileBtnRl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.audio_file_select_btn_rl, "field 'shareAudioFileBtnRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioFileOrPathShareSelectDialog target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareLinkBtnRl = null;
    target.shareAudioFileBtnRl = null;
  }
}
