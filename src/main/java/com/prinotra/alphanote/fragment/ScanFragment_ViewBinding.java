/*
 * Fills ScanFragment's twelve view fields from the inflated layout by id and routes clicks on the
 * search frame to a ScanViewClickListener. Each lookup is required, so a layout missing any of
 * these ids, or holding the wrong view type, makes construction throw. unbind nulls the same
 * twelve fields, removes the search frame's listener and clears the target, so a second call
 * throws IllegalStateException.
 */
package com.prinotra.alphanote.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

public class ScanFragment_ViewBinding implements Unbinder {
  private ScanFragment target;

  /**
   * The search frame view, held so unbind can remove its click listener after the fragment's field
   * is nulled.
   */
  private View searchView;

  @UiThread
  public ScanFragment_ViewBinding(final ScanFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts; for example, scan_local_recyclerview must be a
    // RecyclerView.
    target.localRecyclerView = Utils.findRequiredViewAsType(source, R.id.scan_local_recyclerview, "field 'localRecyclerView'", RecyclerView.class);
    target.scanListPullToRefresh = Utils.findRequiredViewAsType(source, R.id.scan_list_prl, "field 'scanListPullToRefresh'", PullToRefreshLayout.class);
    target.syncRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout_sync, "field 'syncRelativeLayout'", RelativeLayout.class);
    target.netStatusLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout_netStatus, "field 'netStatusLinearLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.netStatusTextView = Utils.findRequiredViewAsType(source, R.id.textView_netStatus, "field 'netStatusTextView'", TextView.class);
    target.syncProgressTextView = Utils.findRequiredViewAsType(source, R.id.textView_syncProgress, "field 'syncProgressTextView'", TextView.class);
    target.mobileStatusLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout_status_mobile, "field 'mobileStatusLinearLayout'", LinearLayout.class);
    // The cancel and continue buttons are only assigned here; this binding attaches no click
    // listener to them.
    target.buttonCancel = Utils.findRequiredViewAsType(source, R.id.button_cancel, "field 'buttonCancel'", Button.class);
    target.buttonContinue = Utils.findRequiredViewAsType(source, R.id.button_continue, "field 'buttonContinue'", Button.class);
    // This view is looked up as a plain View first, so the same reference can serve the field, the
    // click listener and the unbind bookkeeping.
    view = Utils.findRequiredView(source, R.id.searchFrameLayout, "field 'searchFrameLayout' and method 'onViewClicked'");
    target.searchFrameLayout = Utils.castView(view, R.id.searchFrameLayout, "field 'searchFrameLayout'", FrameLayout.class);
    searchView = view;
    view.setOnClickListener(new ScanViewClickListener(this, target));
    target.scanEmptyImageView = Utils.findRequiredViewAsType(source, R.id.scanEmptyImageView, "field 'scanEmptyImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before resetting the fields makes any later unbind hit the check above.
    this.target = null;

    target.localRecyclerView = null;
    target.scanListPullToRefresh = null;
    target.syncRelativeLayout = null;
    target.netStatusLinearLayout = null;
    target.progressBar = null;
    target.netStatusTextView = null;
    target.syncProgressTextView = null;
    target.mobileStatusLinearLayout = null;
    target.buttonCancel = null;
    target.buttonContinue = null;
    target.searchFrameLayout = null;
    target.scanEmptyImageView = null;

    // Removing the listener lets the search frame drop the ScanViewClickListener that was built
    // with this binding and the fragment.
    searchView.setOnClickListener(null);
    searchView = null;

  }
}
