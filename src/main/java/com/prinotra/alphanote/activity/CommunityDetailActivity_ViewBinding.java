/*
 * Connects the views in CommunityDetailActivity's layout to its fields and clears them again on
 * unbind. The one-argument constructor searches from the window's decor view, and the two-argument
 * form takes any root. The superclass binds first, then the six fields here are looked up by id.
 * unbind nulls them and then calls the superclass unbind.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.TopBarActivity_ViewBinding;

public class CommunityDetailActivity_ViewBinding extends TopBarActivity_ViewBinding {
  private CommunityDetailActivity target;

  @UiThread
  public CommunityDetailActivity_ViewBinding(CommunityDetailActivity target) {
    // Searching from the decor view covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityDetailActivity_ViewBinding(CommunityDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type, and the quoted
    // field name goes into the message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.top_bar_title_view, "field 'titleView'", TextView.class);
    target.removeMemberTv = Utils.findRequiredViewAsType(source, R.id.top_bar_save_tv, "field 'removeMemberTv'", TextView.class);
    target.communityDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.community_detail_recyclerview, "field 'communityDetailRecyclerView'", RecyclerView.class);
    target.deleteMemberRl = Utils.findRequiredViewAsType(source, R.id.delete_member_rl, "field 'deleteMemberRl'", RelativeLayout.class);
    target.deleteMemberRecyclerView = Utils.findRequiredViewAsType(source, R.id.delete_member_recyclerview, "field 'deleteMemberRecyclerView'", RecyclerView.class);
    target.deleteConfirmTv = Utils.findRequiredViewAsType(source, R.id.delete_confirm_tv, "field 'deleteConfirmTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CommunityDetailActivity target = this.target;
    // A second unbind call throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.removeMemberTv = null;
    target.communityDetailRecyclerView = null;
    target.deleteMemberRl = null;
    target.deleteMemberRecyclerView = null;
    target.deleteConfirmTv = null;

    // The superclass unbind runs last, after this class has released its own fields.
    super.unbind();
  }
}
