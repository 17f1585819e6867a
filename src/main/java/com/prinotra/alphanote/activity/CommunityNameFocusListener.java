/*
 * Focus listener for the community name field on the create screen.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

/**
 * Shows the clear icon of the community name only while the field has focus and text.
 */
class CommunityNameFocusListener implements View.OnFocusChangeListener {
    final CreateCommunityActivity activity;

    CommunityNameFocusListener(CreateCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Both conditions must hold; a focused empty field, or an unfocused field with text, hides
        // the icon.
        boolean show = hasFocus && activity.communityNameEt.getText().length() > 0;
        activity.deleteCommunityNameIv.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
