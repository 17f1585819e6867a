package com.prinotra.alphanote.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.SignIn;
import com.prinotra.alphanote.activity.ImageActivity;
import com.prinotra.alphanote.activity.MainActivity;
import com.prinotra.alphanote.activity.ScanActivity;
import com.prinotra.alphanote.activity.ScanFolderListActivity;
import com.prinotra.alphanote.service.SyncService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Steps a user takes in the scan screens, shared by the tests of this package. */
final class ScanSteps {

    private ScanSteps() {
    }

    /** Signs in with camera and storage allowed and shows the main screen. */
    static MainActivity signIn(String account) throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent next = SignIn.signIn(account);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        SignIn.settle(300);
        return main;
    }

    /** Taps the view and lets the screen answer. */
    static void tap(Activity activity, int viewId) throws InterruptedException {
        activity.findViewById(viewId).performClick();
        SignIn.settle(100);
    }

    /** Clicks the view and opens the screen the click starts, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from, int viewId, Class<T> type) throws Exception {
        SignIn.settle(100);
        drainStarted();
        from.findViewById(viewId).performClick();
        return start(from, type);
    }

    /** Opens the screen the activity starts next (waiting for background work). */
    static <T extends Activity> T start(Activity from, Class<T> type) throws Exception {
        Intent intent = SignIn.waitForStart(from, 60000);
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        SignIn.settle(300);
        return activity;
    }

    static void drainStarted() {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
    }

    /** A photo of a white page with the lines printed on it, on a dark desk. */
    static File photo(String name, String... lines) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(1200, 1600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.DKGRAY);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawRect(300, 400, 900, 1200, paint);
        paint.setColor(Color.BLACK);
        paint.setTextSize(44);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 340, 500 + 80 * i, paint);
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /** Picks the photos in the gallery the screen opens with its "from album" button. */
    static void importPhotos(Activity scan, File... photos) throws InterruptedException {
        scan.findViewById(R.id.scan_select_img).performClick();
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        for (File photo : photos) {
            paths.add(photo.getAbsolutePath());
        }
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        SignIn.settle(1500);
    }

    /** Scans the photos from the main screen into a new folder ("done"). */
    static void scanFolder(MainActivity main, File... photos) throws Exception {
        ScanActivity scan = open(main, R.id.create_ocr_iv, ScanActivity.class);
        importPhotos(scan, photos);
        scan.findViewById(R.id.scan_done_img).performClick();
        SignIn.settle(300);
    }

    /** Scans the photos on the table (Excel) tab into a new folder. */
    static void scanTable(MainActivity main, File... photos) throws Exception {
        ScanActivity scan = open(main, R.id.create_ocr_iv, ScanActivity.class);
        ((ViewPager) scan.findViewById(R.id.scan_viewpager)).setCurrentItem(1);
        importPhotos(scan, photos);
        scan.findViewById(R.id.scan_done_img).performClick();
        SignIn.settle(300);
    }

    /** Runs the sync service for every start the app asked for since the last call. */
    static void runSync() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<SyncService> service = null;
        int startId = 0;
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
        drainStarted();
        clickItem(main.findViewById(R.id.scan_local_recyclerview), 0);
        return start(main, ScanFolderListActivity.class);
    }

    /** Opens the page at the position of the folder. */
    static ImageActivity openPage(ScanFolderListActivity folder, int position) throws Exception {
        drainStarted();
        clickItem(folder.findViewById(R.id.scan_folder_recyclerview), position);
        return start(folder, ImageActivity.class);
    }

    /** Clicks what shows the text in the latest dialog (the view, or the nearest one above it that takes clicks). */
    static void clickInDialog(String text) throws InterruptedException {
        SignIn.settle(200);
        View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        SignIn.settle(300);
    }

    /** The text the latest toast shows (the app's toasts have a view of their own). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : text(toast.getView());
    }

    private static String text(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = text(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds or a minute is up. */
    static boolean until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; ) {
            if (condition.getAsBoolean()) {
                return true;
            }
            SignIn.settle(50);
        }
        return condition.getAsBoolean();
    }

    /** Clicks the view of the item at the position of the list. */
    static void clickChild(RecyclerView list, int position, int viewId) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
    }

    /** Clicks the item at the position of the list. */
    static void clickItem(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
