/*
 * Wires the publish screen. The constructor looks up every required view and stores it in the
 * activity's field; for clickable ones it also attaches a listener through click(), which records
 * the view. unbind() later clears the activity's fields and detaches every recorded listener, and
 * it works once per construction. Each listener is given both this binding and the activity.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the publish screen's views; eight of them forward debounced clicks to onClick.
 */
public class PublishCommunityNewsActivity_ViewBinding implements Unbinder {
  private PublishCommunityNewsActivity target;

  /**
   * Every view that got a listener, in binding order; unbind walks this list to detach them.
   */
  private final List<View> clickViews = new ArrayList<>();

  @UiThread
  public PublishCommunityNewsActivity_ViewBinding(PublishCommunityNewsActivity target) {
    // Uses the window's decor view as the root for all lookups, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishCommunityNewsActivity_ViewBinding(PublishCommunityNewsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class, so a layout change that drops a view fails here at bind time.
    target.backBtnIv = click(source, R.id.publish_news_back_btn_iv, "backBtnIv", ImageView.class, new PublishCommunityNewsClickListener(this, target));
    target.publishBtnTv = click(source, R.id.publish_btn_tv, "publishBtnTv", TextView.class, new PublishBtnClickListener(this, target));
    target.addLinkTv = click(source, R.id.add_link_tv, "addLinkTv", TextView.class, new PublishCommunityClickListener(this, target));
    target.notAddLinkTv = click(source, R.id.not_add_link_tv, "notAddLinkTv", TextView.class, new PublishCommunityBindingClickListener(this, target));
    // Views without a click handler are only looked up and cast.
    target.desPublishNewsEt = Utils.findRequiredViewAsType(source, R.id.des_publish_news_et, "field 'desPublishNewsEt'", EditText.class);
    target.desPublishNewsNumTv = Utils.findRequiredViewAsType(source, R.id.des_publish_news_num_tv, "field 'desPublishNewsNumTv'", TextView.class);
    target.publishNewsChooseTypeRl = Utils.findRequiredViewAsType(source, R.id.publish_news_choose_type_rl, "field 'publishNewsChooseTypeRl'", RelativeLayout.class);
    target.publishNewsImageRl = click(source, R.id.publish_news_image_rl, "publishNewsImageRl", RelativeLayout.class, new PublishImageClickListener(this, target));
    // The doc and note rows use two separate instances of the same listener class.
    target.publishNewsDocRl = click(source, R.id.publish_news_doc_rl, "publishNewsDocRl", RelativeLayout.class, new PublishCommunityViewClickListener(this, target));
    target.publishNewsNoteRl = click(source, R.id.publish_news_note_rl, "publishNewsNoteRl", RelativeLayout.class, new PublishCommunityViewClickListener(this, target));
    target.publishNewsAllTypeLl = Utils.findRequiredViewAsType(source, R.id.publish_news_all_type_ll, "field 'publishNewsAllTypeLl'", LinearLayout.class);
    target.publishNewsImageRv = Utils.findRequiredViewAsType(source, R.id.publish_news_image_recycleview, "field 'publishNewsImageRv'", RecyclerView.class);
    target.deleteBtnIv = click(source, R.id.delete_btn_iv, "deleteBtnIv", ImageView.class, new PublishCommunityClickListener(this, target));
    target.linkRemindRl = Utils.findRequiredViewAsType(source, R.id.link_remind_rl, "field 'linkRemindRl'", RelativeLayout.class);
    target.copyLinkDesTv = Utils.findRequiredViewAsType(source, R.id.copy_link_des_tv, "field 'copyLinkDesTv'", TextView.class);
    target.publishTypeDocIv = Utils.findRequiredViewAsType(source, R.id.publish_type_doc_iv, "field 'publishTypeDocIv'", ImageView.class);
    target.publishNewsDocDesTv = Utils.findRequiredViewAsType(source, R.id.publish_news_doc_des_tv, "field 'publishNewsDocDesTv'", TextView.class);
  }

  /**
   * Finds the view, attaches listener, records the view in clickViews and then casts it to cls.
   * The field name only shapes the error message if the lookup or cast fails.
   */
  private <T> T click(View source, int id, String field, Class<T> cls, View.OnClickListener listener) {
    View view = Utils.findRequiredView(source, id, "field '" + field + "' and method 'onClick'");
    view.setOnClickListener(listener);
    clickViews.add(view);
    return Utils.castView(view, id, "field '" + field + "'", cls);
  }

  @Override
  public void unbind() {
    PublishCommunityNewsActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once nulled, these fields read as null in any activity code that runs after unbind.
    target.backBtnIv = null;
    target.publishBtnTv = null;
    target.addLinkTv = null;
    target.notAddLinkTv = null;
    target.desPublishNewsEt = null;
    target.desPublishNewsNumTv = null;
    target.publishNewsChooseTypeRl = null;
    target.publishNewsImageRl = null;
    target.publishNewsDocRl = null;
    target.publishNewsNoteRl = null;
    target.publishNewsAllTypeLl = null;
    target.publishNewsImageRv = null;
    target.deleteBtnIv = null;
    target.linkRemindRl = null;
    target.copyLinkDesTv = null;
    target.publishTypeDocIv = null;
    target.publishNewsDocDesTv = null;

    // Detaching means the views no longer reference listeners that hold this binding and the
    // activity. The list is then cleared so nothing is detached twice.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews.clear();
  }
}
