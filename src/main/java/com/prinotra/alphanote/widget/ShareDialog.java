/*
 * A caller wires the rows through ShareDialogBuilder, and the caller's click listener then calls
 * one of the two share methods with the clicked row's view id. Both share methods close the dialog
 * first and branch on that id. The copy-link or save-image row does its local action, and any
 * other id goes to WeChatShare with a scene chosen by scene(). A web page share takes url, title,
 * description and thumb; an image share takes a file path and a bitmap.
 */
package com.prinotra.alphanote.widget;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.WeChatShare;

import java.io.File;

/**
 * Bottom share sheet: WeChat chat, Moments, copy link and save image. Row clicks go to the
 * builder's listener, which hands them back to a share method with the clicked row's id.
 */
public class ShareDialog extends Dialog {

    public ShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Shares a web page to the chat or to Moments, or copies its url.
     */
    public void share(String url, String title, String description, Bitmap thumb, int viewId) {
        dismiss();
        // Any id other than copy link is sent to WeChat, including the save-image or OCR row if
        // one is passed here.
        if (viewId == R.id.share_copy_link_rl) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip's label is the page title, and its text is the url.
            clipboard.setPrimaryClip(ClipData.newPlainText(title, url));
            ToastUtil.showShortToastRes(getContext(), R.string.toast_copy_url_successful);
        } else {
            WeChatShare.getInstance().shareWebpage(title, description, url, thumb, scene(viewId));
        }
    }

    /**
     * Shares the image file at path to the chat or to Moments, or saves bitmap to the gallery;
     * dismissLoading closes the loading dialog the caller opened.
     */
    public void share(Bitmap bitmap, String path, int viewId, boolean dismissLoading) {
        dismiss();
        if (viewId == R.id.share_save_image_rl) {
            // The gallery entry is titled with the file name taken from path, so /x/page.jpg gives
            // page.jpg; what is stored is the bitmap, not the file.
            MediaStore.Images.Media.insertImage(getContext().getContentResolver(), bitmap, new File(path).getName(), null);
            ToastUtil.showShortToastRes(getContext(), R.string.toast_save_image_successful);
        } else {
            WeChatShare.getInstance().shareImageToScene(getContext(), path, scene(viewId));
        }
        // This runs after either branch, so the loading dialog closes whether the image was saved
        // or shared.
        if (dismissLoading) {
            FreshLoadingDialogUtil.dismiss();
        }
    }

    private static int scene(int viewId) {
        // Only the timeline row picks Moments; every other id, the message row included, falls
        // back to a chat share.
        return viewId == R.id.share_timeline_rl ? WeChatShare.SCENE_TIMELINE : WeChatShare.SCENE_SESSION;
    }

    public static class ShareDialogBuilder {

        private Context context;
        private View.OnClickListener listener;

        public ShareDialogBuilder(@NonNull Context context) {
            this.context = context;
        }

        public ShareDialogBuilder setOnClickListener(View.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The content view is set here, so callers may show or hide rows before show().
         */
        public ShareDialog build() {
            ShareDialog dialog = new ShareDialog(context, R.style.loading_dialog);
            // The layout is inflated without a parent, so the root's own layout size is dropped,
            // and the width is set on the window below instead.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
            // All five rows, the OCR row included, send their clicks to the same listener, which
            // tells them apart by view id.
            for (int id : new int[]{R.id.share_message_rl, R.id.share_timeline_rl, R.id.share_copy_link_rl, R.id.share_save_image_rl, R.id.share_ocr_rl}) {
                layout.findViewById(id).setOnClickListener(listener);
            }
            dialog.setContentView(layout);
            // Full width plus bottom gravity makes the dialog sit as a sheet along the lower edge.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            return dialog;
        }
    }
}
