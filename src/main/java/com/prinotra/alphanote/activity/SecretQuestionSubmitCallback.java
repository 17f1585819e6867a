package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.network.callback.NoteResultCallback;

/**
 * Handles the result of submitting a secret-moment question. A success shows a toast and closes
 * the screen. A failure re-enables submitting and either redirects to MainActivity for the codes
 * 5001 and 5002 or shows the server message.
 */
class SecretQuestionSubmitCallback extends NoteResultCallback<NoteResult<String>> {
    final SecretMomentAskQuestionActivity activity;

    SecretQuestionSubmitCallback(SecretMomentAskQuestionActivity secretMomentAskQuestionActivity, Context context) {
        super(context);
        this.activity = secretMomentAskQuestionActivity;
    }

    @Override
    protected void onFailure(NoteResult<String> result) {
        this.activity.setSubmitEnabled(true);
        // When the result reports success on this path, the only effect is re-enabling submit.
        if (!result.isSuccess) {
            if (result.resultMsg.equals("5001")) {
                // The code is passed to MainActivity as an extra, and this screen is closed.
                MainActivity.launchWithExtra(this.activity, 5001);
                this.activity.finish();
            } else if (result.resultMsg.equals("5002")) {
                MainActivity.launchWithExtra(this.activity, 5002);
                this.activity.finish();
            } else {
                ToastUtil.showLongToast(this.activity, result.resultMsg);
            }
        }
    }

    @Override
    protected void onSuccess(Object data) {
        // Submit is not re-enabled here because the activity finishes.
        ToastUtil.showCenterToastRes(activity, R.string.secret_question_submit_success);
        activity.finish();
    }
}
