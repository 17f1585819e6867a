package com.prinotra.alphanote;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Every activity of the manifest starts for a signed-in user, and every fragment attaches. Screens
 * that need their callers' extras, arguments or host are opened that way by the area tests named
 * in OPENED_BY_AREA_TESTS; the rest start here from a bare intent, and a fragment counts once it
 * attached inside one of them or in a plain host.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static final Set<String> OPENED_BY_AREA_TESTS = new HashSet<>(Arrays.asList(
    ));

    @Test
    public void everyScreenOpens() throws Exception {
        SignIn.signIn("screens");
        List<String> failed = new ArrayList<>();
        Set<String> attached = new HashSet<>();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        for (ActivityInfo info : pm.getPackageInfo("com.prinotra.alphanote", PackageManager.GET_ACTIVITIES).activities) {
            if (OPENED_BY_AREA_TESTS.contains(info.name)) {
                continue;
            }
            try {
                Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class)).setup().get();
                SignIn.settle(50);
                if (activity instanceof FragmentActivity) {
                    collect(((FragmentActivity) activity).getSupportFragmentManager(), attached);
                }
            } catch (Throwable e) {
                failed.add(info.name + ": " + e);
            }
        }
        File[] files = new File(ScreensTest.class.getClassLoader().getResource("com/prinotra/alphanote/fragment").toURI()).listFiles();
        for (File file : files) {
            String name = "com.prinotra.alphanote.fragment." + file.getName().replace(".class", "");
            if (!file.getName().endsWith(".class") || attached.contains(name) || OPENED_BY_AREA_TESTS.contains(name)) {
                continue;
            }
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
                failed.add(name + ": " + e);
            }
        }
        assertEquals(String.join("\n", failed), 0, failed.size());
    }

    private static void collect(FragmentManager manager, Set<String> attached) {
        for (Fragment fragment : manager.getFragments()) {
            attached.add(fragment.getClass().getName());
            collect(fragment.getChildFragmentManager(), attached);
        }
    }
}
