/*
 * Declares the presenter contract: attach a view, later detach it, both on the UI thread.
 */
package com.prinotra.alphanote.mvp;

import android.support.annotation.UiThread;

public interface MvpPresenter<V extends MvpView> {
    /**
     * 注入创建好的view
     */
    @UiThread
    void attachView(V view);

    /**
     * 清除界面依赖 该函数必须在主线程调用
     */
    @UiThread
    void detachView();
}
