/*
 * Counts down the web clipper's pending uploads as each reply arrives. Each non-null success
 * lowers service.remaining; reaching zero clears the running flag and broadcasts completion, and
 * any other count sends a per-item broadcast. An error ends the whole run at once: a long toast is
 * shown, running is cleared, and completion is broadcast however many uploads remain.
 */
package com.prinotra.alphanote.service;

import android.content.Context;
import android.content.Intent;

import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.ToastUtil;

class WebClipperUploadCallback extends NoteResultCallback<NoteResult<NoteItem>> {

    final WebClipperService service;

    WebClipperUploadCallback(WebClipperService webClipperService, Context context) {
        super(context);
        this.service = webClipperService;
    }

    @Override
    protected void onSuccess(Object t) {
        if (t != null) {
            service.remaining--;
            // For example, with remaining at 2 the first success sends UPLOADED_ONE and leaves 1,
            // and the second sends COMPLETE.
            if (service.remaining == 0) {
                WebClipperService.running = false;
                Intent intent = new Intent(WebClipperConstants.ACTION_COMPLETE);
                service.sendBroadcast(intent);
            } else {
                Intent intent = new Intent(WebClipperConstants.ACTION_UPLOADED_ONE);
                service.sendBroadcast(intent);
            }
        }
    }

    @Override
    protected void onFailure(NoteResult<NoteItem> result) {

    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        ToastUtil.showLongToast(AlphaNoteApplication.appContext, "当前链接已被加密，暂不支持剪藏");
        WebClipperService.running = false;
        Intent intent = new Intent(WebClipperConstants.ACTION_COMPLETE);
        service.sendBroadcast(intent);
    }
}
