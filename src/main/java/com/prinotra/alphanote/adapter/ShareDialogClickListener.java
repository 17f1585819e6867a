/*
 * Click handler on the long-press dialog. It closes that dialog, then builds a share dialog whose
 * buttons use SaveImageClickListener. The share dialog is stored on the pager adapter, with
 * copy-link hidden and save-image shown.
 */
package com.prinotra.alphanote.adapter;

import android.view.View;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.widget.CustomLongClickDialog;
import com.prinotra.alphanote.widget.ShareDialog;

//显示分享dialog的监听器
class ShareDialogClickListener implements View.OnClickListener {
    final CustomLongClickDialog dialog;
    final ImageLongClickListener owner;

    ShareDialogClickListener(ImageLongClickListener owner, CustomLongClickDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The long-press dialog is dismissed before the share dialog is built and shown.
        dialog.dismiss();
        // The dialog is stored on the pager adapter so SaveImageClickListener can call share
        // on it.
        owner.pagerAdapter.shareDialog = new ShareDialog.ShareDialogBuilder(owner.container.getContext())
                .setOnClickListener(new SaveImageClickListener(this))
                .build();
        // The visibility changes are made after build and before show, so the dialog appears with
        // save-image as an option and no copy-link.
        owner.pagerAdapter.shareDialog.findViewById(R.id.share_copy_link_rl).setVisibility(View.GONE);//把复制链接去掉
        owner.pagerAdapter.shareDialog.findViewById(R.id.share_save_image_rl).setVisibility(View.VISIBLE);//显示保存图片
        owner.pagerAdapter.shareDialog.show();
    }
}
