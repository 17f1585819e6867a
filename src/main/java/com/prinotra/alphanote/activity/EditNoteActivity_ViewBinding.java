/*
 * Binds the views of EditNoteActivity's window to the activity's fields and attaches a click
 * listener to each clickable view. A constructor looks up every view by id, stores most of them on
 * the activity, and keeps its own reference to each clickable view. unbind reverses this: it
 * clears the activity's fields, detaches every listener it attached and drops its own references.
 * The binding holds the activity in target from construction until unbind, and unbind may run only
 * once per instance.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.widget.AudioWaveView;
import com.prinotra.alphanote.widget.NoteLabelScrollView;
import com.prinotra.alphanote.widget.knife.RichTextEditor;

public class EditNoteActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind and null afterwards,
   * which is how unbind detects a second call.
   */
  private EditNoteActivity target;

  /**
   * Each View field below keeps a clickable view found in the constructor. unbind can then detach
   * its listener even when the view is not stored on the activity, as with the toolbar icons bound
   * only for clicks.
   */
  private View viewNoteEditor;

  private View viewDeviceRecord;

  private View viewDeviceSecond;

  private View viewRecording;

  private View viewDeviceRl;

  private View viewStop;

  private View viewReadBg;

  private View viewDevicePic;

  private View viewDeviceFont;

  private View viewDeviceAlign;

  private View viewDeviceList;

  private View viewDeviceTodo;

  private View viewDeviceMore;

  private View viewDeviceGone;

  private View viewDeviceBold;

  private View viewDeviceItalic;

  private View viewDeviceUnderline;

  private View viewDeviceLineThrough;

  private View viewDeviceQuote;

  private View viewDeviceBack;

  private View viewReadClose;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the window are found. The
   * activity's content view must already be set, or the required lookups fail.
   */
  @UiThread
  public EditNoteActivity_ViewBinding(EditNoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view. Every lookup here is required, so the binding either
   * completes or throws on the first id that is absent from source.
   */
  @UiThread
  public EditNoteActivity_ViewBinding(EditNoteActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, then cast into the activity field where
    // one exists, remembered in a field here, and given its listener.
    View view;
    // findRequiredViewAsType combines the lookup and the cast. The quoted description only names
    // the target in the exception message when the view is missing or has the wrong type.
    target.mNoteEditorTitleEt = Utils.findRequiredViewAsType(source, R.id.note_editor_title_et, "field 'mNoteEditorTitleEt'", EditText.class);
    // The lookup is split from the cast because the same view is needed twice, once for the
    // activity field and once to attach the listener.
    view = Utils.findRequiredView(source, R.id.note_editor_view, "field 'mNoteEditorContentEt' and method 'onViewClicked'");
    target.mNoteEditorContentEt = Utils.castView(view, R.id.note_editor_view, "field 'mNoteEditorContentEt'", RichTextEditor.class);
    viewNoteEditor = view;
    // Each listener is built from this binding and the activity. Several views receive their own
    // instance of the same listener class, such as EditNoteSharedClickListener here, the stop
    // button, and the gone, line-through and back icons.
    view.setOnClickListener(new EditNoteSharedClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.note_editor_device_record_iv, "field 'mNoteeditorDeviceRecordIv' and method 'onViewClicked'");
    target.mNoteeditorDeviceRecordIv = Utils.castView(view, R.id.note_editor_device_record_iv, "field 'mNoteeditorDeviceRecordIv'", ImageView.class);
    viewDeviceRecord = view;
    view.setOnClickListener(new EditNoteClick(this, target));
    view = Utils.findRequiredView(source, R.id.note_editor_device_second_ll, "field 'mNoteeditorDeviceSecondLl' and method 'onViewClicked'");
    target.mNoteeditorDeviceSecondLl = Utils.castView(view, R.id.note_editor_device_second_ll, "field 'mNoteeditorDeviceSecondLl'", LinearLayout.class);
    viewDeviceSecond = view;
    view.setOnClickListener(new EditNoteSecondToolbarClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.note_editor_recording_iv, "field 'mNoteEditorRecordingIv' and method 'onViewClicked'");
    target.mNoteEditorRecordingIv = Utils.castView(view, R.id.note_editor_recording_iv, "field 'mNoteEditorRecordingIv'", ImageView.class);
    viewRecording = view;
    view.setOnClickListener(new EditNoteButtonListener(this, target));
    // Views that only need a field and no click handling go straight through
    // findRequiredViewAsType and get no View field in this class.
    target.mNoteEditorDeviceRecordLl = Utils.findRequiredViewAsType(source, R.id.note_editor_device_record_ll, "field 'mNoteEditorDeviceRecordLl'", RelativeLayout.class);
    target.mRecordTimeTv = Utils.findRequiredViewAsType(source, R.id.record_time_tv, "field 'mRecordTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.note_editor_device_rl, "field 'mNoteEditorDeviceRl' and method 'onViewClicked'");
    target.mNoteEditorDeviceRl = Utils.castView(view, R.id.note_editor_device_rl, "field 'mNoteEditorDeviceRl'", RelativeLayout.class);
    viewDeviceRl = view;
    view.setOnClickListener(new EditNoteToolbarClickAction(this, target));
    view = Utils.findRequiredView(source, R.id.note_stop_rv, "field 'stopImageView' and method 'onViewClicked'");
    target.stopImageView = Utils.castView(view, R.id.note_stop_rv, "field 'stopImageView'", ImageView.class);
    viewStop = view;
    view.setOnClickListener(new EditNoteSharedClickListener(this, target));
    // A run of display-only views follows: voice layout, wave view, labels, top bar, read mode and
    // audio player controls. None gets a listener, so unbind only has to null these on the
    // activity.
    target.voiceRelativeLayout = Utils.findRequiredViewAsType(source, R.id.note_voice_rl, "field 'voiceRelativeLayout'", RelativeLayout.class);
    target.audioWaveView = Utils.findRequiredViewAsType(source, R.id.note_audio_wave, "field 'audioWaveView'", AudioWaveView.class);
    target.labelScrollView = Utils.findRequiredViewAsType(source, R.id.note_editor_label_lsv, "field 'labelScrollView'", NoteLabelScrollView.class);
    target.menuIv = Utils.findRequiredViewAsType(source, R.id.note_top_bar_menu_iv, "field 'menuIv'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.note_top_bar_title_view, "field 'titleView'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.note_top_bar_back_btn, "field 'backBtn'", ImageView.class);
    target.shareBtnIv = Utils.findRequiredViewAsType(source, R.id.note_top_bar_share_iv, "field 'shareBtnIv'", ImageView.class);
    target.noteReadRelativeLayout = Utils.findRequiredViewAsType(source, R.id.note_read_rl, "field 'noteReadRelativeLayout'", RelativeLayout.class);
    target.readTitleTextView = Utils.findRequiredViewAsType(source, R.id.note_read_title_tv, "field 'readTitleTextView'", TextView.class);
    // The read-mode background image is the only view in the read-mode group that is both stored
    // on the activity and clickable.
    view = Utils.findRequiredView(source, R.id.note_read_bg_iv, "field 'readBgImageView' and method 'onViewClicked'");
    target.readBgImageView = Utils.castView(view, R.id.note_read_bg_iv, "field 'readBgImageView'", ImageView.class);
    viewReadBg = view;
    view.setOnClickListener(new EditNoteReadToggleClickListener(this, target));
    target.readControlImageView = Utils.findRequiredViewAsType(source, R.id.note_read_control_iv, "field 'readControlImageView'", ImageView.class);
    target.allParentRl = Utils.findRequiredViewAsType(source, R.id.all_parent_rl, "field 'allParentRl'", RelativeLayout.class);
    target.mNoteEditorDeviceLl = Utils.findRequiredViewAsType(source, R.id.note_editor_device_ll, "field 'mNoteEditorDeviceLl'", LinearLayout.class);
    target.mNoteEditorRootRl = Utils.findRequiredViewAsType(source, R.id.note_editor_root_rl, "field 'mNoteEditorRootRl'", LinearLayout.class);
    target.occupyLayoutFl = Utils.findRequiredViewAsType(source, R.id.occupy_layout_fl, "field 'occupyLayoutFl'", FrameLayout.class);
    target.audioMediaViewRl = Utils.findRequiredViewAsType(source, R.id.audio_media_play_rl, "field 'audioMediaViewRl'", RelativeLayout.class);
    target.audioPlayBtnIv = Utils.findRequiredViewAsType(source, R.id.audio_play_btn_iv, "field 'audioPlayBtnIv'", ImageView.class);
    target.audioPlayTimeTv = Utils.findRequiredViewAsType(source, R.id.audio_play_time_tv, "field 'audioPlayTimeTv'", TextView.class);
    target.finishAudioPlayTv = Utils.findRequiredViewAsType(source, R.id.finish_audio_play_tv, "field 'finishAudioPlayTv'", TextView.class);
    target.audioTotalTimeTv = Utils.findRequiredViewAsType(source, R.id.audio_total_time_tv, "field 'audioTotalTimeTv'", TextView.class);
    target.noteAudioPlayerSeekbar = Utils.findRequiredViewAsType(source, R.id.note_audioplayer_seekbar, "field 'noteAudioPlayerSeekbar'", SeekBar.class);
    target.audioPlayBtnRl = Utils.findRequiredViewAsType(source, R.id.audio_play_btn_rl, "field 'audioPlayBtnRl'", RelativeLayout.class);
    // From here on, views are looked up only to attach a listener. Their descriptions name just
    // the method and no field, and the activity never holds them, so the View fields here are
    // their only stored references.
    view = Utils.findRequiredView(source, R.id.note_editor_device_pic_iv, "method 'onViewClicked'");
    viewDevicePic = view;
    view.setOnClickListener(new EditNoteInsertImageClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.note_editor_device_font_iv, "method 'onViewClicked'");
    viewDeviceFont = view;
    view.setOnClickListener(new EditNoteFontSizeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.note_editor_device_align_iv, "method 'onViewClicked'");
    viewDeviceAlign = view;
    view.setOnClickListener(new EditNoteBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.note_editor_device_list_iv, "method 'onViewClicked'");
    viewDeviceList = view;
    view.setOnClickListener(new EditNoteViewClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.note_editor_device_todo_iv, "method 'onViewClicked'");
    viewDeviceTodo = view;
    view.setOnClickListener(new EditNoteClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.note_editor_device_more_iv, "method 'onViewClicked'");
    viewDeviceMore = view;
    view.setOnClickListener(new EditNoteClickAction(this, target));
    view = Utils.findRequiredView(source, R.id.note_editor_device_gone_iv, "method 'onViewClicked'");
    viewDeviceGone = view;
    view.setOnClickListener(new EditNoteSharedClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.note_editor_device_bold_iv, "method 'onViewClicked'");
    viewDeviceBold = view;
    view.setOnClickListener(new EditNoteBoldClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.note_editor_device_italic_iv, "method 'onViewClicked'");
    viewDeviceItalic = view;
    view.setOnClickListener(new EditNoteBindingClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.note_editor_device_underline_iv, "method 'onViewClicked'");
    viewDeviceUnderline = view;
    view.setOnClickListener(new EditNoteViewClickWrapper(this, target));
    view = Utils.findRequiredView(source, R.id.note_editor_device_line_through_iv, "method 'onViewClicked'");
    viewDeviceLineThrough = view;
    view.setOnClickListener(new EditNoteSharedClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.note_editor_device_quote_iv, "method 'onViewClicked'");
    viewDeviceQuote = view;
    view.setOnClickListener(new EditNoteQuoteClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.note_editor_device_back_iv, "method 'onViewClicked'");
    viewDeviceBack = view;
    view.setOnClickListener(new EditNoteSharedClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.note_read_close_iv, "method 'onViewClicked'");
    viewReadClose = view;
    view.setOnClickListener(new EditNoteReadCloseClickListener(this, target));
  }

  /**
   * Releases the binding. Calling it a second time on the same instance throws instead of
   * repeating the cleanup.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local first, so the cleanup below can keep using the activity after
    // the field has been cleared.
    EditNoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other cleanup, so a later call to unbind sees null and fails
    // fast at the check above.
    this.target = null;

    // Nulls the fields set in the constructor that hold views. The click-only toolbar icons are
    // absent here because they were never assigned to the activity.
    target.mNoteEditorTitleEt = null;
    target.mNoteEditorContentEt = null;
    target.mNoteeditorDeviceRecordIv = null;
    target.mNoteeditorDeviceSecondLl = null;
    target.mNoteEditorRecordingIv = null;
    target.mNoteEditorDeviceRecordLl = null;
    target.mRecordTimeTv = null;
    target.mNoteEditorDeviceRl = null;
    target.stopImageView = null;
    target.voiceRelativeLayout = null;
    target.audioWaveView = null;
    target.labelScrollView = null;
    target.menuIv = null;
    target.titleView = null;
    target.backBtn = null;
    target.shareBtnIv = null;
    target.noteReadRelativeLayout = null;
    target.readTitleTextView = null;
    target.readBgImageView = null;
    target.readControlImageView = null;
    target.allParentRl = null;
    target.mNoteEditorDeviceLl = null;
    target.mNoteEditorRootRl = null;
    target.occupyLayoutFl = null;
    target.audioMediaViewRl = null;
    target.audioPlayBtnIv = null;
    target.audioPlayTimeTv = null;
    target.finishAudioPlayTv = null;
    target.audioTotalTimeTv = null;
    target.noteAudioPlayerSeekbar = null;
    target.audioPlayBtnRl = null;

    // Each listener is removed before its reference is dropped. Each listener was built with this
    // binding and the activity, so a view that outlives the activity would otherwise keep both
    // reachable. The order is view-by-view and has no dependency between entries.
    viewNoteEditor.setOnClickListener(null);
    viewNoteEditor = null;
    viewDeviceRecord.setOnClickListener(null);
    viewDeviceRecord = null;
    viewDeviceSecond.setOnClickListener(null);
    viewDeviceSecond = null;
    viewRecording.setOnClickListener(null);
    viewRecording = null;
    viewDeviceRl.setOnClickListener(null);
    viewDeviceRl = null;
    viewStop.setOnClickListener(null);
    viewStop = null;
    viewReadBg.setOnClickListener(null);
    viewReadBg = null;
    viewDevicePic.setOnClickListener(null);
    viewDevicePic = null;
    viewDeviceFont.setOnClickListener(null);
    viewDeviceFont = null;
    viewDeviceAlign.setOnClickListener(null);
    viewDeviceAlign = null;
    viewDeviceList.setOnClickListener(null);
    viewDeviceList = null;
    viewDeviceTodo.setOnClickListener(null);
    viewDeviceTodo = null;
    viewDeviceMore.setOnClickListener(null);
    viewDeviceMore = null;
    viewDeviceGone.setOnClickListener(null);
    viewDeviceGone = null;
    viewDeviceBold.setOnClickListener(null);
    viewDeviceBold = null;
    viewDeviceItalic.setOnClickListener(null);
    viewDeviceItalic = null;
    viewDeviceUnderline.setOnClickListener(null);
    viewDeviceUnderline = null;
    viewDeviceLineThrough.setOnClickListener(null);
    viewDeviceLineThrough = null;
    viewDeviceQuote.setOnClickListener(null);
    viewDeviceQuote = null;
    viewDeviceBack.setOnClickListener(null);
    viewDeviceBack = null;
    viewReadClose.setOnClickListener(null);
    viewReadClose = null;
  }
}
