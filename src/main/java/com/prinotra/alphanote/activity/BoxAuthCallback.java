/*
 * Handles a BoxAuth response from a web request: when its result code is "1" it saves the returned
 * auth token through PreferenceHelper.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.BoxAuth;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.WebObserver;

class BoxAuthCallback extends WebObserver<BoxAuth> {
    final MainActivity activity;

    BoxAuthCallback(MainActivity mainActivity, Context context) {
        super(context);
        this.activity = mainActivity;
    }

    @Override
    public void onNext(BoxAuth auth) {
        // Any other result code, including null, leaves the saved token as it was.
        if("1".equals(auth.getResultCode())){
            PreferenceHelper.saveDocumentToken(auth.getAuthToken());
        }
    }
}
