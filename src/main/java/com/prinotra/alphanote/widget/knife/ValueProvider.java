/*
 * Generic supplier of a single value of type V, read through getValue.
 */
package com.prinotra.alphanote.widget.knife;

public interface ValueProvider<V> {
    V getValue();
}
