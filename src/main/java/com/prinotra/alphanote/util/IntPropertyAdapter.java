package com.prinotra.alphanote.util;

import android.util.IntProperty;

/**
 * This wrapper class is used to adapt an {@link IntProperties.IntAccessor} into an {@link
 * android.util.IntProperty}.
 */
final class IntPropertyAdapter extends IntProperty {

    /**
     * All get and set calls are forwarded to this accessor.
     */
    final IntProperties.IntAccessor accessor;

    IntPropertyAdapter(String name, IntProperties.IntAccessor accessor) {
        super(name);
        this.accessor = accessor;
    }

    /**
     * Primitive setter path, which avoids boxing during animation.
     */
    @Override public void setValue(Object target, int value) {
        accessor.setValue(target, value);
    }

    @Override public Integer get(Object target) {
        return accessor.getValue(target);
    }
}
