/*
 * Replays a real launch end to end. It takes the launcher activity from the manifest, fills the
 * sign-in form with fixed credentials, waits for the next screen and opens it through Ui so its
 * intent is parcelled like a real start. It then renders the window into a screen-sized bitmap and
 * saves that as a PNG. Native graphics mode makes the drawing produce real pixels.
 */
package com.prinotra.alphanote;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.widget.EditText;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): starts the app as the launcher would, from the manifest's
 * launcher activity, against the server replacement (NewProcessPlugin starts it), signs in with
 * any account, follows the app to the screen it opens next and writes a screenshot of it to the
 * file that the property screenshot names (pom.xml: the build directory's start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent carries the launcher activity's component, whose class name gives
        // the class to build.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        ((EditText) activity.findViewById(R.id.splash_account_et)).setText("demo");
        ((EditText) activity.findViewById(R.id.splash_password_et)).setText("demo");
        activity.findViewById(R.id.splash_login_btn).performClick();
        // The app gets up to a minute to start its next screen; null means it started none.
        Intent next = Ui.waitForStart();
        if (next == null) {
            throw new AssertionError("Signing in opened no screen");
        }
        Activity shown = Ui.open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        // A full second lets background work reach the screen before the shot is taken.
        Ui.settle(1000);
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        // The bitmap takes the display's full size, and drawing the decor view onto it captures
        // the whole window.
        Bitmap shot = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        shown.getWindow().getDecorView().draw(new Canvas(shot));
        // The screenshot property must be set. The path is made absolute and its parent
        // directories are created, so the build directory need not exist yet.
        File file = new File(System.getProperty("screenshot")).getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect on it.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The printed line names the screen reached and where the shot was written.
        System.out.println(shown.getClass().getSimpleName() + " opened; screenshot: " + file);
    }
}
