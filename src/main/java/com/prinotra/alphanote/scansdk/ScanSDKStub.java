/*
 * Empty package-private class with no members or behavior.
 */
package com.prinotra.alphanote.scansdk;

class ScanSDKStub {
}
