package com.prinotra.alphanote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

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
 * launcher activity, and writes a screenshot of the first screen to the file that the property
 * screenshot names (pom.xml: the build directory's start.png). While the launcher activity is not
 * in the build, only the Application starts and the screenshot shows an empty screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String launcher = launch.getComponent().getClassName();
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        Bitmap shot = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        Class<?> activityClass = null;
        try {
            activityClass = Class.forName(launcher);
        } catch (ClassNotFoundException e) {
            System.out.println("Launcher activity " + launcher + " is not built yet: the Application alone started");
            shot.eraseColor(Color.WHITE);
        }
        if (activityClass != null) {
            Activity activity = Robolectric.buildActivity(activityClass.asSubclass(Activity.class), launch).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            root.draw(new Canvas(shot));
        }
        File file = new File(System.getProperty("screenshot")).getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of the first screen: " + file);
    }
}
