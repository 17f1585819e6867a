/*
 * When a fragment resumes, this loads the file item given at construction into the crop fragment.
 * It also shows that item's display name, minus its last extension, as the folder title on
 * ImageCropEditSingleActivity. A null item leaves everything unchanged.
 */
package com.prinotra.alphanote.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.prinotra.alphanote.entity.FileItem;
import com.prinotra.alphanote.util.AppLogUtil;

import org.apache.commons.lang3.StringUtils;

class FolderLifecycleCallbacks extends FragmentManager.FragmentLifecycleCallbacks {

    final ImageCropEditSingleActivity activity;
    final FileItem item;

    FolderLifecycleCallbacks(ImageCropEditSingleActivity activity, FileItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        super.onFragmentResumed(fm, f);
        AppLogUtil.debug("onFragmentResumed", "onFragmentResumed");
        if (item != null) {
            activity.cropFragment.setFileItem(item);
            activity.folderName = item.getShowName();
            // substringBeforeLast cuts at the final dot, so "scan.01.jpg" becomes "scan.01". A
            // name with no dot is kept whole.
            activity.folderName = StringUtils.substringBeforeLast(activity.folderName, ".");
            activity.folderNameTv.setText(activity.folderName);
        }
    }

}
