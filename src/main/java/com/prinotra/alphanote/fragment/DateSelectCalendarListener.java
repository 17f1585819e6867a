/*
 * Reacts to the date picker's calendar. Scrolling to a month writes that month into the fragment's
 * title. Tapping a day stores it in the fragment's selectedDate and shows or hides the title
 * action.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import com.prinotra.alphanote.util.DateUtil;

import java.util.Date;

class DateSelectCalendarListener implements CompactCalendarView.CompactCalendarViewListener {
    final DateSelectFragment fragment;

    DateSelectCalendarListener(DateSelectFragment dateSelectFragment) {
        fragment = dateSelectFragment;
    }

    // shows the month of the given date in the title
    @Override
    public void onMonthScroll(Date date) {
        fragment.titleContent.setText(fragment.titleDateFormat.format(date));
    }

    // hides the title action when today is selected
    @Override
    public void onDayClick(Date dateClicked) {
        // Two dates count as the same when their DateUtil.formatDate strings match, ignoring case.
        // Only a match with the current date hides the action.
        if (DateUtil.formatDate(dateClicked).equalsIgnoreCase(DateUtil.formatDate(new Date()))) {
            fragment.titleAction.setVisibility(View.INVISIBLE);
        } else {
            fragment.titleAction.setVisibility(View.VISIBLE);
        }
        fragment.selectedDate = dateClicked;
    }
}
