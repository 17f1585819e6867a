/*
 * Writes the minute picked on a wheel into DateSelectFragment's shared calendar and refreshes the
 * due time label. It works on the same calendar as the hour listener.
 */
package com.prinotra.alphanote.fragment;

import com.contrarywind.listener.OnItemSelectedListener;
import com.prinotra.alphanote.util.DateUtil;

import java.util.Calendar;

class MinuteChangeListener implements OnItemSelectedListener {
    final DateSelectFragment dateSelectFragment;

    MinuteChangeListener(DateSelectFragment dateSelectFragment) {
        this.dateSelectFragment = dateSelectFragment;
    }

    @Override
    public void onItemSelected(int minute) {
        // Minutes range 0 to 59. Zeroing milliseconds keeps the stored time at whole seconds,
        // whatever was there before.
        dateSelectFragment.calendar.set(Calendar.MINUTE, minute);
        dateSelectFragment.calendar.set(Calendar.MILLISECOND, 0);
        // If the view has been unbound the label is skipped, but the calendar is still updated.
        if (dateSelectFragment.duetimeTv != null) {
            dateSelectFragment.duetimeTv.setText(DateUtil.formatDateTime(dateSelectFragment.calendar.getTimeInMillis()));
        }
    }
}
