/*
 * Declares start, the one method of a sync starter such as SyncStarter.
 */
package com.prinotra.alphanote.upload.local;

public interface SyncStartable {
    void start();
}
