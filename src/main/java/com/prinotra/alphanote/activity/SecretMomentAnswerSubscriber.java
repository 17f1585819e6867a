/*
 * Receives the server result of submitting an answer from SecretMomentAnswerQuestionActivity. On
 * success it shows a toast, broadcasts the have-answer action and closes the screen. On failure it
 * re-enables submit, then either routes a 5001 or 5002 result message to MainActivity or shows the
 * message as a toast.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.content.Intent;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.ToastUtil;

/**
 * Handles the server's reply to posting an answer; on success the ask-me list is told to reload.
 */
class SecretMomentAnswerSubscriber extends NoteResultCallback<NoteResult<String>> {
    final SecretMomentAnswerQuestionActivity activity;

    SecretMomentAnswerSubscriber(SecretMomentAnswerQuestionActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onFailure(NoteResult<String> result) {
        // Submit is re-enabled before any branch runs, even when the screen is about to close.
        activity.setSubmitEnabled(true);
        if (!result.isSuccess) {
            if (result.resultMsg.equals("5001")) {
                MainActivity.launchWithExtra(activity, 5001);
                activity.finish();
            } else if (result.resultMsg.equals("5002")) {
                MainActivity.launchWithExtra(activity, 5002);
                activity.finish();
            } else {
                ToastUtil.showLongToast(activity, result.resultMsg);
            }
        }
    }

    @Override
    protected void onSuccess(Object data) {
        ToastUtil.showCenterToastRes(activity, R.string.secret_question_answer_success);
        // Any receiver registered for this action string is notified; the broadcast is sent
        // without waiting for it to be handled.
        activity.sendBroadcast(new Intent("com.alphanote.have.answer.question"));
        activity.finish();
    }
}
