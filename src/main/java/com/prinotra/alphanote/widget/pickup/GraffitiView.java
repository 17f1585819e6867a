/*
 * Holds one page bitmap and the highlighter strokes drawn on it. Touch points pass through the
 * inverse of the drawing transform, so a stroke's coordinates are bitmap pixels however the page
 * is zoomed or panned. A finished stroke, an undo or a reset rewrites the stroke list through
 * save, which updates the FileItem, calls the DoodleListener and writes JSON next to the image.
 * exportPage works from the same strokes: it crops the bitmap around each stroke, sends the crop
 * to OCR, and waits on a latch for the answer before moving on.
 */
package com.prinotra.alphanote.widget.pickup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.Word;
import com.google.gson.Gson;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.FileItem;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Marks text on a page image with a highlighter. One finger draws a stroke; two fingers go to the
 * owner's GraffitiGestureDetector, which pans and zooms through setTrans and setScale. Strokes
 * are kept in image pixels and saved after every change; exportPage reads the text under each.
 */
public class GraffitiView extends View {

    /**
     * Gets the text under each stroke of a page, in drawing order.
     */
    public interface GraffitiListener {
        void onTextLinesChanged(List<String> texts, int imageIndex, int groupIndex);

        void onEmptyText(int imageIndex, int groupIndex);
    }

    /**
     * Never null: a missing bitmap is replaced by a 1 by 1 bitmap, so fit never divides by a zero
     * size.
     */
    private final Bitmap bitmap;
    private final FileItem fileItem;
    private DoodleListener doodleListener;
    private GraffitiListener graffitiListener;
    /**
     * Finished strokes in bitmap pixels, kept in drawing order; save passes this same list to the
     * Doodle.
     */
    private final List<PickupStroke> strokes = new ArrayList<>();
    /**
     * The stroke under the finger, or null when no one-finger gesture is in progress.
     */
    private PickupStroke currentStroke;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fit of the image into the view, then the user's zoom and pan on top of it.
     */
    private float fitScale = 1, fitX, fitY, scale = 1, transX, transY;
    /**
     * Set when the fingers of the current gesture are lifted, also by the owner's touch listener.
     */
    public boolean touchEnded = true;

    /**
     * With loadDoodles the marks stored with the page are shown again.
     */
    public GraffitiView(Context context, Bitmap bitmap, FileItem fileItem, boolean loadDoodles, DoodleListener listener) {
        super(context);
        this.bitmap = bitmap != null ? bitmap : Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        this.fileItem = fileItem;
        doodleListener = listener;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // The width scales with the image, so a page 2160 px wide gets 72 px strokes.
        paint.setStrokeWidth(this.bitmap.getWidth() / 30f);
        paint.setColor(0x66FFD800);
        if (loadDoodles && StringUtil.isNotEmpty(fileItem.getDoodles())) {
            String json = FileUtils.scaleDoodlesJson(fileItem.getDoodles(), this.bitmap.getWidth(), this.bitmap.getHeight());
            // Loaded strokes join the list as if they had been drawn, so undo can remove them too.
            strokes.addAll(new Gson().fromJson(json, Doodle.class).getStrokes());
        }
    }

    /**
     * A view that is never shown, for exportPage; width and height are those of the pager.
     */
    public GraffitiView(Context context, Bitmap bitmap, FileItem fileItem, boolean loadDoodles, GraffitiListener listener, int width, int height) {
        this(context, bitmap, fileItem, loadDoodles, (DoodleListener) null);
        graffitiListener = listener;
        // This view is never attached, so onSizeChanged does not run and the fit must be set here
        // from the pager's size.
        fit(width, height);
    }

