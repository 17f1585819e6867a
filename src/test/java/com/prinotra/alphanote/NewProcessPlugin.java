package com.prinotra.alphanote;

import com.squareup.leakcanary.internal.LeakCanaryInternals;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric makes a new Application for every test in one JVM where Android starts a new
 * process; before each, this clears what a library allows once per process: LeakCanary's install.
 * It also starts the server replacement (stubs/backend) once, before any test's app reads
 * base/Constants, and points the app at it.
 */
public class NewProcessPlugin implements TestEnvironmentLifecyclePlugin {
    static {
        try {
            System.setProperty("alphanote.server", backend.Server.start(0));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onSetupApplicationState() {
        LeakCanaryInternals.installedRefWatcher = null;
    }
}
