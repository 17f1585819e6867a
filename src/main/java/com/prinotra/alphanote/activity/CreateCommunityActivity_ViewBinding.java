/*
 * Connects CreateCommunityActivity's fields to the views in its layout and routes clicks on three
 * of those views to the activity's onClick. Each clickable view is also kept in a field of this
 * binding so unbind can remove its listener. unbind throws on a second call, then nulls the
 * activity fields, detaches the three listeners and calls the superclass. Lookups run under the
 * given root, which by default is the window's decor view.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.TopBarActivity_ViewBinding;

public class CreateCommunityActivity_ViewBinding extends TopBarActivity_ViewBinding {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a second call.
   */
  private CreateCommunityActivity target;

  /**
   * The clickable views are held only so unbind can detach their listeners.
   */
  private View changeCoverImageView;

  private View createCommunityView;

  private View deleteCommunityNameView;

  @UiThread
  public CreateCommunityActivity_ViewBinding(CreateCommunityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateCommunityActivity_ViewBinding(final CreateCommunityActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails at once if the id is missing or the view has the wrong type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.top_bar_title_view, "field 'titleView'", TextView.class);
    target.coverImageIv = Utils.findRequiredViewAsType(source, R.id.create_community_cover_iv, "field 'coverImageIv'", ImageView.class);
    // For a clickable view the plain View is fetched first and then cast for the field, so the
    // same object receives the listener.
    view = Utils.findRequiredView(source, R.id.create_community_cover_change_rl, "field 'changeCoverImageBtn' and method 'onClick'");
    target.changeCoverImageBtn = Utils.castView(view, R.id.create_community_cover_change_rl, "field 'changeCoverImageBtn'", RelativeLayout.class);
    changeCoverImageView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three listeners call the same onClick, which switches on the view id.
        target.onClick(clicked);
      }
    });
    target.communityNameEt = Utils.findRequiredViewAsType(source, R.id.community_name_et, "field 'communityNameEt'", EditText.class);
    target.communityDesEt = Utils.findRequiredViewAsType(source, R.id.community_des_et, "field 'communityDesEt'", EditText.class);
    target.desNumTv = Utils.findRequiredViewAsType(source, R.id.des_num_tv, "field 'desNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.create_community_btn, "field 'createCommunityBtn' and method 'onClick'");
    target.createCommunityBtn = Utils.castView(view, R.id.create_community_btn, "field 'createCommunityBtn'", Button.class);
    createCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_community_name_iv, "field 'deleteCommunityNameIv' and method 'onClick'");
    target.deleteCommunityNameIv = Utils.castView(view, R.id.delete_community_name_iv, "field 'deleteCommunityNameIv'", ImageView.class);
    deleteCommunityNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CreateCommunityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.coverImageIv = null;
    target.changeCoverImageBtn = null;
    target.communityNameEt = null;
    target.communityDesEt = null;
    target.desNumTv = null;
    target.createCommunityBtn = null;
    target.deleteCommunityNameIv = null;

    // Each listener is removed before its view reference is dropped, so the view no longer holds
    // the listener and, through it, the activity.
    changeCoverImageView.setOnClickListener(null);
    changeCoverImageView = null;
    createCommunityView.setOnClickListener(null);
    createCommunityView = null;
    deleteCommunityNameView.setOnClickListener(null);
    deleteCommunityNameView = null;

    super.unbind();
  }
}
