/*
 * Declares a contract for reading and writing one int on any target object.
 */
package com.prinotra.alphanote.util;

/**
 * Int-valued properties for animations, read and written through an accessor.
 */
final class IntProperties {

    interface IntAccessor {
        void setValue(Object target, int value);

        int getValue(Object target);
    }
}
