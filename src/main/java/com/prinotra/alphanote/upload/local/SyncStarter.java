/*
 * Implements SyncStartable as one lazily created instance, built through a holder class the first
 * time getInstance runs.
 */
package com.prinotra.alphanote.upload.local;

public class SyncStarter implements SyncStartable {

    public static SyncStarter getInstance() {
        return SingletonHolder.instance;
    }

    private SyncStarter() {
    }

    @Override
    public void start() {

    }

    private static class SingletonHolder {
        private static SyncStarter instance = new SyncStarter();
    }
}
