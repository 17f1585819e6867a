/*
 * Connects FileUploadConfirmActivity to its layout: it looks up the four view fields under a root
 * view and sends clicks on the confirm button and the back icon to the activity's onViewClick.
 * Each lookup is required, so a missing view, or one of the wrong type, raises an error that names
 * the field. unbind undoes all of this once: it nulls the fields, removes both listeners and
 * throws if called again.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.widget.ClearEditText;

public class FileUploadConfirmActivity_ViewBinding implements Unbinder {
  private FileUploadConfirmActivity target;

  private View uploadConfirmBtnView;

  private View backBtnView;

  @UiThread
  public FileUploadConfirmActivity_ViewBinding(FileUploadConfirmActivity target) {
    // Without an explicit root the activity's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileUploadConfirmActivity_ViewBinding(final FileUploadConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.upLoadConfirmPathNameTv = Utils.findRequiredViewAsType(source, R.id.upload_confirm_path_name_tv, "field 'upLoadConfirmPathNameTv'", TextView.class);
    target.uploadConfirmTitle = Utils.findRequiredViewAsType(source, R.id.upload_confirm_title, "field 'uploadConfirmTitle'", TextView.class);
    target.uploadConfirmFileNameEt = Utils.findRequiredViewAsType(source, R.id.upload_confirm_file_name_et, "field 'uploadConfirmFileNameEt'", ClearEditText.class);
    // The confirm button is both a field and a click source, so the view is found once, cast for
    // the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.upload_confirm_btn, "field 'uploadConfirmBtn' and method 'onViewClick'");
    target.uploadConfirmBtn = Utils.castView(view, R.id.upload_confirm_btn, "field 'uploadConfirmBtn'", Button.class);
    uploadConfirmBtnView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The back icon has no field in the activity; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.upload_confirm_back_btn_iv, "method 'onViewClick'");
    backBtnView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FileUploadConfirmActivity target = this.target;
    // A null target marks bindings that were already cleared, so a second unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upLoadConfirmPathNameTv = null;
    target.uploadConfirmTitle = null;
    target.uploadConfirmFileNameEt = null;
    target.uploadConfirmBtn = null;

    uploadConfirmBtnView.setOnClickListener(null);
    uploadConfirmBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
