/*
 * Handles the tap that opens multi-select from PickUpActivity's long-press dialog: it logs a
 * tracking event, closes the dialog, and starts PickUpSelectMoreActivity for the current
 * directory, with the result expected under REQUEST_CODE_SELECT_MORE.
 */
package com.prinotra.alphanote.activity;

import android.content.Intent;
import android.view.View;

import com.prinotra.alphanote.util.TrackEvents;

class PickUpConfirmListener implements View.OnClickListener {
  final PickUpActivity activity;

  PickUpConfirmListener(PickUpActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    TrackEvents.trackEvent(activity,TrackEvents.SCAN_DOODLE_MULTI_SELECTED);
    //跳转到多选界面
    activity.longClickDialog.dismiss();

    Intent intent = new Intent();
    // directoryItem must be set, because its path tells the next screen which directory to list.
    intent.putExtra(PickUpSelectMoreActivity.CURRENT_DIR_KEY,activity.directoryItem.getPath());
    intent.setClass(activity, PickUpSelectMoreActivity.class);
    // Started for a result, so PickUpActivity gets control back under REQUEST_CODE_SELECT_MORE.
    activity.startActivityForResult(intent,PickUpActivity.REQUEST_CODE_SELECT_MORE);
  }
}
