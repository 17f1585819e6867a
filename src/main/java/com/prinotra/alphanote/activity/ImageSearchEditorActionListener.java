/*
 * Any editor action in the folder-name field confirms the name on ImageActivity and hides the
 * keyboard. It returns false, so the action is not marked consumed and default handling still
 * runs.
 */
package com.prinotra.alphanote.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import com.prinotra.alphanote.util.DensityUtil;

/**
 * 文件夹名称输入框的编辑动作事件
 */
class ImageSearchEditorActionListener implements TextView.OnEditorActionListener {

    final ImageActivity activity;

    ImageSearchEditorActionListener(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        activity.confirmFolderName();
        DensityUtil.hideSoftInput(activity);
        return false;
    }
}
