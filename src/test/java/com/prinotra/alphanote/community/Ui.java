package com.prinotra.alphanote.community;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.prinotra.alphanote.SignIn;
import com.prinotra.alphanote.util.PreferenceHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What a user sees and does on screen: the texts shown, a tap on one, waiting for the app. */
final class Ui {

    private Ui() {
    }

    /** A phone where the user granted storage access when the app first asked for it. */
    static void freshPhone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Logs out as the app's logout does (everything stored is cleared), then signs in as another
     * user; a second phone starts the same way. Returns the screen the sign-in opens.
     */
    static Intent signInAs(String name) throws InterruptedException {
        PreferenceHelper.clearAll2(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return SignIn.signIn(name);
    }

    /** Runs the main looper until the condition holds; false if the time ran out first. */
    static boolean await(BooleanSupplier condition, long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The shown texts of a view tree, laid out on a phone-sized screen first. */
    static List<String> texts(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        collect(root, out, null);
        return out;
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** True once the activity shows the text (waits for the app for up to ten seconds). */
    static boolean shows(Activity activity, String text) throws InterruptedException {
        return await(() -> texts(activity).contains(text), 10000);
    }

    /** The shown text view holding exactly this text, or null. */
    static TextView find(View root, String text) {
        texts(root);
        List<TextView> found = new ArrayList<>();
        collect(root, null, view -> {
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                found.add((TextView) view);
            }
        });
        return found.isEmpty() ? null : found.get(0);
    }

    /** Taps the view and lets the app handle it, as between two taps of a finger. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown view with this text, or the nearest clickable one around it. */
    static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("No \"" + text + "\" shown: " + texts(root));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** Lifts a finger at this fraction of the view's width, halfway down. */
    static void touch(View view, float across) {
        View root = view.getRootView();
        texts(root);
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, view.getWidth() * across, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(up);
        up.recycle();
    }

    /** Presses and holds the shown view with this text, or the nearest long-clickable one around it. */
    static void longTap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("No \"" + text + "\" shown: " + texts(root));
        }
        while (!view.isLongClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the dialog shown last. */
    static List<String> dialogTexts() {
        return ShadowDialog.getLatestDialog() == null ? new ArrayList<>() : texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Taps the text in the dialog shown last. */
    static void tapInDialog(String text) {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** The dialog shown last. */
    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The text of the toast shown last (the app's own toasts carry a custom view). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            return String.join(" ", texts(toast.getView())).trim();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Opens the screen of this type the app starts next (waiting up to 20 s), as Android would;
     * other screens started meanwhile, such as permission requests, are passed over.
     */
    static <T extends Activity> T open(Activity from, Class<T> type) throws InterruptedException {
        List<String> seen = new ArrayList<>();
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    return Robolectric.buildActivity(type, next).setup().get();
                }
                seen.add(String.valueOf(next));
            }
            Thread.sleep(20);
        }
        throw new AssertionError(type.getSimpleName() + " not started; started: " + seen);
    }

    private interface Visitor {
        void visit(View view);
    }

    private static void collect(View view, List<String> out, Visitor visitor) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (visitor != null) {
            visitor.visit(view);
        }
        if (out != null && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out, visitor);
            }
        }
    }
}
