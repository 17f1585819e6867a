/*
 * Backpressured subscriber for cropping scanned images. It pulls one CroppedFileItem at a time,
 * shows a progress dialog "n/total", appends each item to the activity's list and recycler view,
 * and unlocks capture again when the stream ends or fails. While it runs, cropPending is true and
 * capturable is false.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.entity.CroppedFileItem;
import com.prinotra.alphanote.util.LoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;

import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

class ScanCropSubscriber implements Subscriber<CroppedFileItem> {
    final ScanFolderAddActivity activity;
    final List items;
    /**
     * Single-element array shared with the caller, so the progress count survives across onNext
     * calls.
     */
    final int[] counter;

    ScanCropSubscriber(ScanFolderAddActivity scanFolderAddActivity, List list, int[] array) {
        this.activity = scanFolderAddActivity;
        this.items = list;
        this.counter = array;
    }

    @Override
    public void onComplete() {
        this.activity.cropPending = false;
        this.activity.capturable = true;
        this.activity.autoFocusing = false;
        LoadingDialogUtil.dismissLoading();
        if (this.activity.gifDetected) {
            ToastUtil.showLongToast(this.activity, "暂不支持gif图像识别");
        }
    }

    @Override
    public void onSubscribe(Subscription subscription) {
        this.activity.cropPending = true;
        this.activity.subscription = subscription;
        // Only one item is requested. Each further item is requested at the end of onNext, so a
        // crop is delivered only after the previous one has been added to the list.
        this.activity.subscription.request(1L);
        this.activity.capturable = false;
        // The first message always shows 1 out of the item count, before any item arrives.
        LoadingDialogUtil.getInstance().showLoadingWithMessage(this.activity, "处理中1/" + this.items.size() + "...");
    }

    @Override
    public void onNext(CroppedFileItem croppedFileItem) {
        // A null item returns before request(1L), so no further item is asked for.
        if (croppedFileItem == null) {
            return;
        }
        this.activity.hideEmptyShowDone();
        // Post-increment: with counter[0] at 2 and 5 items, the dialog shows "2/5" and the counter
        // becomes 3.
        LoadingDialogUtil.getInstance().showLoadingWithMessage(this.activity, "处理中" + (this.counter[0]++) + "/" + this.items.size() + "...");
        if (this.activity.croppedItems != null) {
            this.activity.croppedItems.add(croppedFileItem);
            // The insert is reported at the new last index, and the list scrolls to show it.
            this.activity.scanAdapter.notifyItemInserted(this.activity.croppedItems.size() - 1);
            this.activity.scanRecyclerView.smoothScrollToPosition(this.activity.croppedItems.size() - 1);
        }
        this.activity.subscription.request(1L);
    }

    @Override
    public void onError(Throwable th) {
        // Same reset as onComplete, but without the gif notice.
        this.activity.cropPending = false;
        this.activity.capturable = true;
        this.activity.autoFocusing = false;
        LoadingDialogUtil.dismissLoading();
    }
}
