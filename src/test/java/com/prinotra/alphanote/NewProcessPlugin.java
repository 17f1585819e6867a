package com.prinotra.alphanote;

import com.squareup.leakcanary.internal.LeakCanaryInternals;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric makes a new Application for every test in one JVM where Android starts a new
 * process; before each, this clears what a library allows once per process: LeakCanary's install.
 */
public class NewProcessPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        LeakCanaryInternals.installedRefWatcher = null;
    }
}
