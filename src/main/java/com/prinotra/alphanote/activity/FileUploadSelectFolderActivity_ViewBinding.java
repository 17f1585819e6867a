/*
 * Connects FileUploadSelectFolderActivity to its layout: four view fields are looked up under a
 * root view, and the back icon, plus icon and confirm button each get a click listener that
 * forwards to the activity's onViewClick. Every lookup is required, so a missing or mistyped view
 * raises an error naming the field or method. unbind works once: it nulls the fields, removes the
 * three listeners and throws if the bindings were already cleared.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.widget.SearchEditText;

public class FileUploadSelectFolderActivity_ViewBinding implements Unbinder {
  private FileUploadSelectFolderActivity target;

  private View backBtnView;

  private View plusBtnView;

  private View confirmBtnView;

  @UiThread
  public FileUploadSelectFolderActivity_ViewBinding(FileUploadSelectFolderActivity target) {
    // The decor view is the default root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileUploadSelectFolderActivity_ViewBinding(final FileUploadSelectFolderActivity target,
      View source) {
    this.target = target;

    View view;
    target.selectFolderNameTv = Utils.findRequiredViewAsType(source, R.id.select_folder_name_tv, "field 'selectFolderNameTv'", TextView.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.select_folder_search_et, "field 'searchEditText'", SearchEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.select_folder_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.bgTv = Utils.findRequiredViewAsType(source, R.id.file_upload_select_folder_bg, "field 'bgTv'", RelativeLayout.class);
    // The three click views have no fields in the activity; they are kept here only so unbind can
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.select_folder_back_btn_iv, "method 'onViewClick'");
    backBtnView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_folder_plus_btn_iv, "method 'onViewClick'");
    plusBtnView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_folder_confirm_btn, "method 'onViewClick'");
    confirmBtnView = view;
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
    FileUploadSelectFolderActivity target = this.target;
    // target doubles as the bound flag: it is nulled first, so a second call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectFolderNameTv = null;
    target.searchEditText = null;
    target.recyclerView = null;
    target.bgTv = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    plusBtnView.setOnClickListener(null);
    plusBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
