package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.DirConfig;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.entity.UploadImageResultEntity;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.WebObserver;

import java.util.List;

import retrofit2.HttpException;

/**
 * Observer for one image-upload request from PickUpActivity. On a response it dismisses the
 * loading dialog, saves a DirConfig holding the server time and directory id into the picked
 * directory, then closes the activity. On an error other than HTTP 401 it retries the upload once
 * through the activity and then gives up.
 */
class PickUpUploadCallback extends WebObserver<NoteResult<UploadImageResultEntity>> {
    final PickUpActivity activity;
    final String dirId;
    final List list;

    PickUpUploadCallback(PickUpActivity pickUpActivity, Context context, String dirId, List list) {
        super(context);
        this.activity = pickUpActivity;
        this.dirId = dirId;
        this.list = list;
    }

    @Override
    public void onNext(NoteResult<UploadImageResultEntity> noteResult) {
        // A finishing activity skips the dismiss because its window may already be going away.
        if (!this.activity.isFinishing()) {
            FreshLoadingDialogUtil.dismiss();
        }
        // No data means no config is written, but the activity still closes.
        if (noteResult.data != null) {
            DirConfig config = new DirConfig();
            config.setCreateTime(noteResult.data.getSystemTime());
            config.setDirId(this.dirId);
            FileUtils.saveDirConfig(this.activity.directoryItem.getPath(), config);
        }
        this.activity.finishActivity2();
    }

    @Override
    public void onError(Throwable e) {
        // A 401 goes to WebObserver's own error handling and is not retried.
        if ((e instanceof HttpException) && ((HttpException) e).code() == 401) {
            super.onError(e);
            return;
        }
        // currentPosition counts failures. If it starts at 0, the first failure makes it 1 and
        // retries; the second makes it 2 and finishes.
        this.activity.currentPosition++;
        if (this.activity.currentPosition <= 1) {
            this.activity.uploadImages(this.dirId, this.list);
        } else {
            this.activity.finishActivity2();
        }
    }
}
