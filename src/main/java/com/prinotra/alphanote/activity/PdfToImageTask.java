/*
 * Background job that renders each page of the activity's PDF to a JPEG in a fresh folder and then
 * hands that folder to recognition. For every page it posts progress to the UI thread, renders
 * onto a white ARGB bitmap, writes it at full quality and appends the path to the activity's
 * pageTexts. Afterwards it calls recognizeFile if any path was recorded; otherwise, and on an
 * IOException, it posts a PdfParseFailRunnable.
 */
package com.prinotra.alphanote.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.util.DateUtil;
import com.prinotra.alphanote.util.DeviceUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class PdfToImageTask implements Runnable {

    final PdfViewActivity activity;

    PdfToImageTask(PdfViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A random UUID folder under pdfToWord keeps each run's page images apart from those of
        // earlier runs.
        String attachPath = AlphaNoteApplication.appContext
                .getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
                + File.separator + "pdfToWord" + File.separator
                + DeviceUtil.generateUuid();
        File folder = new File(attachPath);
        folder.mkdirs();

        try {
            File file = new File(activity.pdfPath);
            ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE);
            PdfRenderer renderer = new PdfRenderer(fd);
            int pageCount = renderer.getPageCount();
            if (pageCount > 0) {
                for (int i = 0; i < pageCount; i++) {
                    // The index is zero-based and posted before the page is rendered: a 3-page PDF
                    // posts 0, 1 and 2, each with total 3.
                    activity.runOnUiThread(new ParseProgressRunnable(this, i, pageCount));
                    PdfRenderer.Page page = renderer.openPage(i);
                    Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    // The bitmap is filled with white because PdfRenderer leaves unpainted areas
                    // transparent, and JPEG has no transparency.
                    canvas.drawColor(Color.WHITE);
                    canvas.drawBitmap(bitmap, 0, 0, null);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

                    // File names come from the current time plus the page index, so pages rendered
                    // in the same time unit still get distinct names.
                    String fileName = DateUtil.formatDate(DateUtil.DATE_FORMAT, System.currentTimeMillis()) + "_" + i;
                    String toFilePath = attachPath + File.separator + fileName + "." + Constants.jpgExt;
                    File toFile = new File(toFilePath);

                    try {
                        // If the file name already exists nothing is written, yet the path is
                        // still appended to pageTexts below.
                        if (toFile.createNewFile()) {
                            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(toFile));
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                            bos.flush();
                            bos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The page must be closed before the next openPage, since PdfRenderer allows
                    // only one open page at a time.
                    page.close();
                    bitmap.recycle();

                    // pageTexts belongs to the activity and is only appended to here, never
                    // cleared, so earlier entries stay in it.
                    activity.pageTexts.add(toFile.getPath());
                }
            }
            renderer.close();
            fd.close();

            //执行识别
            if (activity.pageTexts.size() > 0) {
                activity.recognizeFile(folder);
            } else {
                //解析ocr失败
                activity.runOnUiThread(new PdfParseFailRunnable(this));
            }
        } catch (IOException e) {
            // An open or render error is logged and reported to the UI as a parse failure.
            e.printStackTrace();
            activity.runOnUiThread(new PdfParseFailRunnable(this));
            //解析word失败
        }
    }
}
