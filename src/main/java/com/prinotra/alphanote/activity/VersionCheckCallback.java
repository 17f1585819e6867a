/*
 * Handles the app version check for MainActivity. It passes the result to checkAppVersion, then
 * may show an update dialog whose buttons go to VersionUpdateClickListener and
 * VersionSelectClickListener. A failed check does nothing.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.VersionInfo;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.widget.BaseAlertDialog;

class VersionCheckCallback extends NoteResultCallback<NoteResult<VersionInfo>> {
    final MainActivity activity;

    VersionCheckCallback(MainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onFailure(NoteResult<VersionInfo> bean) {
    }

    @Override
    protected void onSuccess(Object callBackObj) {
        final VersionInfo version = (VersionInfo) callBackObj;
        // checkAppVersion receives the value even when it is null; the dialog logic below runs
        // only for a non-null version.
        this.activity.checkAppVersion(version);
        if (version != null) {
            int forceUpdate = version.getForceUpdate();
            // A forceUpdate of 2 or more shows no dialog. Lower values show one unless the stored
            // not-update version name equals this version, ignoring case.
            if (forceUpdate < 2 && !PreferenceHelper.getNotUpdateVersionName(this.activity).equalsIgnoreCase(version.getVersion())) {
                // Any open dialog is dismissed before a new one replaces it, so alertDialog refers
                // to one update dialog at a time.
                if (this.activity.alertDialog != null) {
                    this.activity.alertDialog.dismiss();
                }
                this.activity.alertDialog = new BaseAlertDialog(this.activity);
                this.activity.alertDialog.show();
                // The title is built by formatting the version string into the title resource, and
                // the log info becomes the message.
                this.activity.alertDialog.setTitle(String.format(this.activity.getText(R.string.dialog_check_version_title).toString(), version.getVersion())).setTitleGravity(1).setMessage(version.getLogInfo()).setMessageGravity(1).setPositiveButtonRes(R.string.dialog_check_version_update, new VersionUpdateClickListener(this, forceUpdate, version));
                // A forceUpdate of 1 makes the dialog non-cancelable, with no cancel button. A
                // value of 0 or below adds a cancel button handled by VersionSelectClickListener.
                if (forceUpdate == 1) {
                    this.activity.alertDialog.setCancelable(false);
                } else {
                    this.activity.alertDialog.setNegativeButtonRes(R.string.dialog_cancel, new VersionSelectClickListener(this, version));
                }
            }
        }
    }
}
