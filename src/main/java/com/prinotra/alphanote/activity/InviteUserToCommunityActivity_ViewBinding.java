/*
 * Binds the invite screen. The constructor resolves the image view, the code text and three
 * clickable views into the activity's fields, and gives each clickable view its own listener.
 * unbind reverses all of this once, then refuses further calls.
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
import com.prinotra.alphanote.widget.SquareImageView;

public class InviteUserToCommunityActivity_ViewBinding implements Unbinder {
    private InviteUserToCommunityActivity activity;

    private View saveView;
    private View clickBgView;
    private View copyView;

    @UiThread
    public InviteUserToCommunityActivity_ViewBinding(InviteUserToCommunityActivity viewHolder) {
        // Uses the decor view, so the layout must already be set on the window.
        this(viewHolder, viewHolder.getWindow().getDecorView());
    }

    @UiThread
    public InviteUserToCommunityActivity_ViewBinding(InviteUserToCommunityActivity target, View source) {
        this.activity = target;

        // findRequiredViewAsType finds the view and casts it in one step, throwing with the field
        // description if either step fails.
        target.quickMarkImageIv = Utils.findRequiredViewAsType(source, R.id.community_quick_mark_image_iv,
                "field 'quickMarkImageIv'", SquareImageView.class);

        // Each clickable view is looked up once, cast into the activity field and kept in a
        // member, so that unbind can remove its listener.
        View view = Utils.findRequiredView(source, R.id.save_quick_mark_image_btn_tv,
                "field 'saveBtnTv' and method 'onClick'");
    	target.saveBtnTv = Utils.castView(view, R.id.save_quick_mark_image_btn_tv,
                "field 'saveBtnTv'", TextView.class);
        saveView = view;
        saveView.setOnClickListener(new InviteUserClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.click_bg_rl, "field 'clickBgRl' and method 'onClick'");
        target.clickBgRl = Utils.castView(view, R.id.click_bg_rl,
            "field 'clickBgRl'", RelativeLayout.class);
        clickBgView = view;
        clickBgView.setOnClickListener(new InviteUserBindingClickListener(this, target));

        // The invite code view takes no clicks, so only the field is set.
        target.inviteCodeIv = Utils.findRequiredViewAsType(source,R.id.community_invite_code_iv, "field 'inviteCodeIv'",TextView.class);

        view = Utils.findRequiredView(source, R.id.copy_invite_code_btn_tv, "field 'copyBtnTv' and method 'onClick'");
        target.copyBtnTv = Utils.castView(view, R.id.copy_invite_code_btn_tv, "field 'copyBtnTv'",TextView.class);
        copyView = view;
        copyView.setOnClickListener(new InviteClickListener(this, target));

    }

    @Override
    @CallSuper
    public void unbind() {
        InviteUserToCommunityActivity target = this.activity;
        // Clearing activity on the first call makes every later call fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.quickMarkImageIv = null;
        target.saveBtnTv = null;
        target.clickBgRl = null;
        target.inviteCodeIv=null;
	    target.copyBtnTv=null;

        // Detaching the listeners drops the views' references to listener objects built with the
        // activity.
        saveView.setOnClickListener(null);
        saveView = null;
        clickBgView.setOnClickListener(null);
        clickBgView = null;
	    copyView.setOnClickListener(null);
	    copyView=null;

    }
}
