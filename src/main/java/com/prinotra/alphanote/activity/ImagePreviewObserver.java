/*
 * Rx observer that refreshes one filter-list row for every emitted string, using the position
 * fixed when the observer was created; errors and completion are ignored.
 */
package com.prinotra.alphanote.activity;

class ImagePreviewObserver implements io.reactivex.Observer<String> {
  final ImagePreviewActivity activity;
  final int position;

  ImagePreviewObserver(ImagePreviewActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

  }

  @Override
  public void onNext(String s) {
    // Nothing happens if the adapter is not set yet.
    if(activity.filterAdapter != null) {
      activity.filterAdapter.notifyItemChanged(position);
    }
  }

  @Override
  public void onError(Throwable throwable) {

  }

  @Override
  public void onComplete() {

  }
}
