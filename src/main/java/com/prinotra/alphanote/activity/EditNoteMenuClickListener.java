/*
 * Click listener that shows the activity's popup window as a drop-down anchored at menuIv. The
 * popup is shifted 115 dp left and 10 dp down, each converted to pixels by DensityUtil.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.util.DensityUtil;

class EditNoteMenuClickListener implements View.OnClickListener {
  final EditNoteActivity activity;

  EditNoteMenuClickListener(EditNoteActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.popupWindow.showAsDropDown(activity.menuIv, -DensityUtil.dp2px(activity, 115.0F), DensityUtil
            .dp2px(activity, 10.0F));
  }
}
