/*
 * Tests the pick-up screen, where strokes drawn over a scanned page mark text that can then be
 * exported to Word or Excel. scan stores a one-page document whose image holds a line of black
 * text at a known place, and open launches PickUpActivity on that document from the main screen.
 * stroke draws across the line using page-image coordinates, and strokes counts the marks stored
 * with the page, which is how each test sees what the screen kept. fingers builds the two-pointer
 * events used to check that a pinch zooms instead of marking.
 */
package com.prinotra.alphanote.pickup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonParser;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.Ui;
import com.prinotra.alphanote.activity.MainActivity;
import com.prinotra.alphanote.activity.PickUpActivity;
import com.prinotra.alphanote.activity.PickUpSelectMoreActivity;
import com.prinotra.alphanote.activity.ScanDocOrExcelDisplayActivity;
import com.prinotra.alphanote.util.DeviceUtil;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.ScanDirDao;
import com.prinotra.alphanote.widget.pickup.GraffitiView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** Marking text on scanned pages, keeping the marks, and exporting the marked text. */
@RunWith(RobolectricTestRunner.class)
public class PickUpTest {

    @Test
    public void marksTextAndExportsItToWord() throws Exception {
        MainActivity main = Ui.signInToMainScreen("marker");
        String dirId = scan("Minutes", "SERVE THE NOTICE");
        PickUpActivity pickUp = open(main, dirId);
        // A stroke along y 700 from x 180 to x 900 crosses the text that scan draws from x 200
        // with its baseline at y 716.
        stroke(page(pickUp), 180, 700, 900, 700);
        // The mark is stored with the page as soon as the stroke ends.
        assertEquals(1, strokes(dirId));

        Ui.click(pickUp, R.id.toolbar_export_layout_pickup);
        // current_doc_tv limits the export to this document, and doc_select_btn_rl then picks
        // Word.
        Ui.dialog().findViewById(R.id.current_doc_tv).performClick();
        Ui.dialog().findViewById(R.id.doc_select_btn_rl).performClick();
        Intent shown = Ui.waitForStart();
        assertEquals(ScanDocOrExcelDisplayActivity.class.getName(), shown.getComponent().getClassName());
        // Type 0 is the Word display; the Excel test expects 1.
        assertEquals(0, shown.getIntExtra("type", -1));
        // A docx is a ZIP archive whose word/document.xml holds the body text, so the drawn line
        // must reach it from the marked image.
        String document = Ui.officeFilePart(shown.getStringExtra("path"), "word/document.xml");
        assertTrue(document, document.contains("SERVE THE NOTICE"));
    }

    @Test
    public void undoTakesBackTheLastMarkAndResetAll() throws Exception {
        MainActivity main = Ui.signInToMainScreen("undoer");
        String dirId = scan("Draft", "First line");
        PickUpActivity pickUp = open(main, dirId);
        stroke(page(pickUp), 180, 700, 900, 700);
        stroke(page(pickUp), 180, 900, 900, 900);
        assertEquals(2, strokes(dirId));
        // Undo removes only the later of the two marks.
        Ui.click(pickUp, R.id.toolbar_undo_layout_pickup);
        assertEquals(1, strokes(dirId));
        stroke(page(pickUp), 180, 1100, 900, 1100);
        // Reset clears every mark, including the one drawn after the undo.
        Ui.click(pickUp, R.id.toolbar_reset_layout_pickup);
        assertEquals(0, strokes(dirId));
    }

    @Test
    public void marksStayWithThePageForTheNextSync() throws Exception {
        MainActivity main = Ui.signInToMainScreen("keeper");
        String dirId = scan("Notes", "Keep this");
        PickUpActivity pickUp = open(main, dirId);
        stroke(page(pickUp), 180, 700, 900, 700);
        // Finishing the screen keeps the mark on the stored page, and the archive stays flagged as
        // not synced, so the next sync includes it.
        pickUp.finish();
        assertTrue(pickUp.isFinishing());
        assertFalse(ScanDirDao.findArchiveByDirId(dirId).isSync());

        // The mark comes back with the page: undo on the reopened page takes it away.
        PickUpActivity again = open(main, dirId);
        Ui.click(again, R.id.toolbar_undo_layout_pickup);
        assertEquals(0, strokes(dirId));
    }

    @Test
    public void exportsMarksOfSeveralDocumentsToExcel() throws Exception {
        MainActivity main = Ui.signInToMainScreen("collector");
        String minutes = scan("Minutes", "SEND THE INVOICE");
        scan("Invoice", "Total due");
        PickUpActivity pickUp = open(main, minutes);
        stroke(page(pickUp), 180, 700, 900, 700);

        Ui.click(pickUp, R.id.toolbar_export_layout_pickup);
        Ui.dialog().findViewById(R.id.more_doc_tv).performClick();
        // A start for a result is also recorded as a plain start, so that plain entry is taken off
        // the queue; otherwise the later wait for the Excel viewer could pick it up.
        Intent pick = shadowOf(pickUp).getNextStartedActivityForResult().intent;
        shadowOf(pickUp).getNextStartedActivity();
        PickUpSelectMoreActivity more = Ui.open(PickUpSelectMoreActivity.class, pick);
        RecyclerView docs = more.findViewById(R.id.selectmore_recyclerview);
        assertEquals(2, docs.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            View row = Ui.item(docs, i).findViewById(R.id.selectmore_item_parent);
            // A click toggles a row, so rows already checked are left alone; afterwards both
            // documents are selected.
            if (!((android.widget.CheckBox) row.findViewById(R.id.selectmore_item_checkbox)).isChecked()) {
                row.performClick();
            }
        }
        more.findViewById(R.id.selectmore_bottom_confirm_tv).performClick();
        assertTrue(more.isFinishing());
        // The selection's result is delivered explicitly, after which the export dialog offers the
        // Excel choice.
        shadowOf(pickUp).receiveResult(pick, shadowOf(more).getResultCode(), shadowOf(more).getResultIntent());

        Ui.dialog().findViewById(R.id.excel_select_btn_rl).performClick();
        Intent shown = Ui.waitForStart();
        assertEquals(1, shown.getIntExtra("type", -1));
        String sheet = Ui.officeFilePart(shown.getStringExtra("path"), "xl/worksheets/sheet1.xml");
        assertTrue(sheet.contains("SEND THE INVOICE"));
        // The sheet holds the marked line and the second document's name.
        assertTrue(sheet.contains("Invoice"));
    }

