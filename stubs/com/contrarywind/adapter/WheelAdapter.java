package com.contrarywind.adapter;

/**
 * Stand-in for the wheel picker's item source (com.contrarywind WheelView), which no registry
 * serves.
 */
public interface WheelAdapter<T> {
    /**
     * Unlike the library, declares no indexOf.
     */
    int getItemsCount();

    T getItem(int index);
}
