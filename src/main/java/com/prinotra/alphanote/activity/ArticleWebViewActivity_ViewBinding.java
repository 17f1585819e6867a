/*
 * Connects ArticleWebViewActivity's bound fields and click handlers to its layout. The constructor
 * finds each required view under the source view and assigns it to the matching activity field. It
 * gives the like image, the comment layout and the share image debounced listeners that all call
 * onViewClicked, which switches on the view id. unbind clears the fields and listeners, then the
 * base class's bindings.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.TopBarActivity_ViewBinding;
import com.prinotra.alphanote.widget.CommentRecycleView;

public class ArticleWebViewActivity_ViewBinding extends TopBarActivity_ViewBinding {
  private ArticleWebViewActivity target;

  private View likeClickView;
  private View commentClickView;
  private View shareClickView;

  @UiThread
  public ArticleWebViewActivity_ViewBinding(ArticleWebViewActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleWebViewActivity_ViewBinding(final ArticleWebViewActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.toolbarRelativeLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_article_layout, "field 'toolbarRelativeLayout'", RelativeLayout.class);
    View view;
    // The like image is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.toolbar_like_img, "field 'likeImageView' and method 'onViewClicked'");
    target.likeImageView = Utils.castView(view, R.id.toolbar_like_img, "field 'likeImageView'", ImageView.class);
    // The click views are kept so that unbind can remove their listeners.
    likeClickView = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession before passing
    // one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.likeTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_like_tv, "field 'likeTextView'", TextView.class);
    target.commentTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_comment_tv, "field 'commentTextView'", TextView.class);
    target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.toolbar_comment_rv, "field 'commentRecyclerView'", CommentRecycleView.class);
    target.settingImageView = Utils.findRequiredViewAsType(source, R.id.top_bar_setting_iv, "field 'settingImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_comment_layout, "method 'onViewClicked'");
    commentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_share_img, "method 'onViewClicked'");
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ArticleWebViewActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
    target.toolbarRelativeLayout = null;
    target.likeImageView = null;
    target.likeTextView = null;
    target.commentTextView = null;
    target.commentRecyclerView = null;
    target.settingImageView = null;

    // Listeners are removed so that these views no longer reach the activity through them.
    likeClickView.setOnClickListener(null);
    likeClickView = null;
    commentClickView.setOnClickListener(null);
    commentClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;

    super.unbind();
  }
}
