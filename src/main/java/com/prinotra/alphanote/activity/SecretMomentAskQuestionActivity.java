/*
 * Lets the user write a question to a chosen answerer in a community and post it. A static start
 * method packs the community id and a SecretAnswer into the Intent, initViews reads them back and
 * fills the answerer's avatar, name, office and input hint, and the submit button starts disabled.
 * A click checks the text and ids, then asks for confirmation in a dialog whose confirm listener
 * is given this activity. submitQuestion builds a QuestionContent from the input and checkbox and
 * posts it through CommunityService, with the request tied to the activity lifecycle.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.api.CommunityService;
import com.prinotra.alphanote.base.TopBarActivity;
import com.prinotra.alphanote.entity.QuestionContent;
import com.prinotra.alphanote.entity.SecretAnswer;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.LoadingDialogUtil;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.widget.BaseAlertDialog;

/**
 * 提问页面
 */
public class SecretMomentAskQuestionActivity extends TopBarActivity implements View.OnClickListener {

    /**
     * Extra keys shared by start and initViews; the same key must be used to put and to read each
     * value.
     */
    private static String communityIdKey = "communityId";
    private static String secretAnswerKey = "secretAnswer";

    private String communityId;
    private SecretAnswer secretAnswer;

    /**
     * Taken from secretAnswer in initAnswerViews; it stays null when no SecretAnswer arrived, and
     * onClick then returns without submitting.
     */
    private String answerUserId;

    @BindView(R.id.ask_question_avatar_iv)
    public ImageView avatarIv;

    @BindView(R.id.ask_question_user_name_tv)
    public TextView userNameTv;

    @BindView(R.id.ask_question_office_name_tv)
    public TextView officeNameTv;

    @BindView(R.id.ask_question_content_et)
    public TextView questionContentTv;

    @BindView(R.id.ask_question_is_anonymous_cb)
    public CheckBox isAnonymousCb;

    @BindView(R.id.ask_question_limit_tv)
    public TextView questionLimitTv;

    @BindView(R.id.ask_question_submit_tv)
    public Button submitButton;

    /**
     * Both values travel in the Intent, so SecretAnswer has to be Serializable for putExtra and
     * for the cast in initViews.
     */
    public static void start(Context context, @NonNull String communityId,
                             @NonNull SecretAnswer secretAnswer) {
        Intent intent = new Intent(context, SecretMomentAskQuestionActivity.class);
        intent.putExtra(communityIdKey, communityId);
        intent.putExtra(secretAnswerKey, secretAnswer);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the content view already exists when the
        // base class's onCreate runs.
        setContentView(R.layout.activity_secret_ask_question);
        super.onCreate(savedInstanceState);
        initStatusBar(true);
    }

    @Override
    protected void initViews() {
        centerTitle();
        titleView.setText(R.string.secret_question_edit);

        Intent intent = getIntent();
        // Without an Intent the answerer views, listeners and the initial count text are never set
        // up.
        if (intent == null) {
            return;
        }
        communityId = intent.getStringExtra(communityIdKey);
        secretAnswer = (SecretAnswer) intent.getSerializableExtra(secretAnswerKey);

        initAnswerViews();
    }

    /**
     * 展示回答者信息并初始化输入区
     */
    private void initAnswerViews() {
        // Each field is shown only when non-empty, so a missing value leaves the layout's default
        // text or image in place.
        if (secretAnswer != null) {
            String headUrl = secretAnswer.getHeadUrl();
            String userName = secretAnswer.getUserName();
            String officeName = secretAnswer.getOfficeName();
            answerUserId = secretAnswer.getUserId();

            if (StringUtil.isNotEmpty(headUrl)) {
                com.bumptech.glide.Glide.with(this).load(headUrl).asBitmap().centerCrop().placeholder(R.mipmap.default_avatar)
                        .into(new RoundedAvatarCallback(this, avatarIv));
            }

            if (StringUtil.isNotEmpty(userName)) {
                userNameTv.setText(userName);
                // The hint string is a format whose argument is the answerer's name.
                questionContentTv.setHint(
                        String.format(getText(R.string.secret_question_hint).toString(), userName));
            }

            if (StringUtil.isNotEmpty(officeName)) {
                officeNameTv.setText(officeName);
            }

        }

        bindListeners();
        // The limit label starts from a count of 0, matching the empty input.
        questionLimitTv.setText(String.format(getText(R.string.secret_question_limit).toString(), 0));

        // Initial focus goes to the avatar instead of the question input.
        avatarIv.requestFocus();
        // Submission starts disabled; setSubmitEnabled changes both the enabled state and the
        // background.
        submitButton.setEnabled(false);
    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        questionContentTv.addTextChangedListener(new SecretQuestionTextWatcher(this));
        submitButton.setOnClickListener(this);
    }

    /**
     * 点击提交按钮的逻辑
     */
    @Override
    public void onClick(View v) {
        // Each failed check returns silently, with no message to the user.
        if (TextUtils.isEmpty(questionContentTv.getText())) {
            return;
        } else if (StringUtil.isEmpty(communityId)) {
            return;
        } else if (StringUtil.isEmpty(answerUserId)) {
            return;
        } else {
            final BaseAlertDialog submitAlertDialog = new BaseAlertDialog(SecretMomentAskQuestionActivity.this);
            // The dialog is shown first, and its title and buttons are set on the shown instance;
            // the cancel button has no listener.
            submitAlertDialog.show();

            submitAlertDialog.setTitleRes(R.string.secret_question_submit_alert)
                    .setPositiveButtonRes(R.string.dialog_confirm, new SecretMomentAskClickListener(this, submitAlertDialog))
                    .setNegativeButtonRes(R.string.dialog_cancel, null);
        }
    }

    /**
     * Package-private and final, so other classes in this package can call it but subclasses
     * cannot override it.
     */
    final void submitQuestion() {
        LoadingDialogUtil.getInstance().showLoading(this);
        LoadingDialogUtil.setLoadingMessage(getText(R.string.secret_question_submit_loading).toString());
        // The button is disabled while the request is in flight.
        setSubmitEnabled(false);
        QuestionContent questionContent = new QuestionContent();
        questionContent.setAnonym(isAnonymousCb.isChecked());
        questionContent.setAnswerUserId(answerUserId);
        questionContent.setQuestion(questionContentTv.getText().toString());

        // bindToLifecycle ties the subscription to the activity lifecycle; the callback receives
        // this activity twice, as its two constructor arguments.
        RetrofitFactory.buildQuaternaryRetrofit().create(CommunityService.class)
                .postQuestion(communityId, questionContent)
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(this))
                .subscribe(new SecretQuestionSubmitCallback(this, this));
    }

/**
 * Package-private, so classes in this package can call it; the background drawable is switched
 * together with the enabled state.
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
