/*
 * Shows a dialog at the bottom of the screen, as wide as the screen, with two clickable areas
 * bound from doc_select_btn_rl and excel_select_btn_rl. The caller supplies the click handling for
 * both areas. onCreate inflates the layout and binds both areas with ButterKnife. show first makes
 * the window background transparent, so only the layout draws.
 */
package com.prinotra.alphanote.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.DensityUtil;

public class WordOrExcelSelectDiaLog extends Dialog {
    @BindView(R.id.doc_select_btn_rl)
    RelativeLayout docSelectBtnRl;
    @BindView(R.id.excel_select_btn_rl)
    RelativeLayout excelSelectBtnRl;

    public WordOrExcelSelectDiaLog(@NonNull Context context) {
        super(context);
    }

    /**
     * Both setters use fields that are bound in onCreate, which Dialog runs on the first show() or
     * create(). Before that the fields are null, so call these setters afterwards.
     */
    public void setExcelClickListener(View.OnClickListener onClickListener){
        excelSelectBtnRl.setOnClickListener(onClickListener);
    }


    /**
     * Has the same precondition as setExcelClickListener.
     */
    public void setDocClickListener(View.OnClickListener onClickListener){
        docSelectBtnRl.setOnClickListener(onClickListener);
    }

    public WordOrExcelSelectDiaLog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected WordOrExcelSelectDiaLog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.word_or_excel_select_layout);
        ButterKnife.bind(this);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();  //获取对话框当前的参数值
        // The width is set to the screen width in pixels; the height keeps the dialog's default.
        layoutParams.width = DensityUtil.getScreenWidth(getContext());
        getWindow().setAttributes(layoutParams);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void show() {
        // Applied on every show, before the window is displayed.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.show();
    }
}
