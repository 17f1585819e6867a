/*
 * Binds the seven views of SecretMomentAnswerQuestionActivity on top of the bindings made by
 * TopBarActivity_ViewBinding. The constructor first lets the superclass bind its views, then looks
 * up each required view by id and stores it in the activity's public field. No listeners are set
 * here. unbind nulls those fields and then calls the superclass unbind; a second call throws.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.TopBarActivity_ViewBinding;

public class SecretMomentAnswerQuestionActivity_ViewBinding extends TopBarActivity_ViewBinding
{

    /**
     * Kept apart from the superclass's own state; null after unbind marks the bindings as cleared.
     */
    private SecretMomentAnswerQuestionActivity target;

    @Override
    public void unbind()
    {
        // A null target means this binding was already unbound; otherwise target is cleared first,
        // so any later call reaches the exception.
        SecretMomentAnswerQuestionActivity secretmomentanswerquestionactivity = target;
        if(secretmomentanswerquestionactivity == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        } else
        {
            target = null;
            secretmomentanswerquestionactivity.avatarIv = null;
            secretmomentanswerquestionactivity.userNameTv = null;
            secretmomentanswerquestionactivity.officeNameTv = null;
            secretmomentanswerquestionactivity.answerContentTv = null;
            secretmomentanswerquestionactivity.answerLimitTv = null;
            secretmomentanswerquestionactivity.submitButton = null;
            secretmomentanswerquestionactivity.questionContentTv = null;
            // The superclass fields are released only after this class's own, which is the reverse
            // of the constructor's order.
            super.unbind();
            return;
        }


    }

    @UiThread
    public SecretMomentAnswerQuestionActivity_ViewBinding(SecretMomentAnswerQuestionActivity pSecretMomentAnswerQuestionActivity)
    {
        // Uses the decor view as the search root, covering the whole window.
        this(pSecretMomentAnswerQuestionActivity, pSecretMomentAnswerQuestionActivity.getWindow().getDecorView());
    }

    @UiThread
    public SecretMomentAnswerQuestionActivity_ViewBinding(SecretMomentAnswerQuestionActivity pSecretMomentAnswerQuestionActivity, View pView)
    {
        // The superclass binds first, so its views are in place before these lookups.
        super(pSecretMomentAnswerQuestionActivity, pView);

        target = pSecretMomentAnswerQuestionActivity;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, naming the field in the message.
        pSecretMomentAnswerQuestionActivity.avatarIv = Utils.findRequiredViewAsType(pView, R.id.answer_question_avatar_iv,"field 'avatarIv'", ImageView.class);

        pSecretMomentAnswerQuestionActivity.userNameTv = Utils.findRequiredViewAsType(pView, R.id.answer_question_user_name_tv,"field 'userNameTv'", TextView.class);

        pSecretMomentAnswerQuestionActivity.officeNameTv = Utils.findRequiredViewAsType(pView, R.id.answer_question_office_name_tv,"field 'officeNameTv'", TextView.class);

        // The answer field is bound as a TextView, matching the activity's declared field type.
        pSecretMomentAnswerQuestionActivity.answerContentTv = Utils.findRequiredViewAsType(pView, R.id.answer_question_content_et,"field 'answerContentTv'", TextView.class);

        pSecretMomentAnswerQuestionActivity.answerLimitTv = Utils.findRequiredViewAsType(pView, R.id.answer_question_limit_tv,"field 'answerLimitTv'", TextView.class);

        pSecretMomentAnswerQuestionActivity.submitButton = Utils.findRequiredViewAsType(pView, R.id.answer_question_submit_tv,"field 'submitButton'", Button.class);

        pSecretMomentAnswerQuestionActivity.questionContentTv = Utils.findRequiredViewAsType(pView, R.id.answer_question_content_tv,"field 'questionContentTv'", TextView.class);
    }
}
