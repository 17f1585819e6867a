package com.prinotra.alphanote.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.entity.FileItem;
import com.prinotra.alphanote.entity.PickUpModel;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ScanDirDao;
import com.prinotra.alphanote.widget.pickup.GraffitiView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Clears the pick-up directory, then makes a graffiti view for each image in each chosen folder.
 */
class PickUpConsumer implements io.reactivex.functions.Consumer<String> {

    final PickUpActivity activity;
    final List list;
    final int index;

    PickUpConsumer(PickUpActivity activity, List list, int index) {
        this.activity = activity;
        this.list = list;
        this.index = index;
    }

    @Override
    public void accept(@io.reactivex.annotations.NonNull String s) throws Exception {
        // Old pick-up output is deleted before any new file is written.
        FileUtils.deleteFile(FileUtils.getUserPicturePath(Constants.pickUpDir));
        List<List<FileItem>> imageGroups = new ArrayList<>();
        // Each entry of list is a directory id, and each one loads that folder's image group. A
        // folder without images makes no group, since no view would report back for it.
        for (int i = 0; i < list.size(); i++) {
            List<FileItem> groupImages = ScanDirDao.listFileItemsByDirId((String) list.get(i));
            if (!groupImages.isEmpty()) {
                imageGroups.add(groupImages);
            }
        }
        if (imageGroups.isEmpty()) {
            activity.runOnUiThread(FreshLoadingDialogUtil::dismiss);
            return;
        }

        HashMap modelMap = new HashMap<>();
        for (int i = 0; i < imageGroups.size(); i++) {
            List<FileItem> groupImages = imageGroups.get(i);
            PickUpModel groupModel = new PickUpModel();

            // Only the first image is used to look up the group's name.
            ScanDirArchive dirArchive = ScanDirDao.findArchiveByDirId(imageGroups.get(i).get(0).getDirId());
            if (dirArchive != null) {
                String docName = dirArchive.getShowName();
                groupModel.setDocName(docName);
            }
            // pageTexts and modelMap are filled by the callback and shared across the views.
            HashMap pageTexts = new HashMap<>();
            for (int j = 0; j < groupImages.size(); j++) {
                File file = new File(groupImages.get(j).getLocalPath());
                String groupDirPath = file.getParent();
                Bitmap bitmap = BitmapFactory.decodeFile(groupImages.get(j).getLocalPath());
                // Images that fail to decode are skipped without a view.
                if (bitmap != null) {
                    GraffitiView graffitiView = new GraffitiView(activity, bitmap, groupImages.get(j), true,
                            new PickUpGraffitiListener(this, pageTexts, modelMap, groupModel, groupImages, imageGroups, groupDirPath),
                            activity.imageViewPager.getWidth(), activity.imageViewPager.getHeight());
                    // Reads the marked text of image j of group i.
                    graffitiView.exportPage(j, i);
                }
            }
        }
    }
}
