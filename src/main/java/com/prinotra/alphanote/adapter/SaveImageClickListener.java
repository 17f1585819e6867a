/*
 * Click handler for the share dialog's buttons on the currently paged content. It shows a loading
 * dialog, then either decodes a local file and shares it at once, or downloads the image URL
 * asynchronously with OkHttp. In the download case, ImageDownloadCallback receives the response
 * along with this listener and the clicked view.
 */
package com.prinotra.alphanote.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.StringUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;

//保存图片的点击监听器
class SaveImageClickListener implements View.OnClickListener {
    final ShareDialogClickListener outer;

    SaveImageClickListener(ShareDialogClickListener out) {
        outer = out;
    }

    @Override
    public void onClick(View v) {
        // The loading dialog is shown before either branch; this method never dismisses it.
        FreshLoadingDialogUtil.getInstance().show(outer.owner.pagerAdapter.activity, "图片解析中...");
        if (StringUtil.isNotEmpty(outer.owner.pagerAdapter.contents.get(outer.owner.position).getContent())) {
            String picPath = outer.owner.pagerAdapter.contents.get(outer.owner.position).getContent();
            // A non-empty content string is treated as a local file path; decodeFile returns null
            // when the file cannot be decoded, and that null is passed on to share.
            Bitmap bitmap = BitmapFactory.decodeFile(picPath);
            // The clicked view's id is passed so share can tell which button was pressed.
            outer.owner.pagerAdapter.shareDialog.share(bitmap, picPath, v.getId(), true);
        } else {
            String picUrl = outer.owner.pagerAdapter.contents.get(outer.owner.position).getImgUrl();

            //异步调用并设置回调函数
            new OkHttpClient().newCall(new Request.Builder()
                    .url(picUrl)
                    .build())
                    .enqueue(new ImageDownloadCallback(this, v));
        }
    }
}
