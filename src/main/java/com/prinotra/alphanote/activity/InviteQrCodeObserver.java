/*
 * Handles the server reply for a community invite code. On success it puts the code in share text,
 * renders that text as a QR code, and writes it as a JPEG under the user's picture folder. It then
 * closes the loading dialog and opens InviteUserToCommunityActivity with the file path and text.
 * On failure it closes the dialog and shows a long error toast.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.graphics.Bitmap;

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

class InviteQrCodeObserver extends NoteResultCallback<NoteResult<InviteCode>> {
  final SecretMomentsActivity activity;

  InviteQrCodeObserver(SecretMomentsActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  protected void onFailure(NoteResult<InviteCode> result) {
    FreshLoadingDialogUtil.dismiss();
    ToastUtil.showLongToast(activity, "生成邀请码失败");
  }

  @Override
  protected void onSuccess(Object result) {
    InviteCode inviteCode = (InviteCode)result;
    // The invite code sits between literal &* and *& markers inside the fixed message.
    String userContent = new StringBuilder().append("【加入密圈，与律界大咖肩并肩】复制这条信息&*").append(inviteCode.getInviteCode()).append("*&后打开\uD83E\uDD17AlphaNote\uD83E\uDD17").toString();
    Bitmap bitmap = QrCodeUtil.createQrCode(userContent);
    // The file is named by the current milliseconds, so each call writes a new file in the
    // create_quick_mark folder.
    String path = new StringBuilder().append(FileUtils.ensureUserPicturePath("create_quick_mark")).append(File.separator).append(System.currentTimeMillis()).append(".jpg").toString();
    FileOutputStream fileOutputStream = null;
    try {
      fileOutputStream = new FileOutputStream(path);
      // JPEG quality 75 on the 0–100 scale.
      bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fileOutputStream);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } finally {
      // Flushing and closing in finally completes the file on disk before its path is handed on.
      if (fileOutputStream != null) {
        try {
          fileOutputStream.flush();
          fileOutputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    FreshLoadingDialogUtil.dismiss();
    InviteUserToCommunityActivity.start(activity, path, userContent);
  }
}
