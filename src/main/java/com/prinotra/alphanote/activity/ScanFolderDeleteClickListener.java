/*
 * Confirmed deletion of one scanned crop: removes its cropped and local files, drops it from the
 * list and adapter, saves the remaining list as JSON, then deletes and removes the original image
 * whose path matches and saves that list too.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.google.gson.Gson;
import com.prinotra.alphanote.entity.CroppedFileItem;
import com.prinotra.alphanote.entity.OriImage;
import com.prinotra.alphanote.util.FileUtils;

class ScanFolderDeleteClickListener implements View.OnClickListener {
    final ScanFolderAddActivity activity;
    final int position;

    ScanFolderDeleteClickListener(ScanFolderAddActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();
        // A stale position skips all deletion, but the empty view and preview are still refreshed.
        if (position < activity.croppedItems.size()) {
            CroppedFileItem croppedFileItem = activity.croppedItems.get(position);
            // The cropped path may be null, while the local file is always deleted.
            if (croppedFileItem.getCroppedImagePath() != null) {
                FileUtils.deleteFile(croppedFileItem.getCroppedImagePath());
            }
            FileUtils.deleteFile(croppedFileItem.getLocalPath());
            activity.croppedItems.remove(position);
            activity.scanAdapter.notifyItemRemoved(position);

            Gson gson = new Gson();
            // The list is serialised after the removal, so the saved temp JSON no longer contains
            // the item.
            String jsonStr = gson.toJson(activity.croppedItems);
            activity.saveTempFile(jsonStr);

            // Paths are compared without regard to case, and only the first match found from the
            // end is deleted; break stops the loop right after remove.
            for (int i = activity.oriImages.size() - 1; i >= 0; i--) {
                OriImage oriImage = activity.oriImages.get(i);
                if (oriImage.getPath() != null
                        && oriImage.getPath().equalsIgnoreCase(croppedFileItem.getOriLocalPath())) {
                    FileUtils.deleteFile(oriImage.getPath());
                    activity.oriImages.remove(oriImage);
                    break;
                }
            }
            String oriJsonStr = gson.toJson(activity.oriImages);
            activity.saveTempDirOri(oriJsonStr);

        }
        activity.updateEmptyView();
        activity.refreshPreview();
    }
}
