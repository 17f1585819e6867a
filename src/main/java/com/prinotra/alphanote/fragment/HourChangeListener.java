/*
 * Writes the hour picked on a wheel into DateSelectFragment's shared calendar and refreshes its
 * due time label. The minute listener edits the same calendar, so together they build one time
 * value.
 */
package com.prinotra.alphanote.fragment;

import com.contrarywind.listener.OnItemSelectedListener;
import com.prinotra.alphanote.util.DateUtil;

import java.util.Calendar;

class HourChangeListener implements OnItemSelectedListener {
    final DateSelectFragment dateSelectFragment;

    HourChangeListener(DateSelectFragment dateSelectFragment) {
        this.dateSelectFragment = dateSelectFragment;
    }

    @Override
    public void onItemSelected(int hour) {
        // HOUR_OF_DAY takes the 24-hour value, e.g. selecting 15 gives 3 PM. Milliseconds are
        // zeroed so the stored time holds no leftover fraction of a second.
        dateSelectFragment.calendar.set(Calendar.HOUR_OF_DAY, hour);
        dateSelectFragment.calendar.set(Calendar.MILLISECOND, 0);
        // The label is skipped when the view is already unbound, but the calendar still changes.
        if (dateSelectFragment.duetimeTv != null) {
            dateSelectFragment.duetimeTv.setText(DateUtil.formatDateTime(dateSelectFragment.calendar.getTimeInMillis()));
        }
    }
}
