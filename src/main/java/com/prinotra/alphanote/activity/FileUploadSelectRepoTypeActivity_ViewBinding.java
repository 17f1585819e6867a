/*
 * Binds FileUploadSelectRepoTypeActivity's four category rows, its background text and its back
 * button. Each of the five clickable views gets its own listener instance built from this binding
 * and the target activity, and each view is kept in a field so unbind can detach the listener.
 * bgTv is bound without a listener. Required-view lookups make a layout without one of these ids
 * fail at bind time.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;

public class FileUploadSelectRepoTypeActivity_ViewBinding implements Unbinder {
  private FileUploadSelectRepoTypeActivity target;

  private View backButtonView;

  private View personalRepoView;

  private View projectRepoView;

  private View shareRepoView;

  private View officeRepoView;

  @UiThread
  public FileUploadSelectRepoTypeActivity_ViewBinding(FileUploadSelectRepoTypeActivity target) {
    // Uses the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileUploadSelectRepoTypeActivity_ViewBinding(
      final FileUploadSelectRepoTypeActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped for the listener and then cast for the field; castView fails at
    // bind time if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.repo_type_personal_rl, "field 'repoTypePerSonalRl' and method 'onViewClick'");
    target.repoTypePerSonalRl = Utils.castView(view, R.id.repo_type_personal_rl, "field 'repoTypePerSonalRl'", RelativeLayout.class);
    personalRepoView = view;
    view.setOnClickListener(new FileRepoTypeClickAction(this, target));
    view = Utils.findRequiredView(source, R.id.repo_type_project_rl, "field 'repoTypeProjectRl' and method 'onViewClick'");
    target.repoTypeProjectRl = Utils.castView(view, R.id.repo_type_project_rl, "field 'repoTypeProjectRl'", RelativeLayout.class);
    projectRepoView = view;
    view.setOnClickListener(new RepoTypeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.repo_type_share_rl, "field 'repoTypeShareRl' and method 'onViewClick'");
    target.repoTypeShareRl = Utils.castView(view, R.id.repo_type_share_rl, "field 'repoTypeShareRl'", RelativeLayout.class);
    shareRepoView = view;
    view.setOnClickListener(new FileUploadRepoTypeTapAction(this, target));
    view = Utils.findRequiredView(source, R.id.repo_type_office_rl, "field 'repoTypeOfficeRl' and method 'onViewClick'");
    target.repoTypeOfficeRl = Utils.castView(view, R.id.repo_type_office_rl, "field 'repoTypeOfficeRl'", RelativeLayout.class);
    officeRepoView = view;
    view.setOnClickListener(new FileUploadRepoTypeViewClickAction(this, target));
    // Only the background view is looked up by type with no click listener, so there is no stored
    // view for it to clear in unbind.
    target.bgTv = Utils.findRequiredViewAsType(source, R.id.file_upload_select_repo_bg, "field 'bgTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn_iv, "method 'onViewClick'");
    backButtonView = view;
    view.setOnClickListener(new FileUploadRepoTypeClickAction(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    FileUploadSelectRepoTypeActivity target = this.target;
    // unbind works once; a repeat call throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's bound fields, so the activity must not use them after unbinding.
    target.repoTypePerSonalRl = null;
    target.repoTypeProjectRl = null;
    target.repoTypeShareRl = null;
    target.repoTypeOfficeRl = null;
    target.bgTv = null;

    // Each listener holds the binding and the activity, so removing them drops those references
    // held by the views.
    personalRepoView.setOnClickListener(null);
    personalRepoView = null;
    projectRepoView.setOnClickListener(null);
    projectRepoView = null;
    shareRepoView.setOnClickListener(null);
    shareRepoView = null;
    officeRepoView.setOnClickListener(null);
    officeRepoView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
