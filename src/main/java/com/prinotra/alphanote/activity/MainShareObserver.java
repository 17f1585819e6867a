/*
 * Observer that stores a string from the server under Constants.documentAccountKey in preferences.
 * A value that StringUtil.isEmpty rejects leaves any stored value unchanged.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.network.callback.BaseObserver;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.StringUtil;

class MainShareObserver extends BaseObserver<String> {
  final MainActivity activity;

  MainShareObserver(MainActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onNext(String value) {
    if (StringUtil.isEmpty(value)) {
      return;
    }
    PreferenceHelper.putValue(activity, Constants.documentAccountKey, value);
  }
}
