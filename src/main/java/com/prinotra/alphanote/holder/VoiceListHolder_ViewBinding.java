/*
 * Binds and unbinds the four view fields of a VoiceListHolder. The constructor, run by
 * ButterKnife.bind, finds each required id in the row view. unbind clears target first, so a
 * second call throws, and then nulls the fields.
 */
package com.prinotra.alphanote.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;

public class VoiceListHolder_ViewBinding implements Unbinder {
    private VoiceListHolder target;

    @UiThread
    public VoiceListHolder_ViewBinding(VoiceListHolder target, View source) {
        this.target = target;

        // These are the same ids NoteListHolder_ViewBinding uses, because both holders inflate
        // layout_note_list_item; a missing id or wrong view type fails with the quoted field name.
        target.mVoiceItemDate = Utils.findRequiredViewAsType(source, R.id.note_item_date, "field 'mVoiceItemDate'", TextView.class);
        target.mVoiceItemTitle= Utils.findRequiredViewAsType(source, R.id.note_item_title, "field 'mVoiceItemTitle'", TextView.class);
        target.mVoiceItemContent = Utils.findRequiredViewAsType(source, R.id.note_item_content, "field 'mVoiceItemContent'", TextView.class);
        target.mRelativeLayout= Utils.findRequiredViewAsType(source, R.id.note_list_root_rl, "field 'mRelativeLayout'", RelativeLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        VoiceListHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVoiceItemDate= null;
        target.mVoiceItemTitle = null;
        target.mVoiceItemContent = null;
        target.mRelativeLayout= null;
    }
}
