/*
 * Screen for answering one question addressed to the user in a community. launch puts the
 * community id and a QuestionAskMe into the intent, and initViews reads them back. It then fills
 * the question text, asker avatar, name and office views, and leaves submit disabled. A text
 * watcher built with this activity is registered on the answer field. Tapping submit checks the
 * answer, community id and question id, then shows a confirm dialog whose positive listener is
 * built with this activity and the dialog. submitAnswer posts the answer through CommunityService
 * and hands the outcome to SecretMomentAnswerSubscriber.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.TopBarActivity;
import com.prinotra.alphanote.entity.AnswerContent;
import com.prinotra.alphanote.entity.QuestionAskMe;
import com.prinotra.alphanote.api.CommunityService;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.widget.BaseAlertDialog;

public class SecretMomentAnswerQuestionActivity extends TopBarActivity implements View.OnClickListener {

    /**
     * Extra keys shared by launch and initViews; changing only one side loses the value.
     */
    private static String communityIdKey = "communityId";
    private static String questionAskMeKey = "questionAskMe";
    private String communityId;
    private QuestionAskMe questionAskMe;
    /**
     * Taken from the question in populateQuestion; onClick refuses to submit while it is empty.
     */
    private String questionId;

    /**
     * These fields are filled by SecretMomentAnswerQuestionActivity_ViewBinding and nulled again
     * by its unbind.
     */
    @BindView(R.id.answer_question_avatar_iv)
    public ImageView avatarIv;
    @BindView(R.id.answer_question_user_name_tv)
    public TextView userNameTv;
    @BindView(R.id.answer_question_office_name_tv)
    public TextView officeNameTv;
    @BindView(R.id.answer_question_content_et)
    public TextView answerContentTv;
    @BindView(R.id.answer_question_limit_tv)
    public TextView answerLimitTv;
    @BindView(R.id.answer_question_submit_tv)
    public Button submitButton;
    @BindView(R.id.answer_question_content_tv)
    public TextView questionContentTv;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView( R.layout.activity_secret_answer_question);
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(true);
    }

    /**
     * The QuestionAskMe is put as an extra and read back in initViews with getSerializableExtra
     * and a cast.
     */
    public static void launch(Context context, @NonNull String communityId, @NonNull QuestionAskMe questionAskMe) {

        Intent intent = new Intent(context, SecretMomentAnswerQuestionActivity.class);

        intent.putExtra(communityIdKey, communityId);
        intent.putExtra(questionAskMeKey, questionAskMe);

        context.startActivity(intent);
    }

    /**
     * Each text is set only when non-empty, so otherwise the view keeps its layout default; a null
     * question skips all of them but still binds listeners and resets the counter and button.
     */
    private void populateQuestion() {
        if (questionAskMe != null) {

            String userHead = questionAskMe.getQuestionUserHeadUrl();
            String userName = questionAskMe.getQuestionUserName();
            String officeName = questionAskMe.getOfficeName();
            // questionId is assigned even when it is empty or null; onClick checks it before
            // submitting.
            questionId = questionAskMe.getId();
            String question = questionAskMe.getQuestion();

            if (StringUtil.isNotEmpty(question)) {
                questionContentTv.setText(question);
            }

            if (StringUtil.isNotEmpty(userHead)) {

                // Glide loads the avatar as a centre-cropped bitmap, with the default avatar as
                // placeholder, and delivers it to AvatarLoadTarget rather than straight into the
                // image view.
                com.bumptech.glide.Glide.with(this)
                        .load(userHead)
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.mipmap.default_avatar)
                        .into(new AvatarLoadTarget(this, avatarIv));
            }

            if (StringUtil.isNotEmpty(userName)) {
                userNameTv.setText(userName);
                // The hint resource is a format string that String.format fills with the asker's
                // name.
                String hintString = getText(R.string.secret_question_answer_hint).toString();
                answerContentTv.setHint(String.format(hintString, userName));
            }

            if (StringUtil.isNotEmpty(officeName)) {
                officeNameTv.setText(officeName);
            }
        }
        bindListeners();

        // The counter starts at zero typed characters, and the limit string is formatted with that
        // count.
        int typedCount = 0;
        answerLimitTv.setText(String.format(getText(R.string.secret_question_limit).toString(), typedCount));
        // Focus is requested on the avatar rather than on the answer field.
        avatarIv.requestFocus();
        // Only the enabled flag changes here; setSubmitEnabled is the path that also swaps the
        // background.
        submitButton.setEnabled(false);
    }

    private void bindListeners() {

        answerContentTv.addTextChangedListener(new SecretAnswerTextWatcher(this));
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {

        centerTitle();
        titleView.setText(R.string.secret_question_answer_title);

        Intent intent = getIntent();

        if (intent != null) {

            communityId = intent.getStringExtra(communityIdKey);
            questionAskMe = (QuestionAskMe) intent.getSerializableExtra(questionAskMeKey);
        }

        populateQuestion();
    }

    @Override
    public void onClick(View v) {

        // A tap with empty answer text, no community id or no question id is silently ignored.
        if (TextUtils.isEmpty(answerContentTv.getText())) return;
        if (StringUtil.isEmpty(communityId)) return;
        if (StringUtil.isEmpty(questionId)) return;

        // The dialog is shown before its title and buttons are set; the confirm listener receives
        // the dialog, and cancel has no listener.
        BaseAlertDialog dialog = new BaseAlertDialog(this);
        dialog.show();

             dialog.setTitleRes(R.string.secret_question_answer_submit_alert)
                     .setPositiveButtonRes(R.string.dialog_confirm,
                             new SecretMomentDismissClickListener(this,dialog))
                     .setNegativeButtonRes(R.string.dialog_cancel,null);
    }

    final void submitAnswer() {

        // Submit is disabled before the request, so another tap cannot post again while it runs;
        // nothing in this method enables it again.
        setSubmitEnabled(false);

        AnswerContent content = new AnswerContent();
        content.setContent(answerContentTv.getText().toString());

        // A new Retrofit instance and service are built for each submission.
        CommunityService service = RetrofitFactory.buildQuaternaryRetrofit().create(CommunityService.class);

        service.postAnswer(communityId, questionId, content)
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(this))
                .subscribe(new SecretMomentAnswerSubscriber(this, this));
    }

    /**
     * Keeps the background and enabled state in step: shape_button when enabled, shape_button_gray
     * when disabled.
     */
    void setSubmitEnabled(boolean enabled) {

        if (enabled) {
            submitButton.setBackgroundResource(R.drawable.shape_button);
        } else {
            submitButton.setBackgroundResource(R.drawable.shape_button_gray);
        }

        submitButton.setEnabled(enabled);

    }

}
