/*
 * Logs the result code of synthesizer initialization and logs an error when it is not SUCCESS; a
 * failure is only logged, not reported back to SpeechPlayer.
 */
package com.prinotra.alphanote.util;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;

class SpeechInitListener implements InitListener {
    final SpeechPlayer speechUtil;

    SpeechInitListener(SpeechPlayer speechPlayer) {
        this.speechUtil = speechPlayer;
    }

    @Override
    public void onInit(int code) {
        AppLogUtil.debug("SpeechUtil", "InitListener init() code = " + code);

        if (code != ErrorCode.SUCCESS) {
            AppLogUtil.error("SpeechUtil", "初始化失败,错误码：" + code);
        }
    }
}
