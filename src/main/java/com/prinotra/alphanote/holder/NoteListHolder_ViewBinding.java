/*
 * Binds and unbinds the view fields of a NoteListHolder. ButterKnife.bind in the holder's
 * constructor finds this class by the holder's name and runs its constructor. The constructor
 * looks up each id in the row view and stores the view in the matching field, and unbind clears
 * those fields again.
 */
package com.prinotra.alphanote.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;

public class NoteListHolder_ViewBinding implements Unbinder {
    private NoteListHolder target;

    @UiThread
    public NoteListHolder_ViewBinding(NoteListHolder target, View source) {
        this.target = target;

        // A lookup fails if the id is missing from the row or the view has a different type; the
        // quoted text names the field in that error.
        target.mNoteItemDate = Utils.findRequiredViewAsType(source, R.id.note_item_date, "field 'mNoteItemDate'", TextView.class);
        target.mNoteItemTitle = Utils.findRequiredViewAsType(source, R.id.note_item_title, "field 'mNoteItemTitle'", TextView.class);
        target.mNoteItemContent = Utils.findRequiredViewAsType(source, R.id.note_item_content, "field 'mNoteItemContent'", TextView.class);
        target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.note_list_root_rl, "field 'mRelativeLayout'", RelativeLayout.class);
        target.imagesLl = Utils.findRequiredViewAsType(source, R.id.note_item_images_ll, "field 'imagesLl'", LinearLayout.class);
        target.image1 = Utils.findRequiredViewAsType(source, R.id.note_item_image_1, "field 'image1'", ImageView.class);
        target.image2 = Utils.findRequiredViewAsType(source, R.id.note_item_image_2, "field 'image2'", ImageView.class);
        target.image3 = Utils.findRequiredViewAsType(source, R.id.note_item_image_3, "field 'image3'", ImageView.class);
        target.cr1 = Utils.findRequiredViewAsType(source, R.id.note_item_image_cr1, "field 'cr1'", CardView.class);
        target.cr2 = Utils.findRequiredViewAsType(source, R.id.note_item_image_cr2, "field 'cr2'", CardView.class);
        target.cr3= Utils.findRequiredViewAsType(source, R.id.note_item_image_cr3, "field 'cr3'", CardView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        NoteListHolder target = this.target;
        // target is cleared before the fields, so a second unbind reaches this check and throws
        // instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references frees the row's views from the holder. deleteDialog and the
        // static menu are not touched here.
        target.mNoteItemDate = null;
        target.mNoteItemTitle = null;
        target.mNoteItemContent = null;
        target.mRelativeLayout = null;
        target.imagesLl = null;
        target.image1 = null;
        target.image2 = null;
        target.image3 = null;
        target.cr1 = null;
        target.cr2 = null;
        target.cr3 = null;
    }
}
