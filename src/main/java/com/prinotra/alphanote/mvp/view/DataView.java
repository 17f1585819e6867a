/*
 * Declares UI-thread callbacks for a screen that loads data: show and hide loading, then show
 * typed data, a message or an error.
 */
package com.prinotra.alphanote.mvp.view;

import android.support.annotation.UiThread;

import com.prinotra.alphanote.mvp.MvpView;

/**
 * 加载数据等待view
 */
public interface DataView<M> extends MvpView {
    /**
     * 显示加载中 需要界面加载的时候使用
     */
    @UiThread
    void showLoading();

    /**
     * 显示数据
     */
    @UiThread
    void showData(M data);

    @UiThread
    void showMessage(String message);

    /**
     * 显示数据加载异常
     */
    @UiThread
    void showError(Throwable throwable);

    @UiThread
    void hideLoading();
}
