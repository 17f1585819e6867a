/*
 * Declares an empty package-private class with no members.
 */
package com.prinotra.alphanote.widget.knife;

class KnifePlaceholder {
}
