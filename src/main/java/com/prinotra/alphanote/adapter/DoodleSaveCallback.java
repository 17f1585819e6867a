/*
 * Saves a page's doodles when the drawing view reports a save. FileUtils.normalizeDoodles turns
 * them into JSON with the given width and height, and the stored image is looked up by the id of
 * the file at this callback's position. The JSON is written only when such an image is found.
 */
package com.prinotra.alphanote.adapter;

import com.prinotra.alphanote.db.ScanDirImage;
import com.prinotra.alphanote.entity.FileItem;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.ScanDirDao;
import com.prinotra.alphanote.widget.pickup.Doodle;
import com.prinotra.alphanote.widget.pickup.DoodleListener;

class DoodleSaveCallback implements DoodleListener {

    final GraffitiPagerAdapter owner;
    final int position;

    DoodleSaveCallback(GraffitiPagerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onDoodleSaved(Doodle doodle, int width, int height) {
        String json = FileUtils.normalizeDoodles(doodle, width, height);
        // position is fixed when the page is created, so it indexes the adapter's files list as it
        // stood then.
        ScanDirImage image = ScanDirDao.findImageById(((FileItem) owner.files.get(position)).getId());
        if (image != null) {
            image.setDoodles(json);
            ScanDirDao.saveImageAndUnsyncArchive(image);
        }
    }
}
