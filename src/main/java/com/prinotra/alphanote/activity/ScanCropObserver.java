/*
 * Reactive Streams subscriber that takes cropped scan images one at a time and adds them to the
 * scan screen while a loading dialog shows progress. onSubscribe stores the Subscription in the
 * activity and asks for one item. onNext appends each non-null item to the page list or photo
 * grid, chosen by scanType, and only then requests the next item, so items arrive strictly in
 * sequence. onComplete and onError both clear the busy and selecting flags, mark the preview ready
 * and close the dialog. Only completion also warns about GIFs and shows the scan list.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.CroppedFileItem;
import com.prinotra.alphanote.util.LoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;

import java.util.List;

class ScanCropObserver implements org.reactivestreams.Subscriber<CroppedFileItem> {
    final ScanActivity activity;
    /**
     * One-element array so the running counter is mutable and can be shared with the code that
     * created this subscriber.
     */
    final int[] count;
    final List imageFiles;

    ScanCropObserver(ScanActivity scanActivity, List list, int[] iArr) {
        this.activity = scanActivity;
        this.imageFiles = list;
        this.count = iArr;
    }

    @Override
    public void onComplete() {
        this.activity.isSelectingImages = false;
        this.activity.isPreviewReady = true;
        this.activity.isBusy = false;
        LoadingDialogUtil.dismissLoading();
        if (this.activity.isGifSelected) {
            ToastUtil.showLongToast(this.activity, "暂不支持gif图像识别");
        }
        if (this.activity.isFilterPanelShown) {
            this.activity.showScanList();
        }
    }

    @Override
    public void onSubscribe(org.reactivestreams.Subscription subscription) {
        this.activity.isSelectingImages = true;
        this.activity.timerSubscription = subscription;
        // Requesting a single item, and one more after each onNext, is what paces processing to
        // one image at a time.
        this.activity.timerSubscription.request(1L);
        this.activity.isPreviewReady = false;
        LoadingDialogUtil instance = LoadingDialogUtil.getInstance();
        ScanActivity scanActivity = this.activity;
        // The first message always says 1 of the total, before any item arrives.
        instance.showLoadingWithMessage(scanActivity, "处理中1/" + this.imageFiles.size() + "...");
    }

    @Override
    public void onNext(CroppedFileItem croppedFileItem) {
        if (croppedFileItem != null) {
            this.activity.showScanControls();
            LoadingDialogUtil instance = LoadingDialogUtil.getInstance();
            ScanActivity scanActivity = this.activity;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("处理中");
            int[] iArr = this.count;
            // The message uses the counter's value before the increment: if count[0] is 2 and
            // there are 5 files, it shows 2/5 and leaves 3.
            int i = iArr[0];
            iArr[0] = i + 1;
            stringBuilder.append(i);
            stringBuilder.append("/");
            stringBuilder.append(this.imageFiles.size());
            stringBuilder.append("...");
            instance.showLoadingWithMessage(scanActivity, stringBuilder.toString());
            // Only the collection for the current scanType grows. A mode matching neither constant
            // adds nothing, but the next item is still requested.
            if (this.activity.scanType == Constants.listModeDefault) {
                if (this.activity.croppedPages != null) {
                    this.activity.croppedPages.add(croppedFileItem);
                    this.activity.scanListAdapter.notifyItemInserted(this.activity.croppedPages.size() - 1);
                    this.activity.scanRecyclerView.smoothScrollToPosition(this.activity.croppedPages.size() - 1);
                }
            } else if (this.activity.scanType == Constants.listModeGrid && this.activity.croppedPhotos != null) {
                this.activity.croppedPhotos.add(croppedFileItem);
                this.activity.scanListAdapter.notifyItemInserted(this.activity.croppedPhotos.size() - 1);
                this.activity.scanRecyclerView.smoothScrollToPosition(this.activity.croppedPhotos.size() - 1);
            }
            // Requests the next item only after a non-null one; a null item requests nothing more.
            this.activity.timerSubscription.request(1L);
        }
    }

    @Override
    public void onError(Throwable th) {
        // Clears the same flags as onComplete so the screen leaves its busy state after a failure,
        // but it skips the GIF toast and the list.
        this.activity.isSelectingImages = false;
        this.activity.isPreviewReady = true;
        this.activity.isBusy = false;
        LoadingDialogUtil.dismissLoading();
    }
}
