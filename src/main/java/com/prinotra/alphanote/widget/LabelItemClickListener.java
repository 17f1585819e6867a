package com.prinotra.alphanote.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.NoteLabel;
import com.prinotra.alphanote.util.TrackEvents;

/**
 * The first tap marks a chip for deletion and shows its delete icon; a second tap removes it.
 */
class LabelItemClickListener implements View.OnClickListener {
    final NoteLabelScrollView view;
    final NoteLabel label;
    final RelativeLayout labelBgView;
    final ImageView deleteLabelIV;
    final RelativeLayout labelViewLayout;

    LabelItemClickListener(NoteLabelScrollView view, NoteLabel label, RelativeLayout labelBgView, ImageView deleteLabelIV, RelativeLayout labelViewLayout) {
        this.view = view;
        this.label = label;
        this.labelBgView = labelBgView;
        this.deleteLabelIV = deleteLabelIV;
        this.labelViewLayout = labelViewLayout;
    }

    @Override
    public void onClick(View v) {
        if (label.getState() == NoteLabel.NOTE_LABEL_STATE_NORMAL) {
            label.setState(NoteLabel.NOTE_LABEL_STATE_DELETE);
            labelBgView.setBackgroundResource(R.drawable.note_label_delete_bg);
            deleteLabelIV.setVisibility(View.VISIBLE);
        } else {
            // The second tap records a tracking event, removes the label from the strip's list and
            // its view from the container, and sets labelAdded.
            TrackEvents.trackEvent(view.getContext(), TrackEvents.NOTE_EDIT_MARK_DELETE);
            view.noteLabels.remove(label);
            view.labelContainer.removeView(labelViewLayout);
            view.labelAdded = true;
        }
    }
}
