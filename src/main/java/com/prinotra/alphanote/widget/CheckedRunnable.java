/*
 * Holds a target checked state so that SwitchButton.setChecked can be posted and run later;
 * setCheckedDelayed posts it with a 10 ms delay.
 */
package com.prinotra.alphanote.widget;

class CheckedRunnable implements Runnable {
    final boolean checked;
    final SwitchButton button;

    CheckedRunnable(SwitchButton button, boolean checked) {
        this.button = button;
        this.checked = checked;
    }

    @Override
    public void run() {
        button.setChecked(checked);
    }
}
