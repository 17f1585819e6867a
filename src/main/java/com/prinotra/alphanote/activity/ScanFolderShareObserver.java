/*
 * Turns a scan folder's new share link into a WeChat chat message. On success it closes the
 * loading dialog and sends text with the link, its password and its expiry. On failure it closes
 * the dialog and shows a long error toast.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.ScanFolderShareLink;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.DateUtil;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.WeChatShare;

class ScanFolderShareObserver extends NoteResultCallback<NoteResult<ScanFolderShareLink>> {
  final ScanFolderListActivity activity;

  ScanFolderShareObserver(ScanFolderListActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  protected void onFailure(NoteResult<ScanFolderShareLink> result) {
    FreshLoadingDialogUtil.dismiss();
    ToastUtil.showLongToast(activity, "生成链接失败，请重试");
  }

  @Override
  protected void onSuccess(Object result) {
    FreshLoadingDialogUtil.dismiss();
    ScanFolderShareLink data = (ScanFolderShareLink)result;
    String password = data.getPassword();
    String link = data.getShare_links();
    // The expiry value goes to DateUtil.formatDate with DEFAULT_FORMAT to produce readable text.
    long expireTimestamp = data.getExpire_date();
    // The message is split by newlines into a heading, the link, the password line and the
    // formatted expiry line.
    String content = new StringBuilder().append("扫描文档下载链接:\n").append(link).append("\n密码:").append(password).append("\n有效期至").append(DateUtil.formatDate(DateUtil.DEFAULT_FORMAT, expireTimestamp)).toString();
    WeChatShare.getInstance().shareText(content, WeChatShare.SCENE_SESSION);
  }
}
