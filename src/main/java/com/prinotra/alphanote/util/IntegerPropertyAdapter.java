package com.prinotra.alphanote.util;

import android.util.Property;

/**
 * This wrapper class is used to adapt an {@link IntProperties.IntAccessor} into an {@link Property}.
 */
final class IntegerPropertyAdapter extends Property<Object, Integer> {

    final IntProperties.IntAccessor accessor;

    IntegerPropertyAdapter(Class holder, String name, IntProperties.IntAccessor accessor) {
        super(holder, name);
        this.accessor = accessor;
    }

    @Override public void set(Object target, Integer value) {
        // Unboxes value, so passing null throws.
        accessor.setValue(target, value);
    }

    @Override public Integer get(Object target) {
        return accessor.getValue(target);
    }
}
