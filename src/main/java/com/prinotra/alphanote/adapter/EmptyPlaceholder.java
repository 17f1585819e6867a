/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.prinotra.alphanote.adapter;

class EmptyPlaceholder {
}
