/*
 * On click, copies the adapter's selected images into a new list and opens the preview at the
 * first one, index 0.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import java.util.ArrayList;

class ImageSelectorClickListener implements View.OnClickListener {
  final ImageSelectorActivity activity;

  ImageSelectorClickListener(ImageSelectorActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    ArrayList imageDetails = new ArrayList<>();
    imageDetails.addAll(activity.imageAdapter.getSelectedImages());
    activity.previewImages(imageDetails, 0);
  }
}
