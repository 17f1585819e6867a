/*
 * A bottom dialog with two rows, one to share as a link and one to share as a PDF file, whose
 * click handlers the caller supplies. onCreate inflates the layout, binds both rows, sets the
 * window width and pins it to the bottom. show clears the window background before showing.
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

/**
 * 选择以链接或PDF文件分享的底部对话框
 */

public class ScanPdfOrLinkShareSelectDialog extends Dialog {

    @BindView(R.id.link_select_btn_rl)
    RelativeLayout shareLinkBtnRl;

    @BindView(R.id.pdf_select_btn_rl)
    RelativeLayout sharePdfFileBtnRl;


    /**
     * Works only after onCreate has bound the rows, which happens on the first show(). Before that
     * the field is null.
     */
    public void setLinkClickListener(View.OnClickListener linkClickListener) {
        shareLinkBtnRl.setOnClickListener(linkClickListener);
    }

    public void setPdfClickListener(View.OnClickListener pdfClickListener) {
        sharePdfFileBtnRl.setOnClickListener(pdfClickListener);
    }

    public ScanPdfOrLinkShareSelectDialog(@NonNull Context context) {
        super(context);
    }

    public ScanPdfOrLinkShareSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ScanPdfOrLinkShareSelectDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_pdf_or_link_share_select_dialog);
        ButterKnife.bind(this);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window width is taken from DensityUtil.getScreenWidth rather than from the layout.
        params.width = DensityUtil.getScreenWidth(getContext());
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void show() {
        // A transparent window background means only the layout's own background is drawn behind
        // the rows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        super.show();
    }
}
