/*
 * Looks up the dialog's two buttons by id and stores them in the dialog's fields, and undoes that
 * on unbind.
 */
package com.prinotra.alphanote.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;

/**
 * Binds the Word and Excel buttons of the dialog; unbind clears them, and a second unbind throws.
 */
public class WordOrExcelSelectDiaLog_ViewBinding implements Unbinder {
    private WordOrExcelSelectDiaLog target;

    @UiThread
    public WordOrExcelSelectDiaLog_ViewBinding(WordOrExcelSelectDiaLog target) {
        // When no root is given, the search starts at the dialog window's decor view, so the
        // content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WordOrExcelSelectDiaLog_ViewBinding(WordOrExcelSelectDiaLog target, View source) {
        this.target = target;

        // These are required lookups: a missing id or a view of another type throws rather than
        // leaving the field null.
        target.docSelectBtnRl = Utils.findRequiredViewAsType(source, R.id.doc_select_btn_rl, "field 'docSelectBtnRl'", RelativeLayout.class);
        target.excelSelectBtnRl = Utils.findRequiredViewAsType(source, R.id.excel_select_btn_rl, "field 'excelSelectBtnRl'", RelativeLayout.class);
    }

    /**
     * The CallSuper mark means a subclass that overrides unbind must still call this one.
     */
    @Override
    @CallSuper
    public void unbind() {
        WordOrExcelSelectDiaLog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the dialog's references to the two button views.
        target.docSelectBtnRl = null;
        target.excelSelectBtnRl = null;
    }
}
