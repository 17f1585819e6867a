/*
 * Handles the server response to an invite-code request. On failure it dismisses the loading
 * dialog and shows a long toast. On success it builds share text embedding the code, renders that
 * text as a QR bitmap and writes it as a JPEG under the user picture folder. It then dismisses the
 * dialog and opens InviteUserToCommunityActivity with the image path and the same text.
 */
package com.prinotra.alphanote.fragment;

import android.content.Context;
import android.graphics.Bitmap;

import com.prinotra.alphanote.activity.InviteUserToCommunityActivity;
import com.prinotra.alphanote.entity.InviteCode;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.QrCodeUtil;
import com.prinotra.alphanote.util.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class InviteQrCallback extends NoteResultCallback<NoteResult<InviteCode>> {
    final CommunityFragment fragment;

    InviteQrCallback(CommunityFragment communityFragment, Context context) {
        super(context);
        fragment = communityFragment;
    }

    @Override
    protected void onFailure(NoteResult<InviteCode> result) {
        FreshLoadingDialogUtil.dismiss();
        ToastUtil.showLongToast(this.fragment.getContext(), "生成邀请码失败");
    }

    @Override
    protected void onSuccess(Object data) {
        String shareText = String.format("【加入密圈，与律界大咖肩并肩】复制这条信息&*%s*&后打开\uD83E\uDD17AlphaNote\uD83E\uDD17", ((InviteCode) data).getInviteCode());
        Bitmap bitmap = QrCodeUtil.createQrCode(shareText);
        // A millisecond timestamp names the file, so each invite writes a new image.
        String imagePath = FileUtils.ensureUserPicturePath("create_quick_mark") + File.separator + System.currentTimeMillis() + ".jpg";
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(imagePath);
            // JPEG quality 75 on the 0–100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fileOutputStream);
        } catch (FileNotFoundException fileNotFoundException) {
            fileNotFoundException.printStackTrace();
        } finally {
            // Flush and close happen in finally, so the stream is released whether or not compress
            // returned normally.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
        }
        FreshLoadingDialogUtil.dismiss();
        InviteUserToCommunityActivity.start(this.fragment.getContext(), imagePath, shareText);
    }
}