    private void fit(int width, int height) {
        // Fits the whole page, centred: a 2160 by 2880 image in a 1080 by 1920 view gives fitScale
        // min(0.5, 0.667) = 0.5, fitX 0, and fitY (1920 - 1440) / 2 = 240.
        fitScale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        fitX = (width - bitmap.getWidth() * fitScale) / 2;
        fitY = (height - bitmap.getHeight() * fitScale) / 2;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits on every size change and leaves the user's zoom and pan as they are.
        fit(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The canvas calls compose, so a bitmap point maps to screen = transX + scale * (fitX +
        // fitScale * x), and both the image and the strokes are drawn in bitmap pixels.
        canvas.save();
        canvas.translate(transX, transY);
        canvas.scale(scale, scale);
        canvas.translate(fitX, fitY);
        canvas.scale(fitScale, fitScale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        for (PickupStroke stroke : strokes) {
            // Paths are rebuilt from the stroke data on every draw.
            canvas.drawPath(path(stroke), paint);
        }
        // The stroke in progress shows only while a finger is down.
        if (currentStroke != null && !touchEnded) {
            canvas.drawPath(path(currentStroke), paint);
        }
        canvas.restore();
    }

    /**
     * Builds the path from the start point and then each segment's end in order; segment starts
     * are not read, because each equals the previous end.
     */
    private static Path path(PickupStroke stroke) {
        Path path = new Path();
        path.moveTo(stroke.getStartX(), stroke.getStartY());
        // A tap leaves a dot.
        path.lineTo(stroke.getStartX(), stroke.getStartY());
        for (PickupSegment segment : stroke.getSegments()) {
            path.lineTo(segment.getEndX(), segment.getEndY());
        }
        return path;
    }

    /**
     * Only one-finger touches reach here; see acceptsPointerCount.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This is the inverse of onDraw's transform: with scale 1, no pan and the fit above, a
        // touch at (540, 960) lands on bitmap (1080, 1440).
        float x = ((event.getX() - transX) / scale - fitX) / fitScale;
        float y = ((event.getY() - transY) / scale - fitY) / fitScale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Setting touchEnded to false lets onDraw show the new stroke.
                touchEnded = false;
                currentStroke = new PickupStroke();
                currentStroke.setStartX(x);
                currentStroke.setStartY(y);
                break;
            case MotionEvent.ACTION_MOVE:
                // currentStroke is null after acceptsPointerCount drops the stroke, so later moves
                // of that gesture add nothing.
                if (currentStroke != null) {
                    List<PickupSegment> segments = currentStroke.getSegments();
                    PickupSegment segment = new PickupSegment();
                    // Each segment starts at the previous segment's end, or at the stroke's start
                    // for the first one, so the segments form one chain.
                    segment.setStartX(segments.isEmpty() ? currentStroke.getStartX() : segments.get(segments.size() - 1).getEndX());
                    segment.setStartY(segments.isEmpty() ? currentStroke.getStartY() : segments.get(segments.size() - 1).getEndY());
                    segment.setEndX(x);
                    segment.setEndY(y);
                    segments.add(segment);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (currentStroke != null) {
                    // Only a lift commits a stroke; a cancel, handled below, throws it away
                    // unsaved.
                    strokes.add(currentStroke);
                    save();
                }
                currentStroke = null;
                touchEnded = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                currentStroke = null;
                touchEnded = true;
                break;
        }
        // Redraws after every event so the stroke follows the finger.
        invalidate();
        return true;
    }

    /**
     * True for the two-finger touches that pan and zoom; a stroke the first finger began is
     * dropped then.
     */
    public boolean acceptsPointerCount(int count) {
        // Clearing currentStroke means the later up event adds nothing, so a pinch leaves no mark.
        if (count > 1) {
            currentStroke = null;
        }
        return count > 1;
    }

    /**
     * Hands the marks to the listener and writes them beside the image, where the upload reads
     * them.
     */
    private void save() {
        Doodle doodle = new Doodle();
        doodle.setStrokes(strokes);
        // The FileItem receives what normalizeDoodles makes of the strokes and the bitmap size,
        // while the listener and the file get the Doodle itself.
        fileItem.setDoodles(FileUtils.normalizeDoodles(doodle, bitmap.getWidth(), bitmap.getHeight()));
        doodleListener.onDoodleSaved(doodle, bitmap.getWidth(), bitmap.getHeight());
        File image = new File(fileItem.getLocalPath());
        FileUtils.writeTextFile(image.getParent(), FileUtils.removeExtension(image.getName()) + Constants.maxNameLength, new Gson().toJson(doodle));
    }

    public void undo() {
        if (!strokes.isEmpty()) {
            // Removes the most recent stroke, loaded ones included, and saves at once; with no
            // strokes, nothing is saved or redrawn.
            strokes.remove(strokes.size() - 1);
            save();
            invalidate();
        }
    }

    public void reset() {
        // The empty list is saved too, so the stored marks are cleared as well.
        strokes.clear();
        save();
        invalidate();
    }

    /**
     * Back to the whole page, as the page is left: zoom and pan undone, an unfinished stroke
     * dropped. The marks stay.
     */
    public void clear() {
        // Only the user's transform is reset; the fit from the view size stays.
        scale = 1;
        transX = 0;
        transY = 0;
        currentStroke = null;
        invalidate();
    }

    public float getScale() {
        return scale;
    }

    public float getTransX() {
        return transX;
    }

    public float getTransY() {
        return transY;
    }

    /**
     * These are absolute values, so a pan by some distance must first be added to getTransX and
     * getTransY.
     */
    public void setTrans(float transX, float transY) {
        this.transX = transX;
        this.transY = transY;
        invalidate();
    }

    /**
     * The pivot, from toPivotX and toPivotY, stays where it is on screen.
     */
    public void setScale(float scale, float pivotX, float pivotY) {
        // Keeps the pivot still, because screen = transX + scale * p holds before and after: with
        // p = 100, going from scale 1 to scale 2 moves transX by -100, and 0 + 1*100 equals -100 +
        // 2*100.
        transX += (this.scale - scale) * pivotX;
        transY += (this.scale - scale) * pivotY;
        this.scale = scale;
        invalidate();
    }

    public float toPivotX(float x) {
        // Undoes only the user's zoom and pan, which gives a point in the fitted view, the space
        // that setScale's pivot is in.
        return (x - transX) / scale;
    }

    public float toPivotY(float y) {
        return (y - transY) / scale;
    }

    /**
     * Cuts the part of the image under each stroke and reads its text with Baidu OCR, then tells
     * the listener. Blocks while OCR runs, so it is called off the main thread.
     */
    public void exportPage(int imageIndex, int groupIndex) throws InterruptedException {
        // Gets one entry for each stroke that overlaps the image, in stroke order.
        List<String> texts = new ArrayList<>();
        String dir = FileUtils.ensureUserPicturePath(Constants.pickUpDir);
        // Half the pen width, so the crop covers the drawn band and not just the centre line.
        float half = paint.getStrokeWidth() / 2;
        for (int i = 0; i < strokes.size(); i++) {
            RectF box = new RectF();
            path(strokes.get(i)).computeBounds(box, true);
            // A negative inset grows the box; with 72 px strokes, it adds 36 px on every side.
            box.inset(-half, -half);
            // intersect clips the box to the image, and a stroke wholly off the page, or a crop
            // under 1 px after truncation, is skipped.
            if (!box.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || (int) box.width() < 1 || (int) box.height() < 1) {
                continue;
            }
            // Files are named by group, page and stroke index, so a skipped stroke leaves its
            // index unused.
            File part = new File(dir, groupIndex + "_" + imageIndex + "_" + i + ".jpg");
            FileUtils.saveBitmapToFile(Bitmap.createBitmap(bitmap, (int) box.left, (int) box.top, (int) box.width(), (int) box.height()), part.getPath());
            // A crop that cannot be read adds an empty string, so texts can hold blanks and still
            // not be empty.
            texts.add(recognize(part));
        }
        // onEmptyText is chosen only when no stroke produced a crop at all.
        if (texts.isEmpty()) {
            graffitiListener.onEmptyText(imageIndex, groupIndex);
        } else {
            graffitiListener.onTextLinesChanged(texts, imageIndex, groupIndex);
        }
    }

    /**
     * The lines read from the image, one a line; empty when it cannot be read.
     */
    private String recognize(final File image) throws InterruptedException {
        final StringBuilder text = new StringBuilder();
        // Holds one count, released by whichever callback ends the attempt: text read, OCR error
        // or token error.
        final CountDownLatch done = new CountDownLatch(1);
        final OnResultListener<GeneralResult> onText = new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                // Lines are appended in the order the OCR returns them, each followed by a
                // newline.
                for (Word word : result.getWordList()) {
                    text.append(word.getWords()).append('\n');
                }
                done.countDown();
            }

            @Override
            public void onError(OCRError error) {
                done.countDown();
            }
        };
        // A token is requested before every crop, and the recognition call is made only from the
        // token's success callback.
        OCR.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken token) {
                GeneralParams params = new GeneralParams();
                params.setImageFile(image);
                OCR.getInstance().recognizeAccurate(params, onText);
            }

            @Override
            public void onError(OCRError error) {
                done.countDown();
            }
        }, getContext(), Constants.apiSecret, Constants.apiSecretBackup);
        // Waits with no timeout until one of those callbacks counts down; the latch also makes the
        // text written in the callback visible here.
        done.await();
        // trim drops the last newline, and an error leaves an empty string.
        return text.toString().trim();
    }
}
