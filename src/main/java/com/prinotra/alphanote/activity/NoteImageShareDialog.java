/*
 * Share sheet for NoteImageDisplayActivity that turns the chosen item into an activity action by
 * matching the item's display name.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.MultipleShareItem;
import com.prinotra.alphanote.util.ShareUtil;
import com.prinotra.alphanote.widget.MultipleShareDialog;

class NoteImageShareDialog extends MultipleShareDialog {

    final NoteImageDisplayActivity activity;

    NoteImageShareDialog(NoteImageDisplayActivity activity, Context context, int themeResId) {
        super(context, themeResId);
        this.activity = activity;
    }

    /**
     * Exact label text is matched, so a renamed label falls to default and does nothing. Each
     * known label first dismisses activity.shareDialog; the first three call performMenuAction
     * with 0, 1 and 2, and the fourth passes activity.imagePath to ShareUtil.shareFile.
     */
    @Override
    public void onShareItemSelected(MultipleShareItem item) {
        switch (item.getName()) {
            case "微信":
                //微信
                activity.shareDialog.dismiss();
                activity.performMenuAction(0);
                break;
            case "朋友圈":
                //朋友圈
                activity.shareDialog.dismiss();
                activity.performMenuAction(1);
                break;
            case "保存":
                //保存
                activity.shareDialog.dismiss();
                activity.performMenuAction(2);
                break;
            case "更多":
                //更多
                activity.shareDialog.dismiss();
                ShareUtil.shareFile(activity, activity.imagePath);
                break;
            default:
                break;
        }
    }


}
