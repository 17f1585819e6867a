package com.prinotra.alphanote.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.entity.FileItem;
import com.prinotra.alphanote.entity.PickUpModel;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.LoadingDialogUtil2;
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
        List<List<FileItem>> eightgroup = new ArrayList<>();
        // Each entry of list is a directory id, and each one loads that folder's image group. A
        // folder without images makes no group, since no view would report back for it.
        for (int i = 0; i < list.size(); i++) {
            List<FileItem> imglists = ScanDirDao.listFileItemsByDirId((String) list.get(i));
            if (!imglists.isEmpty()) {
                eightgroup.add(imglists);
            }
        }
        if (eightgroup.isEmpty()) {
            activity.runOnUiThread(LoadingDialogUtil2::dismiss);
            return;
        }

        HashMap m = new HashMap<>();
        for (int i = 0; i < eightgroup.size(); i++) {
            List<FileItem> imglists = eightgroup.get(i);
            PickUpModel pu = new PickUpModel();

            // Only the first image is used to look up the group's name.
            ScanDirArchive dirArchive = ScanDirDao.findArchiveByDirId(eightgroup.get(i).get(0).getDirId());
            if (dirArchive != null) {
                String docName = dirArchive.getShowName();
                pu.setDocName(docName);
            }
            // twolist and m are filled by the callback and shared across the views.
            HashMap twolist = new HashMap<>();
            for (int j = 0; j < imglists.size(); j++) {
                File file = new File(imglists.get(j).getLocalPath());
                String dir_two = file.getParent();
                Bitmap bitmap = BitmapFactory.decodeFile(imglists.get(j).getLocalPath());
                // Images that fail to decode are skipped without a view.
                if (bitmap != null) {
                    GraffitiView graffitiView = new GraffitiView(activity, bitmap, imglists.get(j), true,
                            new PickUpGraffitiListener(this, twolist, m, pu, imglists, eightgroup, dir_two),
                            activity.imageViewPager.getWidth(), activity.imageViewPager.getHeight());
                    // Reads the marked text of image j of group i.
                    graffitiView.exportPage(j, i);
                }
            }
        }
    }
}
