/*
 * Steps the scan tests take as a user: making test photos, importing them from the album, scanning
 * them into a new folder, opening folders and pages, and running the sync service by hand. Every
 * helper drives the real screens through Ui clicks, so each expects the screen it starts from to
 * be the one open. The fixed pauses let background work finish before the next step.
 */
package com.prinotra.alphanote.scan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.Ui;
import com.prinotra.alphanote.activity.ImageActivity;
import com.prinotra.alphanote.activity.MainActivity;
import com.prinotra.alphanote.activity.ScanActivity;
import com.prinotra.alphanote.activity.ScanFolderListActivity;
import com.prinotra.alphanote.service.SyncService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** Steps a user takes in the scan screens, shared by the tests of this package. */
final class ScanSteps {

    private ScanSteps() {
    }

    /** A photo of a white page with the lines printed on it, on a dark desk. */
    static File photo(String name, String... lines) throws Exception {
        // The photo is 1200 by 1600 pixels of dark grey with a white 600 by 800 page from (300,
        // 400) to (900, 1200), the middle half on each axis. The crop tests depend on these
        // numbers.
        Bitmap bitmap = Bitmap.createBitmap(1200, 1600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.DKGRAY);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawRect(300, 400, 900, 1200, paint);
        paint.setColor(Color.BLACK);
        paint.setTextSize(44);
        for (int i = 0; i < lines.length; i++) {
            // Lines start at x 340 inside the page, with baselines 80 pixels apart from 500, so a
            // second line sits at 580. With no lines, the page stays blank.
            canvas.drawText(lines[i], 340, 500 + 80 * i, paint);
        }
        // The file takes its name from the argument and sits in the app's cache directory, so
        // using a name twice overwrites the earlier photo.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /** Picks the photos in the gallery the screen opens with its "from album" button. */
    static void importPhotos(Activity scan, File... photos) throws InterruptedException {
        Ui.click(scan, R.id.scan_select_img);
        Ui.pickImages(scan, Arrays.stream(photos).map(File::getAbsolutePath).toArray(String[]::new));
        // The import finishes in the background, and the 1.5-second pause lets it complete before
        // the caller clicks on.
        Ui.settle(1500);
    }

    /** Scans the photos from the main screen into a new folder ("done"). */
    static void scanFolder(MainActivity main, File... photos) throws Exception {
        scanFolder(main, 0, photos);
    }

    /** Scans the photos on the scan screen's tab (0: documents, 1: tables, as Excel) into a new folder. */
    static void scanFolder(MainActivity main, int tab, File... photos) throws Exception {
        Ui.click(main, R.id.create_ocr_iv);
        ScanActivity scan = Ui.open(ScanActivity.class);
        ((ViewPager) scan.findViewById(R.id.scan_viewpager)).setCurrentItem(tab);
        importPhotos(scan, photos);
        Ui.click(scan, R.id.scan_done_img);
        // Done creates the folder; the short pause lets the main screen's list catch up before a
        // folder is opened.
        Ui.settle(300);
    }

    /** Runs the sync service for every start the app asked for since the last call. */
    static void runSync() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<SyncService> service = null;
        int startId = 0;
        // Drains every started-service intent and drops those for other services. One controller
        // is built for the first SyncService intent and reused, and each start gets the next start
        // id counting from 1; with no queued starts nothing runs.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (intent.getComponent() != null && SyncService.class.getName().equals(intent.getComponent().getClassName())) {
                if (service == null) {
                    service = Robolectric.buildService(SyncService.class, intent).create();
                }
                service.withIntent(intent).startCommand(0, ++startId);
            }
        }
    }

    /** Opens the first folder of the scan tab. */
    static ScanFolderListActivity openFolder(MainActivity main) throws Exception {
        // Tile 0 is the first folder, and the tests here only ever have one.
        Ui.click(Ui.item(main.findViewById(R.id.scan_local_recyclerview), 0));
        return Ui.open(ScanFolderListActivity.class);
    }

    /** Opens the page at the position of the folder. */
    static ImageActivity openPage(ScanFolderListActivity folder, int position) throws Exception {
        Ui.click(Ui.item(folder.findViewById(R.id.scan_folder_recyclerview), position));
        return Ui.open(ImageActivity.class);
    }
}
