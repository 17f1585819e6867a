/*
 * Handles a long press on an image page by opening a CustomLongClickDialog and wiring its share
 * and save actions to listeners that receive this object and the dialog.
 */
package com.prinotra.alphanote.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.prinotra.alphanote.widget.CustomLongClickDialog;

class ImageLongClickListener implements View.OnLongClickListener {
    final ContentPagerAdapter pagerAdapter;
    final ViewGroup container;
    final int position;

    ImageLongClickListener(ContentPagerAdapter pagerAdapter, ViewGroup container, int position) {
        this.pagerAdapter = pagerAdapter;
        this.container = container;
        // Fixed at construction, so the dialog actions refer to the page that was long-pressed.
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        CustomLongClickDialog dialog = new CustomLongClickDialog(container.getContext());
        dialog.show();
        dialog.setShareImageListener(new ShareDialogClickListener(this, dialog));
        dialog.setSaveImageListener(new ContentPagerSaveImageClickListener(this, dialog));
        // Returning true consumes the long press, so no click is delivered to the view afterwards.
        return true;
    }
}
