/*
 * A full-width export sheet pinned to the bottom of the screen, offering three choices whose
 * actions a subclass supplies. onViewClick maps the tapped row's id to shareAsPdf, shareAsWord or
 * shareAsImage. The dialog does nothing else with the choice and does not dismiss itself. Binding
 * follows the window: views are bound in onCreate, cleared on detach and bound again on a later
 * attach.
 */
package com.prinotra.alphanote.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prinotra.alphanote.R;

/**
 * 笔记导出弹窗
 */
public abstract class NoteExportDialog extends Dialog {

    /**
     * Null while unbound. The attach and detach hooks check it so they never bind twice or unbind
     * twice.
     */
    private Unbinder unbinder;

    public NoteExportDialog(@NonNull Context context) {
        super(context);
    }

    public NoteExportDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected NoteExportDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * setContentView must come before binding, because the three click targets are looked up among
     * the window's views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_note_export);
        unbinder = ButterKnife.bind(this);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Setting unbinder to null lets a repeated detach skip unbind, which would otherwise throw
     * once the bindings are cleared.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(unbinder == null) unbinder = ButterKnife.bind(this);
    }

    public abstract void shareAsPdf();

    public abstract void shareAsImage();

    public abstract void shareAsWord();

    /**
     * Each id maps to exactly one callback. The switch has no default, so any other id does
     * nothing.
     */
    @OnClick({R.id.note_share_pdf_ll, R.id.note_share_word_ll, R.id.note_share_image_ll})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.note_share_pdf_ll:
                shareAsPdf();
                break;
            case R.id.note_share_word_ll:
                shareAsWord();
                break;
            case R.id.note_share_image_ll:
                shareAsImage();
                break;
        }
    }
}
