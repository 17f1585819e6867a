/*
 * Renders every page of the activity's PDF to JPEG files in a new folder under the user pictures
 * directory, then records those pages as a new scan archive. Each page is drawn onto a white ARGB
 * bitmap and written twice, as a main file and an ".ori" copy. Each page is then described by a
 * FileItem whose order weight is its one-based page number. Progress updates and the final step go
 * to the UI thread through runnables that receive this task.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.entity.FileItem;
import com.prinotra.alphanote.util.DateUtil;
import com.prinotra.alphanote.util.DeviceUtil;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.ScanDirDao;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class PdfPageExportTask implements Runnable {

    final PdfViewActivity activity;

    PdfPageExportTask(final PdfViewActivity pdfViewActivity) {
        this.activity = pdfViewActivity;
    }

    @Override
    public void run() {
        List<FileItem> fileItems = new ArrayList<>();
        // The UUID names the folder and is also passed to the archive, which ties the stored
        // images to their directory.
        String directoryName = DeviceUtil.generateUuid();
        String directoryPath = FileUtils.getUserPicturesDir() + File.separator + directoryName;
        File directory = new File(directoryPath);
        directory.mkdirs();
        try {
            ParcelFileDescriptor pfd = ParcelFileDescriptor.open(new File(activity.pdfPath), ParcelFileDescriptor.MODE_READ_WRITE);
            PdfRenderer renderer = new PdfRenderer(pfd);
            int pageCount = renderer.getPageCount();
            // With zero pages no files or items are made, but an archive is still created below.
            if (pageCount > 0) {
                for (int i = 0; i < pageCount; i++) {
                    // Progress is posted before page i is rendered, so the UI reports the page in
                    // work.
                    activity.runOnUiThread(new PdfPageExportProgressTextRunnable(this, i, pageCount));
                    PdfRenderer.Page page = renderer.openPage(i);
                    Bitmap pdfBitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(pdfBitmap);
                    // Filling with white first gives transparent PDF areas a white background,
                    // since JPEG stores no alpha.
                    canvas.drawColor(Color.WHITE);
                    canvas.drawBitmap(pdfBitmap, 0, 0, null);
                    // The bitmap matches the page size in points, so a null clip and a null
                    // transform make the page fill the bitmap.
                    page.render(pdfBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    // The name comes from the current time plus the page index, so pages rendered
                    // within the same format resolution still get distinct names.
                    String pdfPageName = DateUtil.formatDate(DateUtil.DATE_FORMAT, System.currentTimeMillis()) + "_" + i;
                    String pdfPageNamePath = directoryPath + File.separator + pdfPageName + "." + Constants.jpgExt;
                    File pdfPageFile = new File(pdfPageNamePath);
                    try {
                        // createNewFile returns false when the file already exists, and then
                        // nothing is written; a write error is logged and the loop carries on.
                        if (pdfPageFile.createNewFile()) {
                            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(pdfPageFile));
                            pdfBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                            bos.flush();
                            bos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // The ".ori" copy uses the same name with ".ori" appended and holds the same
                    // pixels at quality 100.
                    String pdfPageNameOriPath = directoryPath + File.separator + pdfPageName + "." + Constants.jpgExt + ".ori";
                    File pdfPageOriFile = new File(pdfPageNameOriPath);
                    try {
                        if (pdfPageOriFile.createNewFile()) {
                            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(pdfPageOriFile));
                            pdfBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                            bos.flush();
                            bos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    FileItem fileItem = new FileItem();
                    fileItem.setOriLocalPath(pdfPageOriFile.getPath());
                    fileItem.setName(pdfPageFile.getName());
                    fileItem.setColorMode(1);
                    fileItem.setShowName(pdfPageFile.getName());
                    fileItem.setLocalPath(pdfPageFile.getPath());
                    // The order weight is one-based: page index 0 gets weight 1. Each item starts
                    // as not synced.
                    fileItem.setOrderWeight(i + 1);
                    fileItem.setSync(false);
                    fileItem.setFromWhere(1);
                    fileItems.add(fileItem);

                    // PdfRenderer allows only one open page at a time, so the page must be closed
                    // before the next openPage; recycling frees each bitmap's memory right away.
                    page.close();
                    pdfBitmap.recycle();
                }
            }
            renderer.close();
            pfd.close();
        } catch (IOException e) {
            // An IOException stops rendering, but the pages already collected are still archived
            // below.
            e.printStackTrace();
        }

        // The archive name is the file name without its folder or last extension, e.g.
        // /a/b/report.v2.pdf gives report.v2; a name with no '.' makes substring throw.
        int beginIndex = activity.pdfPath.lastIndexOf("/");
        String name = activity.pdfPath.substring(beginIndex + 1, activity.pdfPath.length());
        String pdfName = name.substring(0, name.lastIndexOf("."));
        ScanDirArchive archive = ScanDirDao.createArchiveForFileWithName(null, Constants.listModeDefault, directoryName, pdfName);

        // Each item is inserted under the new archive's directory id, in page order.
        for (FileItem item : fileItems) {
            ScanDirDao.insertImageFromFileItem(item, archive.getDirId());
        }

        // The closing UI step receives the archive and the folder name.
        activity.runOnUiThread(new ScanDirUploadRunnable(this, archive, directoryName));

    }

}
