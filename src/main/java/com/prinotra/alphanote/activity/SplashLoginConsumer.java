/*
 * Handles the login reply on the splash screen. A null or failed result shows a long toast and
 * dismisses the loading dialog; the toast uses the server's message when one is present and a
 * no-permission string otherwise. A successful result with a payload is passed to
 * SplashActivity.onWechatLoginResult.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.AlphaResult;
import com.prinotra.alphanote.entity.AlphaUserLoginInfo;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.ToastUtil;

class SplashLoginConsumer implements io.reactivex.functions.Consumer<AlphaResult<AlphaUserLoginInfo>> {
    final SplashActivity activity;

    SplashLoginConsumer(SplashActivity outerThis) {
        activity = outerThis;
    }

    @Override
    public void accept(AlphaResult<AlphaUserLoginInfo> result) throws Exception {
        if ((result == null) || !result.isSucceed()) {
            // The server's message is preferred; an empty or missing one falls through to the
            // generic string below.
            if (result != null && !StringUtil.isEmpty(result.getMessage())) {
                ToastUtil.showLongToast(activity.getApplicationContext(), result.getMessage());
                FreshLoadingDialogUtil.dismiss();
                return;
            }
            ToastUtil.showLongToastRes(activity, R.string.errcode_no_permission);
            FreshLoadingDialogUtil.dismiss();
            return;
        }
        // The loading dialog is not dismissed on the success path, and a successful result without
        // a payload is ignored.
        if (result.getResult() != null) {
            SplashActivity.onWechatLoginResult(activity, result);
        }
    }
}
