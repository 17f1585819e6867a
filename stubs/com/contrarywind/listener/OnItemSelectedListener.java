package com.contrarywind.listener;

/**
 * Stand-in for the wheel picker's selection listener (com.contrarywind WheelView), which no
 * registry serves.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
