package com.prinotra.alphanote.activity;

class ImagePreviewObserver implements d.a.F<String> {
  final ImagePreviewActivity activity;
  final int position;

  ImagePreviewObserver(ImagePreviewActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public void a(d.a.c.c_2 disposable) {

  }

  @Override
  public void a(String s) {
    if(activity.filterAdapter != null) {
      activity.filterAdapter.notifyItemChanged(position);
    }
  }

  @Override
  public void a(Throwable throwable) {

  }

  @Override
  public void onComplete() {

  }
}
