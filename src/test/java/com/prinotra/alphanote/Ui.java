package com.prinotra.alphanote;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.prinotra.alphanote.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.zip.ZipFile;

/**
 * What a user does and sees on screen, for every test: waiting for the app, opening the screens
 * it starts, taps, the texts, toasts and dialogs shown, and the files it hands on.
 */
public final class Ui {

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private Ui() {
    }

    /** Runs the main looper until the condition holds (true) or a minute is up (false). */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        return await(condition, 60000);
    }

    /** Runs the main looper for that long: background work finishes and its results reach the main thread. */
    public static void settle(long millis) throws InterruptedException {
        await(() -> false, millis);
    }

    private static boolean await(BooleanSupplier condition, long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The user allows storage, and the other permissions named, when the app asks. */
    public static void allowStorage(String... others) {
        List<String> permissions = new ArrayList<>(Arrays.asList(others));
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions.toArray(new String[0]));
    }

    /**
     * Signs in and opens the screen the sign-in leads to: the main screen. What it starts at once
     * (its permission request) is passed over.
     */
    public static MainActivity signInToMainScreen(String account) throws InterruptedException {
        MainActivity main = open(MainActivity.class, SignIn.signIn(account));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    /** The intent of the screen the app started last, waiting up to a minute for one; null if none. */
    public static Intent waitForStart() throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Opens the screen of this type that the app starts (waiting for it), as Android would; the
     * other screens started before or meanwhile, such as permission requests, are passed over.
     */
    public static <T extends Activity> T open(Class<T> type) throws InterruptedException {
        List<String> seen = new ArrayList<>();
        for (Intent next; (next = waitForStart()) != null; seen.add(String.valueOf(next))) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
                    // started before it
                }
                return open(type, next);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not started; started: " + seen);
    }

    /**
     * Opens the screen with the intent as the system hands it over (written to a parcel and read
     * back) and lets it load.
     */
    public static <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        delivered.setExtrasClassLoader(type.getClassLoader());
        ActivityController<T> controller = Robolectric.buildActivity(type, delivered).setup();
        OPENED.add(controller);
        settle(500);
        return controller.get();
    }

    /**
     * Ends the screens the test opened. Until then a note editor's auto-save keeps running on its
     * own thread, and its first save of a changed note also creates it on the server for whoever
     * is signed in then, a later test's user.
     */
    public static void closeScreens() {
        for (ActivityController<?> controller : OPENED) {
            controller.close();
        }
        OPENED.clear();
    }

    /** Taps the view and lets the main looper run what the tap posted (ButterKnife turns clicks back on so). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Taps the shown view with this text, or the nearest clickable one around it. */
    public static void tap(View root, String text) {
        View view = shown(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** Presses and holds the shown view with this text, or the nearest long-clickable one around it. */
    public static void longTap(View root, String text) {
        View view = shown(root, text);
        while (!view.isLongClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lifts a finger at this fraction of the view's width, halfway down. */
    public static void touch(View view, float across) {
        texts(view.getRootView());
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, view.getWidth() * across, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(up);
        up.recycle();
    }

    /** Drags a finger down the view from one height to another: down to refresh a list, up at its end to load more. */
    public static void pull(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shown texts of a view tree, laid out on a phone-sized screen first. */
    public static List<String> texts(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        visit(root, view -> {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.add(((TextView) view).getText().toString());
            }
        });
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** True once the activity shows the text. */
    public static boolean shows(Activity activity, String text) throws InterruptedException {
        return await(() -> texts(activity).contains(text));
    }

    /** The shown text view holding exactly this text, or null. */
    public static TextView find(View root, String text) {
        texts(root);
        List<TextView> found = new ArrayList<>();
        visit(root, view -> {
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                found.add((TextView) view);
            }
        });
        return found.isEmpty() ? null : found.get(0);
    }

    /** The first shown view of this type, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        visit(root, view -> {
            if (type.isInstance(view)) {
                found.add(type.cast(view));
            }
        });
        return found.isEmpty() ? null : found.get(0);
    }

    private static View shown(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("No \"" + text + "\" shown: " + texts(root));
        }
        return view;
    }

    private static void visit(View view, Consumer<View> visitor) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        visitor.accept(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            visit(((ViewGroup) view).getChildAt(i), visitor);
        }
    }

    /** The view of the list's item at the position, laid out on a phone-sized screen. */
    public static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no item " + position, holder);
        return holder.itemView;
    }

    /** The dialog shown last. */
    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The texts of the dialog shown last. */
    public static List<String> dialogTexts() {
        return dialog() == null ? new ArrayList<>() : texts(dialog().getWindow().getDecorView());
    }

    /** Taps the text in the dialog shown last. */
    public static void tapInDialog(String text) {
        tap(dialog().getWindow().getDecorView(), text);
    }

    /** The text of the toast shown last (the app's own toasts carry a view of their own). */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() != null ? String.join(" ", texts(toast.getView())) : ShadowToast.getTextOfLatestToast();
    }

    /** Answers the image picker that the screen started with these pictures, as the picker returns them. */
    public static void pickImages(Activity screen, String... paths) {
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(paths))));
    }

    /** A small blue picture file, as a gallery holds. */
    public static String picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** A web page of the server, as a browser reads it. */
    public static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), UTF_8);
        }
    }

    /** The text of one part (word/document.xml, say) of an Office file. */
    public static String officeFilePart(String path, String part) throws Exception {
        try (ZipFile zip = new ZipFile(path)) {
            return new String(zip.getInputStream(zip.getEntry(part)).readAllBytes(), UTF_8);
        }
    }
}
