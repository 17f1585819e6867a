/*
 * Observer for the first upload request of selected scan images. When the response carries a URL,
 * it asks the activity to upload the original images using that URL. An error runs the base
 * handling and then reports failure to the optional result callback.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.UploadResultInfo;
import com.prinotra.alphanote.util.WebObserver;

import java.util.List;

class UploadCallback extends WebObserver<NoteResult<UploadResultInfo>> {
  final ScanSelectMoreImageActivity activity;
  final List imageList;
  final List selectedList;
  final ScanDirArchive archive;
  final ScanFolderListActivity.ResultCallback callback;

  UploadCallback(ScanSelectMoreImageActivity activity, Context context,
                 List imageList, List selectedList, ScanDirArchive archive,
                 ScanFolderListActivity.ResultCallback callback) {
    super(context);
    this.activity = activity;
    this.imageList = imageList;
    this.selectedList = selectedList;
    this.archive = archive;
    this.callback = callback;
  }

  @Override
  public void onNext(NoteResult<UploadResultInfo> result) {
    // A null result, null data or null URL ends here quietly: neither the next upload nor
    // callback.onFailure is called.
    if (result != null && result.data != null) {
      String url = result.data.getUrl();
      if (url != null) {
        activity.uploadOriginalImages(imageList, selectedList, archive, url, callback);
      }
    }
  }

  @Override
  public void onError(Throwable e) {
    super.onError(e);
    // The result callback is optional, so failure is reported only when one was given.
    if (callback != null) {
      callback.onFailure();
    }
  }
}
