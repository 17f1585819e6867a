package com.prinotra.alphanote.mvp.view;

import android.support.annotation.UiThread;

import com.prinotra.alphanote.mvp.MvpView;

/**
 * 动作交互view
 */
public interface ActionView extends MvpView {
    /**
     * 显示进度框
     */
    @UiThread
    void showProgress();

    /**
     * 显示错误信息
     */
    @UiThread
    void showError(Throwable throwable);

    /**
     * 隐藏进度框
     */
    @UiThread
    void hideProgress();
}
