/*
 * Click handler for a long-click menu entry that closes the menu and, once article content is
 * loaded, shows the article's password in a centered alert that back presses and outside taps
 * cannot dismiss.
 */
package com.prinotra.alphanote.activity;

import android.view.Gravity;
import android.view.View;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.widget.BaseAlertDialog;
import com.prinotra.alphanote.widget.CustomLongClickDialog;

class PasswordDialogClickListener implements View.OnClickListener {

    final NewArtWebViewActivity activity;
    final CustomLongClickDialog dialog;

    PasswordDialogClickListener(NewArtWebViewActivity newArtWebViewActivity, CustomLongClickDialog customLongClickDialog) {
        this.activity = newArtWebViewActivity;
        this.dialog = customLongClickDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // With no content loaded, the click only closes the menu.
        if (activity.articleContent != null) {
            //暗号
            String pwdMsg = activity.articleContent.getPassword();
            // Any earlier alert is dismissed before the field is replaced, so at most one of these
            // alerts stays on screen.
            if (activity.alertDialog != null) {
                activity.alertDialog.dismiss();
            }
            activity.alertDialog = new BaseAlertDialog(activity);
            // show() runs before the setters, so title, message and button are applied to a dialog
            // that is already visible.
            activity.alertDialog.show();
            activity.alertDialog.setCancelable(false);
            // Concatenating with an empty string turns a null password into the text "null"
            // instead of throwing.
            activity.alertDialog
                    .setTitleRes(R.string.dialog_show_password)
                    .setTitleGravity(Gravity.CENTER_HORIZONTAL)
                    .setMessage("" + pwdMsg)
                    .setMessageGravity(Gravity.CENTER_HORIZONTAL)
                    .setNegativeButtonRes(R.string.dialog_know, null);
        }
    }
}
