/*
 * Runs once a save path has been emitted. It wipes the scan temp directory, names a PickUpModel
 * after the folder archive of the first file item, and then exports each image that can be decoded
 * through an off-screen GraffitiView. Every page's PickUpCallback gets the same two maps and the
 * same model, so the results of all pages collect in shared state.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.entity.FileItem;
import com.prinotra.alphanote.entity.PickUpModel;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.ScanDirDao;
import com.prinotra.alphanote.widget.pickup.GraffitiView;

import java.util.HashMap;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class PickUpSaveConsumer implements Consumer<String> {
    final PickUpActivity activity;
    final int index;

    PickUpSaveConsumer(PickUpActivity activity, int i) {
        this.activity = activity;
        this.index = i;
    }

    @Override
    public void accept(@NonNull String savePath) throws Exception {
        // The temp directory is deleted before any page export begins.
        FileUtils.deleteDirectory(FileUtils.ensureUserPicturePath(Constants.scanTempDir));
        HashMap hashMap = new HashMap<>();
        PickUpModel pickUpModel = new PickUpModel();
        // The document name comes only from the first item's archive; an empty list or a missing
        // archive leaves it unset.
        if (this.activity.fileItems.size() > 0) {
            ScanDirArchive scanDirArchive = ScanDirDao.findArchiveByDirId(((FileItem) this.activity.fileItems.get(0)).getDirId());
            if (scanDirArchive != null) {
                pickUpModel.setDocName(scanDirArchive.getShowName());
            }
        }
        // One map instance is shared by every page callback created in the loop below.
        HashMap hashMap2 = new HashMap<>();
        for (int i = 0; i < this.activity.fileItems.size(); i++) {
            Bitmap bitmap = BitmapFactory.decodeFile(((FileItem) this.activity.fileItems.get(i)).getLocalPath());
            // Files that fail to decode are skipped, but i still counts them, so page numbers
            // match positions in fileItems: if item 1 fails, item 2 still exports as page 2.
            if (bitmap != null) {
                // The export view is sized from the image pager's current width and height.
                new GraffitiView(this.activity, bitmap, (FileItem) this.activity.fileItems.get(i), true,
                        new PickUpCallback(this, hashMap2, hashMap, pickUpModel),
                        this.activity.imageViewPager.getWidth(), this.activity.imageViewPager.getHeight()).exportPage(i, 0);
            }
        }
    }
}
