/*
 * Checks what the scan screens produce from a page. ScanSteps makes photos carrying given text
 * lines, scans them into a folder and opens a page. Recognition tests read the clipboard and pull
 * parts out of the generated Word or Excel file through Ui.officeFilePart. PDF tests read the
 * generated file with iText's PdfReader, or write a 40-page file and open it in the viewer. Crop
 * tests move the corners of EdgeRecognitionImageView with touch events from the drag helper, which
 * turns fractions of the image into view coordinates, and then read the corner list or the saved
 * bitmap. Camera and storage permissions are granted before each test.
 */
package com.prinotra.alphanote.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.itextpdf.text.Document;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.Ui;
import com.prinotra.alphanote.activity.DocDisplayActivity;
import com.prinotra.alphanote.activity.ImageActivity;
import com.prinotra.alphanote.activity.ImageCropActivity;
import com.prinotra.alphanote.activity.ImageCropEditSingleActivity;
import com.prinotra.alphanote.activity.ImagePreviewActivity;
import com.prinotra.alphanote.activity.MainActivity;
import com.prinotra.alphanote.activity.PdfViewActivity;
import com.prinotra.alphanote.activity.ScanActivity;
import com.prinotra.alphanote.activity.ScanSelectMoreImageActivity;
import com.prinotra.alphanote.db.ScanDirImage;
import com.prinotra.alphanote.util.ScanDirDao;
import com.prinotra.alphanote.widget.EdgeRecognitionImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** What a scanned page becomes: recognised text, a Word file, an Excel table, a PDF, a cropped page. */
@RunWith(RobolectricTestRunner.class)
public class DocumentTest {

    @Before
    public void allowCameraAndStorage() {
        // CAMERA is granted along with the storage permissions.
        Ui.allowStorage(Manifest.permission.CAMERA);
    }

    @Test
    public void recognisingAPageCopiesItsTextAndOpensItAsAWordFile() throws Exception {
        MainActivity main = Ui.signInToMainScreen("scan-ocr");
        // The photo carries the single line "Meeting at seven", which recognition must return
        // unchanged.
        ScanSteps.scanFolder(main, ScanSteps.photo("ocr", "Meeting at seven"));
        ImageActivity page = ScanSteps.openPage(ScanSteps.openFolder(main), 0);

        Ui.click(page, R.id.toolbar_ocr_layout);
        DocDisplayActivity doc = Ui.open(DocDisplayActivity.class);

        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The recognised text is copied to the clipboard, and the exact match means nothing else
        // was added to it.
        assertEquals("Meeting at seven", clipboard.getText().toString());
        String name = Ui.text(doc, R.id.doc_display_name_tv);
        // The name starts with the scan title and ".docx"; startsWith allows for anything appended
        // after that.
        assertTrue(name, name.startsWith(main.getString(R.string.scan_save_note_title) + ".docx"));
        // The display screen's "path" extra points at the generated file.
        File docx = new File(doc.getIntent().getStringExtra("path"));
        // The text must appear in the main document part inside the docx archive.
        assertTrue(Ui.officeFilePart(docx.getPath(), "word/document.xml").contains("Meeting at seven"));
    }

    @Test
    public void aPageWithoutTextIsReportedAndMakesNoFile() throws Exception {
        MainActivity main = Ui.signInToMainScreen("scan-ocr-blank");
        // A photo with no text lines, so recognition finds nothing.
        ScanSteps.scanFolder(main, ScanSteps.photo("blank"));
        ImageActivity page = ScanSteps.openPage(ScanSteps.openFolder(main), 0);

        Ui.click(page, R.id.toolbar_ocr_layout);

        // The toast is polled for because it comes after the click has returned.
        assertTrue(Ui.await(() -> "未识别到文字".equals(Ui.toast())));
        // With no activity started, no document screen and no file was produced.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void recognisingATableScanOpensItAsAnExcelFile() throws Exception {
        MainActivity main = Ui.signInToMainScreen("scan-table");
        // Columns in each line are separated by runs of spaces, which must become separate cells.
        ScanSteps.scanFolder(main, 1, ScanSteps.photo("table", "Name   Count", "Pens   12"));
        ImageActivity page = ScanSteps.openPage(ScanSteps.openFolder(main), 0);

        Ui.click(page, R.id.toolbar_ocr_layout);
        DocDisplayActivity excel = Ui.open(DocDisplayActivity.class);

        File xls = new File(excel.getIntent().getStringExtra("path"));
        assertTrue(xls.getName().endsWith(".xls"));
        String sheet = Ui.officeFilePart(xls.getPath(), "xl/worksheets/sheet1.xml");
        // Each value appears as its own <t> element in the first sheet, which shows that the lines
        // were split into cells.
        assertTrue(sheet, sheet.contains("<t>Count</t>") && sheet.contains("<t>Pens</t>") && sheet.contains("<t>12</t>"));
    }

