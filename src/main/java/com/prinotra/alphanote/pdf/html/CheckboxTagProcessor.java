/*
 * Turns an HTML input tag into an inline checkbox picture for iText's XML worker during
 * HTML-to-PDF rendering. For type checkbox it picks one of two app bitmaps by whether a checked
 * attribute is present, scales it to a quarter and encodes it as JPEG. It then wraps the result as
 * an iText Image and a Chunk, applying the tag's CSS to each, and returns that as the tag's
 * content; other types return null. Resources come from AlphaNoteApplication.appContext, which
 * must be set before rendering.
 */
package com.prinotra.alphanote.pdf.html;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.itextpdf.text.BadElementException;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Element;
import com.itextpdf.text.Image;
import com.itextpdf.tool.xml.NoCustomContextException;
import com.itextpdf.tool.xml.Tag;
import com.itextpdf.tool.xml.WorkerContext;
import com.itextpdf.tool.xml.html.AbstractTagProcessor;
import com.itextpdf.tool.xml.pipeline.html.HtmlPipelineContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CheckboxTagProcessor extends AbstractTagProcessor {

    @Override
    public List<Element> end(WorkerContext ctx, Tag tag, List<Element> currentContent) {
        Map<String, String> attributes = tag.getAttributes();
        String type = attributes.get("type");
        String checked = attributes.get("checked");
        boolean isChecked = false;
        // Presence alone counts, as in HTML: checked="" or checked="false" still gives a ticked
        // box.
        if (checked != null) {
            isChecked = true;
        }

        // A tag with no type attribute fails this test and gets null.
        if ("checkbox".equalsIgnoreCase(type)) {
            List<Element> elements = new ArrayList<Element>(1);
            try {
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                Bitmap bitmap;
                if (isChecked) {
                    bitmap = BitmapFactory.decodeResource(AlphaNoteApplication.appContext.getResources(), R.mipmap.pdf_checkbox_checked);
                } else {
                    bitmap = BitmapFactory.decodeResource(AlphaNoteApplication.appContext.getResources(), R.mipmap.pdf_checkbox);
                }
                // Both axes shrink to 25%, so an 80x80 source becomes 20x20; the final true passed
                // to createBitmap filters while scaling.
                float scaleWidth = 0.25f;
                float scaleHeight = 0.25f;
                Matrix matrix = new Matrix();
                matrix.postScale(scaleWidth, scaleHeight);
                Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // JPEG at quality 100 keeps detail but has no alpha channel, so any transparency
                // in the source bitmap is lost.
                resizeBmp.compress(Bitmap.CompressFormat.JPEG, 100, os);

                Image image = Image.getInstance(os.toByteArray());
                HtmlPipelineContext htmlPipelineContext = getHtmlPipelineContext(ctx);
                image = (Image) getCssAppliers().apply(image, tag, htmlPipelineContext);
                // Zero x and y offsets; true lets the image change the line's leading so a tall
                // image gets room on its line.
                Chunk mChunk = new Chunk(image, 0, 0, true);
                Element apply = getCssAppliers().apply(mChunk, tag, htmlPipelineContext);
                elements.add(apply);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (BadElementException e) {
                e.printStackTrace();
            } catch (NoCustomContextException e) {
                e.printStackTrace();
            }
            return elements;
        }
        return null;
    }
}
