/*
 * Observer for saving a scanned document or spreadsheet as a note. On success it posts
 * NoteRefreshList on the default EventBus so subscribers can reload note lists, and shows a short
 * success toast. On error it runs the base WebObserver handling, then closes the loading dialog.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.eventbus.NoteRefreshList;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.WebObserver;

import org.greenrobot.eventbus.EventBus;

class ScanDocSaveObserver extends WebObserver<NoteResult<NoteItem>> {
  final ScanDocOrExcelDisplayActivity activity;

  ScanDocSaveObserver(ScanDocOrExcelDisplayActivity scanDocOrExcelDisplayActivity, Context context) {
    super(context);
    activity = scanDocOrExcelDisplayActivity;
  }

  @Override
  public void onNext(NoteResult<NoteItem> mediaNoteResult) {
    EventBus.getDefault().post(new NoteRefreshList());
    ToastUtil.showShortToastRes(activity, R.string.save_to_note_success);
  }

  @Override
  public void onError(Throwable e) {
    super.onError(e);
    FreshLoadingDialogUtil.dismiss();
  }
}
