/*
 * Three tests open ImagePreviewActivity the way the scan screen does. The pages are saved by
 * BitmapUtils in the user's scan directory and passed as Gson JSON, together with thumbnail
 * geometry. Each page is a solid colour, and its cropped file (green or blue) differs from its
 * original (red), so the reddish and greenish checks tell which file a picture came from. open
 * must run first, because it sets the preview that firstPage, shown, chooseBinaryFilter and close
 * all read. The last test draws real text and follows it to the clipboard and to a saved note.
 */
package com.prinotra.alphanote.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.SignIn;
import com.prinotra.alphanote.Ui;
import com.prinotra.alphanote.activity.DocDisplayActivity;
import com.prinotra.alphanote.activity.ImagePreviewActivity;
import com.prinotra.alphanote.activity.ScanActivity;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.CroppedFileItem;
import com.prinotra.alphanote.entity.DirectoryItem;
import com.prinotra.alphanote.entity.FilterType;
import com.prinotra.alphanote.entity.ImageViewInfo;
import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.api.NoteApi;
import com.prinotra.alphanote.fragment.ImagePreviewFragment;
import com.prinotra.alphanote.util.BitmapUtils;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.RetrofitFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Previewing freshly scanned pages: filtering one, reading one's text into a note. The scan SDK's
 * filters can't run here (its native library is missing and its licence refuses), so a filter
 * leaves the pixels as they are: what is checked is that the page is made again from its original
 * and saved with the filter.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewTest {
    /**
     * The user's scan directory for the default list mode, resolved in setUp after sign-in. Every
     * page is saved there.
     */
    private String dir;
    private ImagePreviewActivity preview;
    /**
     * Filled by open and read afterwards as the pages as saved. JUnit makes a new instance for
     * each test, so the list starts empty every time.
     */
    private List<CroppedFileItem> pages = new ArrayList<>();

    /** A page as the scanner saves it: the cropped JPEG and, beside it, its original (".ori"). */
    private static CroppedFileItem page(String dir, long time, int cropped, int original) {
        // The cropped picture is saved as FilterType.SOURCE at quality 90, under the given time.
        CroppedFileItem item = BitmapUtils.saveCroppedBitmapToDir(filled(cropped), dir, time, FilterType.SOURCE, 90);
        // The original is saved under the same time, and its path is recorded on the item so a
        // filter has it to rebuild from.
        item.setOriLocalPath(BitmapUtils.saveOriginalBitmapToDir(filled(original), dir, time, 90).getPath());
        return item;
    }

    private static Bitmap filled(int color) {
        // A 60 x 80 solid colour, so any pixel shows which file is on screen.
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static boolean reddish(int color) {
        // Uses ranges instead of exact values, since the files are JPEG and colours shift on
        // saving. Here red means R above 200 and G below 60.
        return Color.red(color) > 200 && Color.green(color) < 60;
    }

    private static boolean greenish(int color) {
        return Color.green(color) > 200 && Color.red(color) < 60;
    }

    @Before
    public void setUp() throws Exception {
        SignIn.signIn("filter-user");
        dir = FileUtils.getOrCreateUserPath(Constants.scanDir, Constants.listModeDefault);
    }

    /** Opens the preview on the first page as the scan screen does, thumbnails and all. */
    private void open(CroppedFileItem... scanned) throws InterruptedException {
        // Appends rather than replaces; each test calls open once.
        pages.addAll(Arrays.asList(scanned));
        List<ImageViewInfo> thumbnails = new ArrayList<>();
        for (int i = 0; i < pages.size(); i++) {
            ImageViewInfo info = new ImageViewInfo();
            info.setItemPosition(i);
            // Thumbnails sit in a row 110 px apart: page 0 at left 10, page 1 at 120, each 100 x
            // 130 at top 100.
            info.setLeft(10 + 110 * i);
            info.setTop(100);
            info.setWidth(100);
            info.setHeight(130);
            info.setClickTime(System.currentTimeMillis());
            thumbnails.add(info);
        }
        DirectoryItem directory = new DirectoryItem();
        directory.setPath(dir);
        Activity scan = Robolectric.buildActivity(Activity.class).setup().get();
        // The pages travel as Gson JSON, together with position 0, the default list mode and the
        // scan screen's origin key.
        ImagePreviewActivity.launch(scan, directory, new Gson().toJson(pages), 0, Constants.listModeDefault,
                ScanActivity.fromScanActivityKey, thumbnails);
        preview = Ui.open(ImagePreviewActivity.class);
        // Waits for the first page's picture, which loads after the activity opens.
        assertTrue(Ui.await(() -> shown() != null));
    }

    private ImagePreviewFragment firstPage() {
        // Takes the first attached fragment as page 0. The tests never page away from it.
        return (ImagePreviewFragment) preview.getSupportFragmentManager().getFragments().get(0);
    }

    /** The page's picture: a filtered bitmap, or the file as Glide loaded it. */
    private Bitmap shown() {
        Drawable drawable = firstPage().getPhotoView().getDrawable();
        // Glide's drawable is not a BitmapDrawable, so it is unwrapped separately. Null means
        // nothing is shown yet, which open's wait relies on. Any other drawable type throws
        // ClassCastException.
        return drawable instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) drawable).getBitmap()
                : drawable == null ? null : ((BitmapDrawable) drawable).getBitmap();
    }

    private void chooseBinaryFilter() throws InterruptedException {
        Ui.click(preview, R.id.filterChooseImageView);
        // Runs the main looper 300 ms ahead, so work posted by the tap has run before the filter
        // list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Item 1 of the filter list. The filtered page later comes back as FilterType.BINARY.
        Ui.click(Ui.item(preview.findViewById(R.id.scan_filter_recyclerview), 1).findViewById(R.id.filterImageView));
        // The page counts as filtered once it has stopped loading and shows red, the colour of its
        // original, rather than the green cropped file.
        assertTrue(Ui.await(() -> !firstPage().isLoading() && reddish(shown().getPixel(5, 5))));
    }

    /** Closes the preview with its back button and waits out the close animation. */
    private ShadowActivity close() {
        Ui.click(preview, R.id.imageView_back);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // isFinishing is checked only after the looper has run those 500 ms.
        assertTrue(preview.isFinishing());
        return shadowOf(preview);
    }

    @Test
    public void filtersAPageAndHandsItBack() throws Exception {
        // Two pages a minute apart: green and blue cropped files, both over red originals. Only
        // the first page gets filtered.
        open(page(dir, 1500000000000L, Color.GREEN, Color.RED), page(dir, 1500000060000L, Color.BLUE, Color.RED));
        assertEquals("1/2", Ui.text(preview, R.id.textView_title));
        // Before filtering, the green cropped file is shown.
        assertTrue(greenish(shown().getPixel(5, 5)));

        chooseBinaryFilter();
        Ui.click(preview, R.id.confirmTextView);
        // The progress overlay going away marks the save as done.
        assertTrue(Ui.await(() -> preview.findViewById(R.id.filterProgressFrameLayout).getVisibility() == View.GONE));

        ShadowActivity closed = close();
        // ImagePreviewActivity.RESULT_CODE, not RESULT_OK, is the code that comes back with edited
        // pages.
        assertEquals(ImagePreviewActivity.RESULT_CODE, closed.getResultCode());
        List<CroppedFileItem> edited = new Gson().fromJson(closed.getResultIntent().getStringExtra(ImagePreviewActivity.EXTRA_CROPPED_FILE_ITEMS),
                new TypeToken<List<CroppedFileItem>>() { }.getType());
        // Only the filtered page is handed back; the blue second page is left out.
        assertEquals(1, edited.size());
        assertEquals(FilterType.BINARY, edited.get(0).getFilterType());
        // The edited item points at the first page's own file, and the next check reads that file
        // as red. The save therefore wrote over it in place.
        assertEquals(pages.get(0).getLocalPath(), edited.get(0).getCroppedImagePath());
        assertTrue(reddish(BitmapFactory.decodeFile(pages.get(0).getLocalPath()).getPixel(5, 5)));
    }

    @Test
    public void cancellingAFilterKeepsThePage() throws Exception {
        open(page(dir, 1500000000000L, Color.GREEN, Color.RED));
        chooseBinaryFilter();
        Ui.click(preview, R.id.cancelTextView);
        // After cancelling, the green cropped picture must return, so the test waits for it.
        assertTrue(Ui.await(() -> shown() != null && greenish(shown().getPixel(5, 5))));

        ShadowActivity closed = close();
        // With no edits, the result carries no page list, and the file on disk is still green.
        assertNull(closed.getResultIntent().getStringExtra(ImagePreviewActivity.EXTRA_CROPPED_FILE_ITEMS));
        assertTrue(greenish(BitmapFactory.decodeFile(pages.get(0).getLocalPath()).getPixel(5, 5)));
    }

    @Test
    public void recognisesAPageIntoANote() throws Exception {
        // A 900 x 200 white picture. The text is drawn at size 72 on baseline 130, in the paint's
        // default black.
        Bitmap text = Bitmap.createBitmap(900, 200, Bitmap.Config.ARGB_8888);
        text.eraseColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(72);
        new Canvas(text).drawText("Invoice 2048", 40, 130, paint);
        // Saved at quality 95 and, unlike page(), with no original.
        open(BitmapUtils.saveCroppedBitmapToDir(text, dir, 1500000000000L, FilterType.SOURCE, 95));

        Ui.click(preview, R.id.imageView_share);
        Ui.click(Ui.dialog().findViewById(R.id.share_ocr_rl));
        // Read into a note, which then opens as a document.
        Intent document = Ui.waitForStart();
        assertEquals(DocDisplayActivity.class.getName(), document.getComponent().getClassName());
        ClipboardManager clipboard = (ClipboardManager) preview.getSystemService(Context.CLIPBOARD_SERVICE);
        // The recognised text is copied to the clipboard. The failure message shows what was read.
        assertTrue(clipboard.getText().toString(), clipboard.getText().toString().contains("Invoice 2048"));
        // Queries the note service for "Invoice" and blocks for the first emission. The first
        // result's title must be the scan note title string.
        NoteResult<List<NoteItem>> notes = RetrofitFactory.buildQuaternaryRetrofit().create(NoteApi.class)
                .searchNotes(1, 10, "Invoice").blockingFirst();
        assertEquals(preview.getString(R.string.scan_save_note_title), notes.data.get(0).getTitle());
    }
}
