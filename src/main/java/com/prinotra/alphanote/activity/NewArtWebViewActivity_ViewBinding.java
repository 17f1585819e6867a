/*
 * Binds NewArtWebViewActivity's views by id on top of the base top-bar bindings, and clears them
 * again on unbind. Each lookup is required, so a missing view or a view of the wrong type makes
 * the binding fail; unbind may run only once.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.TopBarActivity_ViewBinding;

public class NewArtWebViewActivity_ViewBinding extends TopBarActivity_ViewBinding {
  private NewArtWebViewActivity activity2;

  @UiThread
  public NewArtWebViewActivity_ViewBinding(NewArtWebViewActivity activity) {
    // Uses the window's decor view as the search root, so the whole window is searched.
    this(activity, activity.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    NewArtWebViewActivity activity2 = this.activity2;
    // A second unbind finds the reference already cleared and throws.
    if (activity2 == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped first, then each bound field is set to null, and the base class
    // clears its own bindings last.
    this.activity2 = null;

    activity2.webView = null;
    activity2.topBarRightIcon = null;
    activity2.release = null;
    activity2.selectType = null;
    activity2.progressBar = null;
    activity2.back = null;
    activity2.imageLeft = null;
    activity2.artiTtitle = null;
    activity2.artiDes = null;
    super.unbind();
  }

  @UiThread
  public NewArtWebViewActivity_ViewBinding(NewArtWebViewActivity activity, View source) {
    // The base class binds its views before this class adds its own.
    super(activity, source);

    this.activity2 = activity;

    // The string names the field in the error raised when a view is missing.
    activity2.webView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    activity2.topBarRightIcon =
      butterknife.internal.Utils.findRequiredViewAsType(source, R.id.top_bar_right_icon, "field 'topBarRightIcon'", ImageView.class);
    activity2.release = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.release, "field 'release'", TextView.class);
    activity2.selectType =
      butterknife.internal.Utils.findRequiredViewAsType(source, R.id.selectType, "field 'selectType'", LinearLayout.class);
    activity2.progressBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    activity2.back = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.top_bar_back_btn, "field 'back'", ImageView.class);
    activity2.imageLeft = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imageLeft, "field 'imageLeft'", ImageView.class);
    activity2.artiTtitle =
      butterknife.internal.Utils.findRequiredViewAsType(source, R.id.artiTtitle, "field 'artiTtitle'", TextView.class);
    activity2.artiDes = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.artiDes, "field 'artiDes'", TextView.class);
  }
}
