/*
 * Handles the reply to a scan-folder share-link request, and both outcomes close the loading
 * dialog. On success it builds multi-line text with the link, its password and the expiry date. It
 * copies that text to the clipboard and shows a copied toast. On failure it shows a retry toast.
 */
package com.prinotra.alphanote.activity;

import android.content.ClipboardManager;
import android.content.Context;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.ScanFolderShareLink;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.DateUtil;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;

class ShareLinkCopyCallback extends NoteResultCallback<NoteResult<ScanFolderShareLink>> {
    final ScanFolderListActivity activity;

    ShareLinkCopyCallback(ScanFolderListActivity activity, Context context) {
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
        ScanFolderShareLink link = (ScanFolderShareLink) result;
        String password = link.getPassword();
        String shareUrl = link.getShare_links();
        // expireDate is a long timestamp that DateUtil.formatDate renders with DEFAULT_FORMAT for
        // the text's last line.
        long expireDate = link.getExpire_date();
        String shareContent = "扫描文档下载链接:" + "\n" +
                shareUrl + "\n" + "密码:" + password + "\n" + "有效期至"
                + DateUtil.formatDate(DateUtil.DEFAULT_FORMAT, expireDate);
        // setText replaces the current clipboard content with this plain text.
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(shareContent);
        ToastUtil.showShortToastRes(activity, R.string.toast_copy_url_successful);

    }
}
