/*
 * Butter Knife binding that fills the activity's view fields from the layout and clears them
 * again. The one-argument constructor uses the window's decor view as the root, and the
 * two-argument one looks up each view by id, with the base class binding its own views first.
 * unbind can run only once: it nulls every field set here before delegating to the base class.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.TopBarActivity_ViewBinding;

public class SecretMomentAskQuestionActivity_ViewBinding extends TopBarActivity_ViewBinding {
    private SecretMomentAskQuestionActivity activity;

    @UiThread
    public SecretMomentAskQuestionActivity_ViewBinding(SecretMomentAskQuestionActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SecretMomentAskQuestionActivity_ViewBinding(SecretMomentAskQuestionActivity activity, View view) {
        super(activity, view);
        this.activity = activity;

        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // the quoted field name appears in that error.
        activity.avatarIv = Utils.findRequiredViewAsType(view, R.id.ask_question_avatar_iv, "field 'avatarIv'", ImageView.class);
        activity.userNameTv = Utils.findRequiredViewAsType(view, R.id.ask_question_user_name_tv, "field 'userNameTv'", TextView.class);
        activity.officeNameTv = Utils.findRequiredViewAsType(view, R.id.ask_question_office_name_tv, "field 'officeNameTv'", TextView.class);
        activity.questionContentTv = Utils.findRequiredViewAsType(view, R.id.ask_question_content_et, "field 'questionContentTv'", TextView.class);
        activity.isAnonymousCb = Utils.findRequiredViewAsType(view, R.id.ask_question_is_anonymous_cb, "field 'isAnonymousCb'", CheckBox.class);
        activity.questionLimitTv = Utils.findRequiredViewAsType(view, R.id.ask_question_limit_tv, "field 'questionLimitTv'", TextView.class);
        activity.submitButton = Utils.findRequiredViewAsType(view, R.id.ask_question_submit_tv, "field 'submitButton'", Button.class);
    }

    @Override
    public void unbind() {
        // The stored activity reference doubles as the "still bound" flag; a second unbind finds
        // it null and throws.
        SecretMomentAskQuestionActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The reference is cleared before the fields so the binding no longer holds the
            // activity.
            this.activity = null;

            activity.avatarIv = null;
            activity.userNameTv = null;
            activity.officeNameTv = null;
            activity.questionContentTv = null;
            activity.isAnonymousCb = null;
            activity.questionLimitTv = null;
            activity.submitButton = null;

            // The base class unbinds last, after this class's fields are released.
            super.unbind();
        }
    }
}
