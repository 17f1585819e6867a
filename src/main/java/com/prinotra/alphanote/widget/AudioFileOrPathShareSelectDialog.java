/*
 * Shows a full-width dialog pinned to the bottom of the screen with two tappable rows, one to
 * share a link and one to share an audio file. The row fields are bound only in onCreate, which
 * runs on the first show() or create(). The two listener setters must therefore be called after
 * that point, because before it the fields are still null.
 */
package com.prinotra.alphanote.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.DensityUtil;

public class AudioFileOrPathShareSelectDialog extends Dialog {

    @BindView(R.id.link_select_btn_rl)
    RelativeLayout shareLinkBtnRl;

    @BindView(R.id.audio_file_select_btn_rl)
    RelativeLayout shareAudioFileBtnRl;

    public AudioFileOrPathShareSelectDialog(@NonNull Context context) {
        super(context);
    }

    public AudioFileOrPathShareSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AudioFileOrPathShareSelectDialog(@NonNull Context context, boolean cancelable,
            @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setOnShareAudioFileClickListener(View.OnClickListener listener) {
        // The listener goes on the whole row layout, so a tap anywhere in the row triggers it.
        shareAudioFileBtnRl.setOnClickListener(listener);
    }

    public void setOnShareLinkClickListener(View.OnClickListener listener) {
        shareLinkBtnRl.setOnClickListener(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_file_or_path_share_select_dialog);
        ButterKnife.bind(this);
        // The width is taken from the screen width so the dialog spans edge to edge. The changed
        // attributes only take effect once they are written back with setAttributes.
        final WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.width = DensityUtil.getScreenWidth(getContext());

        getWindow().setAttributes(windowParams);

        // 设置显示在底部，默认居中
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void show() {
        // 使背景透明
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // The background is replaced before super.show() on every call, so the window keeps no
        // default frame and only the layout's own background shows.
        super.show();
    }
}
