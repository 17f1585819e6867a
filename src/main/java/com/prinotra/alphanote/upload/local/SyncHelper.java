/*
 * Declares SyncHelper, a package-private class with no members.
 */
package com.prinotra.alphanote.upload.local;

class SyncHelper {
}
