/*
 * Click handler for declining an update: it stores the offered version as the one not to update
 * to, through PreferenceHelper, then closes the version dialog held by the callback's activity.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.entity.VersionInfo;
import com.prinotra.alphanote.util.PreferenceHelper;

class VersionSelectClickListener implements View.OnClickListener {
    final VersionCheckCallback holder;
    final VersionInfo info;
    VersionSelectClickListener(VersionCheckCallback holder, VersionInfo info) {
        this.holder=holder;
        this.info=info;
    }

    @Override
    public void onClick(View v) {
        PreferenceHelper.setNotUpdateVersionName(holder.activity, info.getVersion());
        holder.activity.alertDialog.dismiss();
    }
}