    @Test
    public void aPageSharedAsPdfGoesToThePdfViewer() throws Exception {
        MainActivity main = Ui.signInToMainScreen("scan-pdf");
        ScanSteps.scanFolder(main, ScanSteps.photo("pdf", "Printed page"));
        ImageActivity page = ScanSteps.openPage(ScanSteps.openFolder(main), 0);

        Ui.click(page, R.id.toolbar_share_layout);
        // The share dialog's option is chosen by its visible text.
        Ui.tapInDialog("生成 PDF");
        // waitForStart returns the next started intent without opening the activity, so its extras
        // can be read directly.
        Intent viewer = Ui.waitForStart();

        assertEquals(PdfViewActivity.class.getName(), viewer.getComponent().getClassName());
        PdfReader pdf = new PdfReader(viewer.getStringExtra("pdf_path"));
        assertEquals(1, pdf.getNumberOfPages());
        // " Do" is the PDF operator that paints an XObject, so the page draws the scanned image.
        assertTrue(new String(pdf.getPageContent(1), StandardCharsets.ISO_8859_1).contains(" Do"));
        pdf.close();
    }

    /** The viewer draws each page through PdfRenderer (a stand-in here: pages of the file's size, plain white). */
    @Test
    public void pagesOfAFolderSharedAsPdfOpenInTheViewer() throws Exception {
        MainActivity main = Ui.signInToMainScreen("scan-pdf-folder");
        ScanSteps.scanFolder(main, ScanSteps.photo("pdf1", "First page"), ScanSteps.photo("pdf2", "Second page"));
        Ui.click(ScanSteps.openFolder(main), R.id.select_more_tv);
        ScanSelectMoreImageActivity select = Ui.open(ScanSelectMoreImageActivity.class);
        // Selecting all pages puts both photos of the folder into the PDF.
        Ui.click(select, R.id.select_all_btn_tv);

        Ui.click(select, R.id.scan_select_more_share_rl);
        Ui.tapInDialog("生成 PDF");
        PdfViewActivity viewer = Ui.open(PdfViewActivity.class);

        ListView pages = viewer.findViewById(R.id.pdf_view_pages_lv);
        // The list has one entry for each of the two pages.
        assertEquals(2, pages.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            Bitmap page = ((BitmapDrawable) ((ImageView) pages.getAdapter().getView(i, null, pages)).getDrawable()).getBitmap();
            // 842 by 595 points is A4 in portrait, so each rendered page must keep that
            // height-to-width ratio within 0.01.
            assertEquals(842f / 595f, (float) page.getHeight() / page.getWidth(), 0.01f);
            // The centre pixel is the rendered page's white background.
            assertEquals(Color.WHITE, page.getPixel(page.getWidth() / 2, page.getHeight() / 2));
        }
    }

    /** A long PDF: the viewer draws the pages in view, not all of them at once. */
    @Test
    public void aLongPdfOpensWithOnlyThePagesInViewDrawn() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The file is written into the caller's cache directory, where the viewer is then pointed.
        File file = new File(caller.getCacheDir(), "long.pdf");
        Document document = new Document(PageSize.A4);
        PdfWriter.getInstance(document, new FileOutputStream(file));
        document.open();
        // Forty pages with one short paragraph each, far more than fit on the screen at once.
        for (int i = 1; i <= 40; i++) {
            document.newPage();
            document.add(new Paragraph("Page " + i));
        }
        document.close();

        PdfViewActivity.start(caller, file.getPath(), false, true);
        PdfViewActivity viewer = Ui.open(PdfViewActivity.class);

