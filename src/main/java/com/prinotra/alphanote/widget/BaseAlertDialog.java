/*
 * Shows a centred alert dialog, three quarters of the screen wide, whose title, message, buttons
 * and extra content are set through chainable setters that return this. Each setter makes its
 * target view visible, so the visible parts depend on which setters were called. The views are
 * bound in onCreate, so the setters must run after show() or create(), because before that the
 * fields are null. A negative button set without a listener gets a fallback listener built around
 * the dialog.
 */
package com.prinotra.alphanote.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.DensityUtil;

public class BaseAlertDialog extends Dialog {

    /**
     * Type codes accepted by getButton.
     */
    public static final int BUTTON_POSITIVE = 0;

    public static final int BUTTON_NEGATIVE = 1;

    @BindView(R.id.dialog_title_tv)
    TextView titleTv;

    @BindView(R.id.dialog_message_tv)
    TextView messageTv;

    @BindView(R.id.dialog_negative_btn_ll)
    LinearLayout negativeBtnLl;

    @BindView(R.id.dialog_negative_btn_tv)
    TextView negativeBtnTv;

    @BindView(R.id.dialog_positive_btn_tv)
    TextView positiveBtnTv;

    @BindView(R.id.positive_and_negative_ll)
    LinearLayout positiveAndNegativeLl;

    @BindView(R.id.content_view_ll)
    LinearLayout contentViewLl;

    @BindView(R.id.line_view)
    View lineView;

    /**
     * Used by the *Res setters to resolve string resources.
     */
    private Context context;

    private Unbinder unbinder;

    public BaseAlertDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public BaseAlertDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected BaseAlertDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public BaseAlertDialog setTitle(@NonNull String title) {
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(title);
        return this;
    }

    public BaseAlertDialog setMessage(@NonNull String message) {
        messageTv.setVisibility(View.VISIBLE);
        messageTv.setText(message);
        return this;
    }

    /**
     * getText(...).toString() drops any styling spans from the resource, so only plain text is
     * shown.
     */
    public BaseAlertDialog setTitleRes(@NonNull int titleRes) {
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(context.getResources().getText(titleRes).toString());
        return this;
    }

    public BaseAlertDialog setMessageRes(@NonNull int messageRes) {
        messageTv.setVisibility(View.VISIBLE);
        messageTv.setText(context.getResources().getText(messageRes).toString());
        return this;
    }

    /**
     * The argument goes straight to setTextColor, so it must be a resolved colour value, not a
     * colour resource id.
     */
    public BaseAlertDialog setTitleColor(int colorId) {
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setTextColor(colorId);
        return this;
    }

    public BaseAlertDialog setTitleColorStateList(ColorStateList colorStateList) {
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setTextColor(colorStateList);
        return this;
    }

    public BaseAlertDialog setMessageColor(int colorId) {
        messageTv.setVisibility(View.VISIBLE);
        messageTv.setTextColor(colorId);
        return this;
    }

    public BaseAlertDialog setMessageColorStateList(ColorStateList colorStateList) {
        messageTv.setVisibility(View.VISIBLE);
        messageTv.setTextColor(colorStateList);
        return this;
    }

    /**
     * Reveals both the shared button row and the negative button's container, not just its text.
     */
    public BaseAlertDialog setNegativeButtonColor(int colorId) {
        positiveAndNegativeLl.setVisibility(View.VISIBLE);
        negativeBtnLl.setVisibility(View.VISIBLE);
        negativeBtnTv.setTextColor(colorId);
        return this;
    }

    public BaseAlertDialog setNegativeButtonColorStateList(ColorStateList colorStateList) {
        positiveAndNegativeLl.setVisibility(View.VISIBLE);
        negativeBtnLl.setVisibility(View.VISIBLE);
        negativeBtnTv.setTextColor(colorStateList);
        return this;
    }

    /**
     * Unlike the negative setters, this one reveals the positive TextView itself, because there is
     * no separate positive container.
     */
    public BaseAlertDialog setPositiveButtonColor(int colorId) {
        positiveAndNegativeLl.setVisibility(View.VISIBLE);
        positiveBtnTv.setVisibility(View.VISIBLE);
        positiveBtnTv.setTextColor(colorId);
        return this;
    }

