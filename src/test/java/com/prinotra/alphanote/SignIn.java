package com.prinotra.alphanote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.prinotra.alphanote.activity.SplashActivity;

import org.robolectric.Robolectric;

/** Signs in as a user would: the launcher's account form against the server replacement. */
public final class SignIn {

    private SignIn() {
    }

    /** Signs in on SplashActivity and returns the intent of the screen it opens next. */
    public static Intent signIn(String account) throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ((EditText) splash.findViewById(R.id.splash_account_et)).setText(account);
        ((EditText) splash.findViewById(R.id.splash_password_et)).setText("secret");
        splash.findViewById(R.id.splash_login_btn).performClick();
        return waitForStart(splash, 30000);
    }

    /** Runs the main looper until the activity starts another one, or the time is up (null). */
    public static Intent waitForStart(Activity activity, long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** Lets background work finish and its results reach the main thread. */
    public static void settle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
