package pdfrenderer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfReader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the native part of Android's PdfRenderer, which Robolectric lacks: a Robolectric
 * shadow (named in src/test/resources/robolectric.properties) that reads the page count and each
 * page's size in points from the PDF with iText; pages render plain white.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {

    private static final Map<PdfRenderer, List<Rectangle>> PAGES = Collections.synchronizedMap(new WeakHashMap<>());

    @RealObject
    private PdfRenderer renderer;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        // The stream is left open: closing it would close the descriptor, which its caller closes.
        PdfReader reader = new PdfReader(new FileInputStream(input.getFileDescriptor()));
        List<Rectangle> sizes = new ArrayList<>();
        for (int i = 1; i <= reader.getNumberOfPages(); i++) {
            sizes.add(reader.getPageSizeWithRotation(i));
        }
        reader.close();
        PAGES.put(renderer, sizes);
    }

    @Implementation
    protected int getPageCount() {
        return PAGES.get(renderer).size();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) throws ReflectiveOperationException {
        // Nothing checks for a closed renderer, an already open page or an index outside the
        // document, which Android rejects with exceptions; here a bad index fails with
        // IndexOutOfBoundsException in ShadowPage's constructor.
        Constructor<PdfRenderer.Page> page = PdfRenderer.Page.class.getDeclaredConstructor(PdfRenderer.class, int.class);
        page.setAccessible(true);
        return page.newInstance(renderer, index);
    }

    @Implementation
    protected void close() {
        // Leaves the descriptor open, unlike Android, which closes it here.
        PAGES.remove(renderer);
    }

    /** A page of the document: its size, and a plain white rendering. */
    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {

        private Rectangle size;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            size = PAGES.get(renderer).get(index);
        }

        @Implementation
        protected int getWidth() {
            return (int) size.getWidth();
        }

        @Implementation
        protected int getHeight() {
            return (int) size.getHeight();
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            destination.eraseColor(Color.WHITE);
        }

        @Implementation
        protected void close() {
        }
    }
}
