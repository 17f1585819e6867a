/*
 * Declares a single callback, onAction, which is handed a BaseDialogFragment.
 */
package com.prinotra.alphanote.fragment.callback;

import com.prinotra.alphanote.base.BaseDialogFragment;

public interface ActionCallback {
    void onAction(BaseDialogFragment fragment);
}
