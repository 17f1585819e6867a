/*
 * Declares an empty package-private class that has no fields or methods.
 */
package com.prinotra.alphanote.adapter;

class EmptyMarker {
}
