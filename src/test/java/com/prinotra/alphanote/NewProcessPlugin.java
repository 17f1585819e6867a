/*
 * The static block runs once, when the plugin class loads, so the server is up before any test
 * starts. onSetupApplicationState then resets the per-process state again before every test.
 */
package com.prinotra.alphanote;

import com.prinotra.alphanote.base.ActivityStack;
import com.squareup.leakcanary.internal.LeakCanaryInternals;

import butterknife.internal.DebouncingOnClickListener;

import io.realm.Realm;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Robolectric makes a new Application for every test in one JVM where Android starts a new
 * process with a new install; before each, this clears what lives once per process or install:
 * LeakCanary's install, the app's ActivityStack, the stored Realm data and ButterKnife's click
 * debounce (which the previous test's main looper would have cleared).
 * It also starts the server replacement (stubs/backend) once, before any test's app reads
 * base/Constants, and points the app at it. Every run's media players learn their sources'
 * lengths from MediaLength.
 */
public class NewProcessPlugin implements TestEnvironmentLifecyclePlugin {
    static {
        try {
            // Whatever start returns becomes the alphanote.server property for the whole JVM, set
            // once and shared by every test.
            System.setProperty("alphanote.server", backend.Server.start(0));
        } catch (java.io.IOException e) {
            // A server that fails to start stops the run at class load rather than leaving every
            // test without a backend.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onSetupApplicationState() {
        // Clearing the installed watcher lets the new Application install LeakCanary again.
        LeakCanaryInternals.installedRefWatcher = null;
        // A fresh provider for each test, installed before the test can create any media player.
        ShadowMediaPlayer.setMediaInfoProvider(new MediaLength());
        try {
            Field stack = ActivityStack.class.getDeclaredField("activityStack");
            stack.setAccessible(true);
            // The static stack is set to null, as a fresh process would have it, so no activity
            // from an earlier test stays on it.
            stack.set(null, null);
            Field stores = Realm.class.getDeclaredField("STORES");
            stores.setAccessible(true);
            ((Map<?, ?>) stores.get(null)).clear();
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            // Forcing debouncing back on lets this test's first click through, even if the last
            // test's re-enable never ran.
            clicks.set(null, true);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing library field fails every test at once instead of leaving state
            // uncleared.
            throw new IllegalStateException(e);
        }
    }
}
