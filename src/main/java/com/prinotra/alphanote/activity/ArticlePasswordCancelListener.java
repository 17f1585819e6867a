/*
 * Cancel-button handler for an article's password dialog: it closes the dialog and, if the
 * article's stored password does not match Constants.alphanumericPattern, resets it to an empty
 * string.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.ArticleContent;
import com.prinotra.alphanote.util.StringUtil;

class ArticlePasswordCancelListener implements View.OnClickListener { // 取消
    final NewArtWebViewActivity activity;

    ArticlePasswordCancelListener(NewArtWebViewActivity webViewActivity) {
        activity = webViewActivity;
    }

    @Override
    public void onClick(View v) {
        activity.passwordDialog.dismiss();

        // A null article skips the check, so only the dialog is dismissed.
        if (activity.articleContent != null) {
            if (!StringUtil.matchesRegex(Constants.alphanumericPattern, activity.articleContent.getPassword())
                    ) {// 返回的时候检验密码是否成功
                activity.articleContent.setPassword("");
            }
        }
    }
}
