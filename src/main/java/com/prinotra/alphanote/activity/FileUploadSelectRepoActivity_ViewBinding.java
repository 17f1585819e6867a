/*
 * Binds FileUploadSelectRepoActivity's header, search box, list and background views by id and
 * gives the back button a FileUploadRepoClickListener; unbind undoes both. Lookups use
 * ButterKnife's required-view helpers, so a layout without one of these ids fails at bind time
 * instead of leaving a null field.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.widget.SearchEditText;

public class FileUploadSelectRepoActivity_ViewBinding implements Unbinder {
  private FileUploadSelectRepoActivity target;

  private View backButtonView;

  @UiThread
  public FileUploadSelectRepoActivity_ViewBinding(FileUploadSelectRepoActivity target) {
    // Binds against the window's decor view, so the activity must have called setContentView
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileUploadSelectRepoActivity_ViewBinding(final FileUploadSelectRepoActivity target,
      View source) {
    this.target = target;

    View view;
    target.selectRepoNameTv = Utils.findRequiredViewAsType(source, R.id.select_repo_name_tv, "field 'selectRepoNameTv'", TextView.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.select_repo_search_et, "field 'searchEditText'", SearchEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.select_repo_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.bgTv = Utils.findRequiredViewAsType(source, R.id.file_upload_select_repo_bg, "field 'bgTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_repo_back_btn_iv, "method 'onViewClick'");
    // Kept only so unbind can detach the click listener later.
    backButtonView = view;
    view.setOnClickListener(new FileUploadRepoClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    FileUploadSelectRepoActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectRepoNameTv = null;
    target.searchEditText = null;
    target.recyclerView = null;
    target.bgTv = null;

    // Detaching the listener drops the listener's reference to this binding and to the activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
