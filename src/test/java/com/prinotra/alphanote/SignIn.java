/*
 * One static call drives the real sign-in screen: it clears stored state, starts SplashActivity,
 * fills its account and password fields, taps the login button and waits for the screen the app
 * starts next.
 */
package com.prinotra.alphanote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.prinotra.alphanote.activity.SplashActivity;
import com.prinotra.alphanote.util.PreferenceHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Signs in as a user would: the launcher's account form against the server replacement. */
public final class SignIn {

    private SignIn() {
    }

    /**
     * Logs out as the app's logout does (everything stored is cleared; a second phone starts the
     * same way), signs in on SplashActivity and returns the intent of the screen it opens next.
     */
    public static Intent signIn(String account) throws InterruptedException {
        PreferenceHelper.clearAll2(RuntimeEnvironment.getApplication());
        // Drops intents started earlier, so the wait returns the one the login starts rather than
        // a stale one.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ((EditText) splash.findViewById(R.id.splash_account_et)).setText(account);
        ((EditText) splash.findViewById(R.id.splash_password_et)).setText("secret");
        splash.findViewById(R.id.splash_login_btn).performClick();
        // Null if the app starts no screen within a minute.
        return Ui.waitForStart();
    }
}
