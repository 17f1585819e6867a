/*
 * Confirm-button handler for the article password dialog. It reads the typed text and, if the text
 * matches Constants.alphanumericPattern, stores it on the article, switches the activity to
 * password visit mode and shows the protected view. Otherwise it shows an error toast and clears
 * any stored password that also fails the pattern.
 */
package com.prinotra.alphanote.activity;

import android.view.View;
import android.widget.EditText;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.ArticleContent;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.ToastUtil;

class ArticlePasswordConfirmListener implements View.OnClickListener { // 确定
    final NewArtWebViewActivity activity;
    final EditText input;

    ArticlePasswordConfirmListener(NewArtWebViewActivity webViewActivity, EditText editText) {
        activity = webViewActivity;
        input = editText;
    }

    @Override
    public void onClick(View v) {
        activity.passwordDialog.dismiss();
        String pwd = input.getText().toString(); // 输入密码的内容
        // The dialog has already been dismissed here, whichever branch runs.
        if (StringUtil.matchesRegex(Constants.alphanumericPattern, pwd)) {
            if (activity.articleContent != null) {
                activity.articleContent.setPassword(pwd);
            }
            ToastUtil.showToastRes(activity, R.string.toast_set_password_success, 0);
            // visitType is set first, so showPasswordMode runs with the new mode already in place.
            activity.visitType = ArticleContent.VISIT_TYPE_PASSWORD;
            activity.showPasswordMode();
        } else {
            ToastUtil.showToastRes(activity, R.string.toast_set_password_error, 1);

            if (activity.articleContent != null) {
                if (!StringUtil.matchesRegex(Constants.alphanumericPattern, activity.articleContent.getPassword())
                        ) {// 返回的时候检验密码是否成功
                    activity.articleContent.setPassword("");
                }
            }
        }
    }
}