    @Test
    public void twoFingersZoomThePageInsteadOfMarking() throws Exception {
        MainActivity main = Ui.signInToMainScreen("zoomer");
        String dirId = scan("Contract", "Clause one");
        PickUpActivity pickUp = open(main, dirId);
        GraffitiView page = (GraffitiView) page(pickUp);
        // All events share the down time t, as one gesture does.
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 150, 0));
        // The second pointer goes down, with pointer index 1 shifted into the action; the fingers
        // are at y 100 and y 220.
        page.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 220));
        // Each of ten moves spreads the fingers 5 px apart in each direction, widening the gap
        // from 120 px to 220 px (50 to 270).
        for (int i = 1; i <= 10; i++) {
            page.dispatchTouchEvent(fingers(t + i * 20, MotionEvent.ACTION_MOVE, 100 - i * 5, 220 + i * 5));
        }
        // The second finger lifts at the end positions of the spread.
        page.dispatchTouchEvent(fingers(t + 240, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 270));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 260, MotionEvent.ACTION_UP, 50, 100, 0));
        // A scale above 1 shows the pinch zoomed in, and no mark was stored.
        assertTrue(page.getScale() > 1);
        assertEquals(0, strokes(dirId));
    }

    /** A scanned document of one page with that line of text, stored as the scan list stores what the scanner left. */
    static String scan(String name, String text) throws Exception {
        // One new id names both the picture folder and the archive.
        String id = DeviceUtil.generateUuid();
        File dir = new File(FileUtils.getUserPicturesDir(), id);
        dir.mkdirs();
        String dirId = ScanDirDao.createArchiveForFileWithName(dir, FileUtils.getSuffixType(name), id, name).getDirId();
        // 1240 x 1550 is the page size that stroke assumes when it maps image points into the
        // view.
        Bitmap bitmap = Bitmap.createBitmap(1240, 1550, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(44);
        // The text starts at x 200 with its baseline at y 716, so at size 44 it sits just above
        // 716, where the tests' strokes at y 700 pass.
        new Canvas(bitmap).drawText(text, 200, 716, paint);
        File file = new File(dir, "page1.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        ScanDirDao.importLocalFileToDir(file, dirId);
        return dirId;
    }

    /** Opens the document in the pick-up screen, as the scan list's "extract" does. */
    static PickUpActivity open(MainActivity main, String dirId) throws InterruptedException {
        // Builds the directory item for dirId and opens it at page index 0.
        PickUpActivity.launchForDirectory(main, ScanDirDao.buildDirectoryItemByDirId(dirId).t, 0);
        return Ui.open(PickUpActivity.class);
    }

    static View page(PickUpActivity pickUp) {
        ViewPager pager = pickUp.findViewById(R.id.pickupview_view_pager);
        // The child index is taken to equal the current item; with a one-page document at item 0,
        // that child is the only page view.
        return pager.getChildAt(pager.getCurrentItem());
    }

    /** The marks stored with the document's page. */
    static int strokes(String dirId) {
        String doodles = ScanDirDao.listImagesByDirId(dirId).get(0).getDoodles();
        // A page with no doodles counts as zero marks; otherwise the doodles are a JSON array with
        // one element per mark.
        return doodles == null ? 0 : JsonParser.parseString(doodles).getAsJsonArray().size();
    }

    /** A one-finger stroke between two points of the 1240 x 1550 page image, shown fitted into the view. */
    static void stroke(View page, float x1, float y1, float x2, float y2) {
        // The image is fitted whole and centred: the smaller ratio scales it, and the leftover
        // width or height is split into equal margins. For example, a 1080 x 1920 view gives scale
        // 0.871, a width of exactly 1080 and a top margin of (1920 - 1350) / 2 = 285.
        float scale = Math.min(page.getWidth() / 1240f, page.getHeight() / 1550f);
        float left = (page.getWidth() - 1240 * scale) / 2, top = (page.getHeight() - 1550 * scale) / 2;
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, left + x1 * scale, top + y1 * scale, 0));
        // Ten evenly spaced moves 10 ms apart, so the view sees a drag rather than a tap.
        for (int i = 1; i <= 10; i++) {
            page.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    left + (x1 + (x2 - x1) * i / 10) * scale, top + (y1 + (y2 - y1) * i / 10) * scale, 0));
        }
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, left + x2 * scale, top + y2 * scale, 0));
    }

    /** Two fingers on the page, one above the other: the first at y, the second at y2 (x 160 both). */
    static MotionEvent fingers(long time, int action, float y, float y2) {
        // Pointer ids 0 and 1; the first keeps its default of 0.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 160;
        at[0].y = y;
        at[1].x = 160;
        at[1].y = y2;
        // Two pointers with no meta or button state, precision 1, and device and edge flags set to
        // 0.
        return MotionEvent.obtain(time, time, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
