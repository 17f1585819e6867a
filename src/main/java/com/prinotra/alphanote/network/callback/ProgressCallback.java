/*
 * Observer base that adds percentage progress reporting; its other overrides only delegate to
 * BaseObserver.
 */
package com.prinotra.alphanote.network.callback;

import android.content.Context;

public abstract class ProgressCallback<T> extends BaseObserver<T> {

    public ProgressCallback(Context context) {
        super(context);
    }

    /**
     * 进度通知
     */
    public abstract void onProgress(int progress);

    @Override
    public void onNext(T via) {
        super.onNext(via);
    }

    @Override
    public void onComplete() {
        super.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }

    public void reportProgress(long current, long total) {
        // Multiplying in long before dividing avoids overflow for large sizes. Integer division
        // truncates: 512 of 1024 gives 50, and 1023 of 1024 gives 99. A total of 0 throws
        // ArithmeticException.
        long d = (current * 100L / total);
        int progress = (int) d;
        onProgress(progress);
    }


}
