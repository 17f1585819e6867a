/*
 * Takes the attendee list reply for TaskAllotSelectDialogFragment and replaces the fragment's
 * attendees with it. It re-marks those already chosen and gives the adapter a copy to build its
 * search index from. Only a non-null reply with result code 1 changes anything. Setting dataLoaded
 * at the end lets TaskSearchTextWatcher start filtering.
 */
package com.prinotra.alphanote.fragment;

import android.content.Context;

import com.prinotra.alphanote.entity.AttendeeUserEntityMain;
import com.prinotra.alphanote.util.WebObserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class AttendeeListCallback extends WebObserver<AttendeeUserEntityMain> {
    final TaskAllotSelectDialogFragment fragment;

    AttendeeListCallback(TaskAllotSelectDialogFragment taskallotselectdialogfragment, Context context) {
        super(context);
        fragment = taskallotselectdialogfragment;
    }

    @Override
    public void onNext(AttendeeUserEntityMain attendeeuserentitymain) {
        super.onNext(attendeeuserentitymain);
        if (attendeeuserentitymain != null && attendeeuserentitymain.getResultCode() == 1) {
            List list = attendeeuserentitymain.getData();
            fragment.attendees.clear();
            fragment.attendees.addAll(list);
            // Each fresh entry is compared by id, ignoring case, with every earlier selection,
            // skipping null ones. For example, a selected id "ab" marks a new entry with id "AB".
            // The cost is attendees times selections.
            if (fragment.selectedAttendees != null && fragment.selectedAttendees.size() > 0) {
                AttendeeUserEntityMain.AttendeeUserEntity attendeeuserentity;
                for (Iterator iterator = fragment.attendees.iterator(); iterator.hasNext(); ) {
                    attendeeuserentity = (AttendeeUserEntityMain.AttendeeUserEntity) iterator.next();
                    Iterator iterator1 = fragment.selectedAttendees.iterator();
                    while (iterator1.hasNext()) {
                        AttendeeUserEntityMain.AttendeeUserEntity attendeeuserentity1 = (AttendeeUserEntityMain.AttendeeUserEntity) iterator1.next();
                        if (attendeeuserentity1 != null && attendeeuserentity1.getId().equalsIgnoreCase(attendeeuserentity.getId())) {
                            attendeeuserentity.setSelected(true);
                        }
                    }
                }

            }
            // The adapter gets its own list object holding the same entries, not
            // fragment.attendees itself.
            ArrayList arraylist = new ArrayList();
            arraylist.addAll(fragment.attendees);
            fragment.attendeeAdapter.updateSearchIndex(arraylist);
            fragment.attendeeAdapter.notifyDataSetChanged();
            fragment.dataLoaded = true;
        }
    }
}
