/*
 * Writes an image as a JPEG at quality 100 to the path it receives. If the view already holds a
 * bitmap, that bitmap is compressed. Otherwise Glide loads url, fits it to the center of a box
 * dp2px(374) wide by 600 pixels tall, and get() blocks the calling thread until the load finishes.
 * The stream is closed in finally. If the load is interrupted or fails, the partly written file is
 * deleted so that no incomplete image stays at that path. If the file cannot be opened, the error
 * is only logged, because nothing was created.
 */
package com.prinotra.alphanote.widget.knife;

import android.graphics.Bitmap;

import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.util.DensityUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutionException;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class ImageSaver implements Consumer<String> {

    final DataImageView view;
    final String url;

    ImageSaver(DataImageView view, String url) {
        this.view = view;
        this.url = url;
    }

    @Override
    public void accept(@NonNull String filePath) throws Exception {
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(filePath));
            try {
                if (view.bitmap != null) {
                    view.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                } else {
                    int reqWidth = DensityUtil.dp2px(AlphaNoteApplication.appContext, 374.0F);
                    int reqHeight = 600;
                    Bitmap bitmap = (Bitmap) com.bumptech.glide.Glide.with(view.getContext()).load(url).asBitmap().fitCenter()
                            .into(reqWidth, reqHeight).get();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                }
            } finally {
                bos.close();
            }
        } catch (InterruptedException e) {
            new File(filePath).delete();
            e.printStackTrace();
        } catch (ExecutionException e) {
            new File(filePath).delete();
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
}
