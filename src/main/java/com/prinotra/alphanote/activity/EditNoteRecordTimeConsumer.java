/*
 * Shows elapsed recording time from an RxJava stream of Long values in the activity's record-time
 * label, and is skipped while that label is null.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.TimeUtil;

class EditNoteRecordTimeConsumer implements io.reactivex.functions.Consumer<Long> {
    final EditNoteActivity activity;

    EditNoteRecordTimeConsumer(EditNoteActivity editNoteActivity) {
        this.activity = editNoteActivity;
    }

    @Override
    public void accept(@io.reactivex.annotations.NonNull Long l) throws Exception {
        if (this.activity.mRecordTimeTv != null) {
            // One is added before converting to milliseconds: a value of 0 shows as 1000 ms, and
            // 59 shows as 60000 ms.
            this.activity.mRecordTimeTv.setText(TimeUtil.formatAsMinutesSeconds((l.longValue() + 1) * 1000));
        }
    }
}
