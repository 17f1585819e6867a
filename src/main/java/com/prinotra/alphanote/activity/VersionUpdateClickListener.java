/*
 * Click handler for accepting an update. It closes the version dialog and sets the preference
 * flags for logging out after the update and for a download in progress. It shows a loading dialog
 * when type is 1, then starts an APK download under a file name from generateUuid. The URL comes
 * from the version info when that is non-empty, and from the built-in download URL otherwise.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.VersionInfo;
import com.prinotra.alphanote.util.ApkDownloader;
import com.prinotra.alphanote.util.DeviceUtil;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.StringUtil;

class VersionUpdateClickListener implements View.OnClickListener {
    final VersionCheckCallback owner;
    final int type;
    final VersionInfo info;

    VersionUpdateClickListener(VersionCheckCallback owner, int type, VersionInfo info) {
        this.owner = owner;
        this.type = type;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        owner.activity.alertDialog.dismiss();
        PreferenceHelper.setVersionUpdateNeedLogout(owner.activity, true);
        PreferenceHelper.setDownloadingNewVersion(owner.activity, true);
        // Any other type value starts the download without a loading dialog.
        if (type == 1) {
            FreshLoadingDialogUtil.getInstance().show(owner.activity, owner.activity.getText(R.string.dialog_check_version_tip).toString());
        }
        ApkDownloader downloader = new ApkDownloader(owner.activity);
        String updateAddress = info.getUpdateAddress();
        String fileName = DeviceUtil.generateUuid() + ".apk";
        if (StringUtil.isNotEmpty(updateAddress)) {
            downloader.download(updateAddress, fileName);
        } else {
            downloader.download(Constants.apkDownloadUrl, fileName);
        }
    }
}
