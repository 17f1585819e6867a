/*
 * Button handler for the shared permission rationale dialog that sends the user to system
 * settings.
 */
package com.prinotra.alphanote.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * Closes the shared rationale dialog and opens the app's settings page, where a permission denied
 * for good can still be granted.
 */
final class ConfirmPermissionClickListener implements View.OnClickListener {
    final Activity activity;

    ConfirmPermissionClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // permissionDialog is a static shared field, so this closes whichever rationale dialog is
        // current.
        PermissionDialogFragment.permissionDialog.dismiss();
        // The "package" URI built from this app's package name points the settings screen at this
        // app's own details page.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