    public BaseAlertDialog setPositiveButtonColorStateList(ColorStateList colorStateList) {
        positiveAndNegativeLl.setVisibility(View.VISIBLE);
        positiveBtnTv.setVisibility(View.VISIBLE);
        positiveBtnTv.setTextColor(colorStateList);
        return this;
    }

    public BaseAlertDialog setNegativeButton(@NonNull String text, View.OnClickListener listener) {
        positiveAndNegativeLl.setVisibility(View.VISIBLE);
        negativeBtnLl.setVisibility(View.VISIBLE);
        negativeBtnTv.setText(text);
        // With no listener, a NegativeDismissListener wrapping this dialog is installed, so the
        // button always has a handler.
        if (listener == null) {
            negativeBtnTv.setOnClickListener(new NegativeDismissListener(this));
        } else {
            negativeBtnTv.setOnClickListener(listener);
        }
        return this;
    }

    public BaseAlertDialog setPositiveButton(@NonNull String text, @NonNull View.OnClickListener listener) {
        positiveAndNegativeLl.setVisibility(View.VISIBLE);
        positiveBtnTv.setVisibility(View.VISIBLE);
        positiveBtnTv.setText(text);
        // There is no fallback here: the given listener is installed as is.
        positiveBtnTv.setOnClickListener(listener);
        return this;
    }

    public BaseAlertDialog setPositiveButtonRes(@NonNull int textRes, @NonNull View.OnClickListener listener) {
        positiveAndNegativeLl.setVisibility(View.VISIBLE);
        positiveBtnTv.setVisibility(View.VISIBLE);
        positiveBtnTv.setText(context.getResources().getText(textRes).toString());
        positiveBtnTv.setOnClickListener(listener);
        return this;
    }

    public BaseAlertDialog setNegativeButtonRes(@NonNull int textRes, View.OnClickListener listener) {
        positiveAndNegativeLl.setVisibility(View.VISIBLE);
        negativeBtnLl.setVisibility(View.VISIBLE);
        negativeBtnTv.setText(context.getResources().getText(textRes).toString());
        if (listener == null) {
            // This is the same fallback as in setNegativeButton, using the resource-based listener
            // class.
            negativeBtnTv.setOnClickListener(new NegativeResDismissListener(this));
        } else {
            negativeBtnTv.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * Returns the button TextView for BUTTON_POSITIVE or BUTTON_NEGATIVE. Any other code returns
     * null, and before onCreate both fields are null.
     */
    public TextView getButton(int type) {
        switch (type) {
            case BUTTON_POSITIVE:
                return positiveBtnTv;
            case BUTTON_NEGATIVE:
                return negativeBtnTv;
            default:
                return null;
        }
    }

    /**
     * Inserts the view just above lineView. Adding A and then B gives A, B, line, so the order of
     * calls is kept. If lineView were not a child, indexOfChild would return -1 and addView would
     * append the view at the end. This method is an overload, not an override of
     * Dialog.addContentView(View, LayoutParams).
     */
    public BaseAlertDialog addContentView(View view) {
        int index = contentViewLl.indexOfChild(lineView);
        contentViewLl.addView(view, index);
        return this;
    }

    public BaseAlertDialog setTitleGravity(int gravity) {
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setGravity(gravity);
        return this;
    }

    public BaseAlertDialog setMessageGravity(int gravity) {
        messageTv.setVisibility(View.VISIBLE);
        messageTv.setGravity(gravity);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base_alert);
        unbinder = ButterKnife.bind(this);
        final Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams windowParams = window.getAttributes();
            // Multiplying before dividing keeps integer precision; for example, a 1080-pixel
            // screen gives 810.
            windowParams.width = DensityUtil.getScreenWidth(getContext()) * 3 / 4;
            window.setAttributes(windowParams);
        }
    }

    @Override
    public void show() {
        // 使背景透明
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        super.show();
    }
}
