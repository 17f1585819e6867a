/*
 * Looks up the three views the likes screen declares with @BindView and assigns them onto the
 * activity, then clears them again on unbind. The one-argument constructor searches the window's
 * decor view. Each lookup throws if the id is missing or the view has another type.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;

public class SecretMomentLikesActivity_ViewBinding implements Unbinder {
    private SecretMomentLikesActivity target;

    @UiThread
    public SecretMomentLikesActivity_ViewBinding(SecretMomentLikesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SecretMomentLikesActivity_ViewBinding(SecretMomentLikesActivity target, View source) {
        this.target = target;

        target.topBarBackBtn = Utils.findRequiredViewAsType(source, R.id.top_bar_back_btn, "field 'topBarBackBtn'", ImageView.class);
        target.topBarTitle = Utils.findRequiredViewAsType(source, R.id.top_bar_title_view, "field 'topBarTitle'", TextView.class);
        target.likesLv = Utils.findRequiredViewAsType(source, R.id.secret_moment_likers_list_lv, "field 'likesLv'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SecretMomentLikesActivity target = this.target;
        // A second unbind call fails here. The target is cleared before the fields, so the binding
        // holds no reference afterward.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBarBackBtn = null;
        target.topBarTitle = null;
        target.likesLv = null;
    }
}
