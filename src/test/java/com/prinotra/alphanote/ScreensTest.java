package com.prinotra.alphanote;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** Every activity of the manifest starts, and every fragment attaches, for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void everyScreenOpens() throws Exception {
        SignIn.signIn("screens");
        List<String> failed = new ArrayList<>();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        for (ActivityInfo info : pm.getPackageInfo("com.prinotra.alphanote", PackageManager.GET_ACTIVITIES).activities) {
            try {
                Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class)).setup();
                SignIn.settle(50);
            } catch (Throwable e) {
                failed.add(info.name + ": " + trace(e));
            }
        }
        File dir = new File(ScreensTest.class.getClassLoader().getResource("com/prinotra/alphanote/fragment").toURI());
        File[] files = dir.listFiles();
        for (File file : files == null ? new File[0] : files) {
            String name = "com.prinotra.alphanote.fragment." + file.getName().replace(".class", "");
            Class<?> type = Class.forName(name);
            if (!Fragment.class.isAssignableFrom(type) || Modifier.isAbstract(type.getModifiers())) {
                continue;
            }
            try {
                FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
                host.getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, (Fragment) type.getDeclaredConstructor().newInstance()).commitNow();
                SignIn.settle(50);
            } catch (Throwable e) {
                failed.add(name + ": " + trace(e));
            }
        }
        assertEquals(String.join("\n", failed), 0, failed.size());
    }

    private static String trace(Throwable e) {
        StringWriter out = new StringWriter();
        e.printStackTrace(new PrintWriter(out));
        String[] lines = out.toString().split("\n");
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < Math.min(12, lines.length); i++) {
            b.append(lines[i]).append('\n');
        }
        return b.toString();
    }
}
