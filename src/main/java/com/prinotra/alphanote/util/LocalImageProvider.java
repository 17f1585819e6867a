/*
 * Supplies iText's HTML image pipeline from a local cache. retrieve passes the image source
 * through ImageFileNames.md5 to get a file name, then loads that file, centred, from the temp
 * subfolder of the app's external Downloads directory.
 */
package com.prinotra.alphanote.util;

import android.os.Environment;

import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.base.Constants;
import com.itextpdf.text.BadElementException;
import com.itextpdf.text.Image;
import com.itextpdf.tool.xml.pipeline.html.AbstractImageProvider;

import java.io.File;
import java.io.IOException;

/**
 * Implements {@link ImageProvider} to provide images from local dir
 */
public class LocalImageProvider extends AbstractImageProvider {

    @Override public String getImageRootPath() {
        return null;
    }

    @Override
    public Image retrieve(final String src) {
        Image im = null;
        try {
            String imageFileName = ImageFileNames.md5(src);
            File file = new File(AlphaNoteApplication.appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                    , Constants.tempDir + File.separator  + imageFileName);
            // A missing file returns null straight away. IO and bad-element failures print their
            // trace and also return null, because im is still unset.
            if (file.exists()){
                im = Image.getInstance(file.getPath());
                im.setAlignment(Image.ALIGN_CENTER);
            } else {
                return null;
            }


        } catch (IOException e) {
            e.printStackTrace();
        } catch (BadElementException e) {
            e.printStackTrace();
        }
        return im;
    }
}