        ViewGroup pages = viewer.findViewById(R.id.pdf_view_pages_lv);
        // A ListView creates child views only for visible rows, so between 1 and 39 children shows
        // that pages are drawn on demand.
        assertTrue(pages.getChildCount() + " pages drawn", pages.getChildCount() > 0 && pages.getChildCount() < 40);
    }

    /** ScanSDK finds the edges; its licence check refuses here, as for a licence of another app. */
    @Test
    public void automaticEdgesFallBackToTheWholePhotoWithoutTheScanSdkLicence() throws Exception {
        MainActivity main = Ui.signInToMainScreen("scan-edges");
        Ui.click(main, R.id.create_ocr_iv);
        ScanActivity scan = Ui.open(ScanActivity.class);
        ScanSteps.importPhotos(scan, ScanSteps.photo("edges", "Edges"));
        // Tapping the first imported photo opens its preview, which leads to the crop screen.
        Ui.click(Ui.item(scan.findViewById(R.id.scan_temp_recyclerview), 0).findViewById(R.id.scan_tmp_img));
        ImagePreviewActivity preview = Ui.open(ImagePreviewActivity.class);
        Ui.click(preview, R.id.filterCropImageView);
        ImageCropActivity crop = Ui.open(ImageCropActivity.class);
        EdgeRecognitionImageView corners = crop.findViewById(R.id.edgeRecognitionImageView);
        // The corners are read only after the image has loaded and all four crop points exist.
        assertTrue(Ui.await(() -> corners.getDrawable() != null && corners.getCropPoints().size() == 4));
        // Corner 0 is moved inwards first, so its return to (0, 0) shows the recommend button
        // reset it.
        drag(corners, 0, 0, 0.3f, 0.3f);

        Ui.click(crop, R.id.toolbar_recommend_layout);

        assertTrue(Ui.await(() -> corners.getCropPoints().get(0).equals(0f, 0f)));
        // Crop points are fractions of the image in the order top-left, top-right, bottom-right,
        // bottom-left, so this is the whole photo.
        assertEquals(Arrays.asList(new PointF(0, 0), new PointF(1, 0), new PointF(1, 1), new PointF(0, 1)), corners.getCropPoints());
    }

    @Test
    public void croppingAPageKeepsOnlyThePaper() throws Exception {
        MainActivity main = Ui.signInToMainScreen("scan-crop");
        ScanSteps.scanFolder(main, ScanSteps.photo("crop", "Cropped page"));
        ImageActivity page = ScanSteps.openPage(ScanSteps.openFolder(main), 0);
        // Edit mode has to be entered before the crop button can be used on the page.
        Ui.click(page, R.id.top_bar_edit_image_tv);
        Ui.click(page, R.id.filterCropImageView);
        ImageCropEditSingleActivity crop = Ui.open(ImageCropEditSingleActivity.class);
        EdgeRecognitionImageView corners = crop.findViewById(R.id.edgeRecognitionImageView);
        assertTrue(Ui.await(() -> corners.getDrawable() != null && corners.getCropPoints().size() == 4));

        // the paper is the middle half of the photo: each corner is dragged onto it
        drag(corners, 0, 0, 0.25f, 0.25f);
        drag(corners, 1, 0, 0.75f, 0.25f);
        drag(corners, 1, 1, 0.75f, 0.75f);
        drag(corners, 0, 1, 0.25f, 0.75f);
        Ui.click(crop, R.id.top_bar_confirm_tv);
        assertTrue(Ui.await(crop::isFinishing));

        // This account has only the one folder scanned above, so the first archive is that folder.
        String dirId = ScanDirDao.listArchives().get(0).getDirId();
        ScanDirImage cropped = ScanDirDao.listImagesByDirId(dirId).get(0);
        Bitmap bitmap = BitmapFactory.decodeFile(cropped.getLocalPath());
        // A tolerance of 15 pixels in each direction allows for the corners landing a few pixels
        // off after the drags.
        assertEquals(600, bitmap.getWidth(), 15);
        assertEquals(800, bitmap.getHeight(), 15);
        for (int[] p : new int[][]{{10, 10}, {590, 10}, {590, 790}, {10, 790}}) {
            // Points 10 pixels in from each corner must have a red channel above 200, so the kept
            // area is the paper rather than the background around it.
            assertTrue(Color.red(bitmap.getPixel(p[0], p[1])) > 200);
        }
        // After the edit the folder is recorded as not synced.
        assertFalse(ScanDirDao.findArchiveByDirId(dirId).isSync());
    }

    /** Drags the crop corner at (fromX, fromY) to (toX, toY), all as fractions of the image. */
    private static void drag(EdgeRecognitionImageView view, float fromX, float fromY, float toX, float toY) {
        // The drawable's bounds in its own pixels are mapped through the image matrix to find
        // where the image lies inside the view.
        RectF image = new RectF(0, 0, view.getDrawable().getIntrinsicWidth(), view.getDrawable().getIntrinsicHeight());
        Matrix matrix = new Matrix(view.getImageMatrix());
        // The image matrix leaves out the view's padding, and adding it gives the coordinates the
        // view receives in touch events.
        matrix.postTranslate(view.getPaddingLeft(), view.getPaddingTop());
        matrix.mapRect(image);
        long t = SystemClock.uptimeMillis();
        float x0 = image.left + fromX * image.width(), y0 = image.top + fromY * image.height();
        float x1 = image.left + toX * image.width(), y1 = image.top + toY * image.height();
        // The gesture is a down at the corner, a move to the midpoint, a move to the target and an
        // up, 20 ms apart; the midpoint gives an intermediate move like a real finger.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x1, y1, 0));
    }
}
