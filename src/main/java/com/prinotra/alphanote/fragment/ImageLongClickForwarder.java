/*
 * Passes a long press on a view to the ImageFragment's listener when one is set, and always
 * reports the press as handled.
 */
package com.prinotra.alphanote.fragment;

import android.view.View;

class ImageLongClickForwarder implements View.OnLongClickListener {
    final ImageFragment fragment;

    ImageLongClickForwarder(ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        if (fragment.listener != null) {
            fragment.listener.onLongClick(v);
        }
        return true;
    }
}
