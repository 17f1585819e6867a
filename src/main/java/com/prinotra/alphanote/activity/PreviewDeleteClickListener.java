package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.fragment.PermissionDialogFragment;
import com.prinotra.alphanote.widget.CustomLongClickDialog;

/**
 * Saves the current image to the gallery after a permission check, or requests the permission.
 */
class PreviewDeleteClickListener implements View.OnClickListener {
    
    final CustomLongClickDialog dialog;
    final PreviewLongClickListener parentHolder;
    
    PreviewDeleteClickListener(PreviewLongClickListener parentHolder, CustomLongClickDialog dialog){
        this.parentHolder = parentHolder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Action 0 marks the pending action as save, for the permission result.
        parentHolder.adapter.activity.permissionAction = 0;
        if(PermissionDialogFragment.hasStoragePermission(parentHolder.adapter.activity)){
            parentHolder.adapter.activity.loadImage(parentHolder.adapter.activity.mPhotoviewViewPager.getCurrentItem());
            // The dialog stays open while permission is being requested.
            dialog.dismiss();
        } else {
            PermissionDialogFragment.requestStoragePerm(parentHolder.adapter.activity);
        }
    }
}
