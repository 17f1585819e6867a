/*
 * Connects an EditArticleActivity to its layout: the constructor finds each required view under a
 * source view, stores it in an activity field and attaches click listeners, and unbind reverses
 * this. The superclass binds the top-bar views, so its constructor runs before this one's lookups
 * and its unbind runs last. Five clickable views are also kept in fields here because unbind must
 * detach their listeners. unbind may be called only once per binding.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.TopBarActivity_ViewBinding;

public class EditArticleActivity_ViewBinding extends TopBarActivity_ViewBinding {
    /**
     * Set to null by unbind, which also uses it to tell that the bindings were already cleared.
     */
    private EditArticleActivity target;

    /**
     * Each view field below is held so unbind can remove its click listener; addView and closeView
     * also reach activity fields, while textView, imageView and videoView exist only here.
     */
    private View addView;
    private View closeView;

    private View textView;
    private View imageView;
    private View videoView;

    @UiThread
    public EditArticleActivity_ViewBinding(EditArticleActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        EditArticleActivity target = this.target;
        // A second unbind fails here instead of reaching the views below, whose references are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleEditText = null;
        target.coverImageView = null;

        target.changeRelativeLayout = null;
        target.musicRelativeLayout = null;

        target.toolbarRelativeLayout = null;
        target.addContentImageView = null;
        target.closeImageView = null;

        target.contentRecyclerView = null;

        target.coverMusicName = null;
        target.top_bar_save_tv = null;

        // Listeners are detached before the references are dropped, because each listener was
        // built with this binding and the activity and would otherwise stay attached to the view.
        addView.setOnClickListener(null);
        addView = null;
        closeView.setOnClickListener(null);
        closeView = null;

        textView.setOnClickListener(null);
        textView = null;
        imageView.setOnClickListener(null);
        imageView = null;
        videoView.setOnClickListener(null);
        videoView = null;

        super.unbind();
    }

    @UiThread
    public EditArticleActivity_ViewBinding(EditArticleActivity target, View source) {
        // The top-bar views are bound by the superclass, and that must succeed before any of this
        // screen's views are looked up.
        super(target, source);
        this.target = target;
        target.titleEditText = Utils.findRequiredViewAsType(source, R.id.edit_article_title_et, "field 'titleEditText'", EditText.class);
        target.coverImageView = Utils.findRequiredViewAsType(source, R.id.edit_article_cover_iv, "field 'coverImageView'", ImageView.class);
        target.changeRelativeLayout = Utils.findRequiredViewAsType(source, R.id.edit_article_cover_change_rl, "field 'changeRelativeLayout'", RelativeLayout.class);
        target.musicRelativeLayout = Utils.findRequiredViewAsType(source, R.id.edit_article_cover_music_rl, "field 'musicRelativeLayout'", RelativeLayout.class);
        target.toolbarRelativeLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_tools_rl, "field 'toolbarRelativeLayout'", RelativeLayout.class);
        // The add button is looked up once as a plain View for the click listener and then cast
        // for the typed activity field; the lookup fails if the id is not in the layout.
        View addView = Utils.findRequiredView(source, R.id.toolbar_add_iv, "field 'addContentImageView' and method 'onViewClicked'");
        target.addContentImageView = Utils.castView(addView, R.id.toolbar_add_iv, "field 'addContentImageView'", ImageView.class);
        this.addView = addView;
        addView.setOnClickListener(new EditArticleViewClickAction(this, target));

        View closeView = Utils.findRequiredView(source, R.id.toolbar_close_iv, "field 'closeImageView' and method 'onViewClicked'");
        target.closeImageView = Utils.castView(closeView, R.id.toolbar_close_iv, "field 'closeImageView'", ImageView.class);
        this.closeView = closeView;
        closeView.setOnClickListener(new EditArticleAltClickAction(this, target));

        target.contentRecyclerView = Utils.findRequiredViewAsType(source, R.id.edit_article_content_rv, "field 'contentRecyclerView'", RecyclerView.class);
        target.coverMusicName = Utils.findRequiredViewAsType(source, R.id.edit_article_cover_music_tv, "field 'coverMusicName'", TextView.class);
        target.top_bar_save_tv = Utils.findRequiredViewAsType(source, R.id.top_bar_save_tv, "field 'top_bar_save_tv'", TextView.class);

        // These three buttons only take clicks, so they get no typed cast and no activity field.
        textView = Utils.findRequiredView(source, R.id.toolbar_text_iv, "method 'onViewClicked'");
        textView.setOnClickListener(new EditArticleClickListener(this, target));

        imageView = Utils.findRequiredView(source, R.id.toolbar_image_iv, "method 'onViewClicked'");
        imageView.setOnClickListener(new EditArticleInsertImageClickListener(this, target));

        videoView = Utils.findRequiredView(source, R.id.toolbar_video_iv, "method 'onViewClicked'");
        videoView.setOnClickListener(new EditArticleBackClickListener(this, target));
    }
}
