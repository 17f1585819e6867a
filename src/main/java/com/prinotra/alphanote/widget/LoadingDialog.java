/*
 * Non-cancelable dialog that plays the loading animation on an image and shows an optional
 * message. The message can come from the constructor or setMessage. Before onCreate it is stored
 * in a field, and onCreate applies it once the text view exists. After that, setMessage writes to
 * the view directly.
 */
package com.prinotra.alphanote.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.StringUtil;

public class LoadingDialog extends Dialog {

    /**
     * The context from the constructor; onCreate uses it to inflate the layout and load the
     * animation.
     */
    Context context;
    private String message;

    public LoadingDialog(Context context) {
        super(context);
        this.context = context;
    }

    public void setMessage(String message) {
        // tipTextView is null until onCreate runs, so an early message is kept and applied there.
        if (tipTextView == null) {
            this.message = message;
        } else {
            tipTextView.setText(message);
        }
    }

    private ImageView imageView;
    private Animation animation;
    private TextView tipTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_loading, null);
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
        imageView = (ImageView) v.findViewById(R.id.img);
        tipTextView = (TextView) v.findViewById(R.id.tipTextView);
        // An empty or null message keeps the text from the layout.
        if (!StringUtil.isEmpty(message)) {
            tipTextView.setText(message);
        }
        //加载动画
        animation = AnimationUtils.loadAnimation(context, R.anim.loading);
        //使用ImageView显示动画
        imageView.startAnimation(animation);
        // With setCancelable(false) the back key does not dismiss the dialog; the code must call
        // dismiss.
        setCancelable(false);
        // Only the dialog_view LinearLayout found in the inflated tree is used as content, at
        // MATCH_PARENT in both directions.
        setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Sets the message up front, so onCreate shows it without a later setMessage call.
     */
    public LoadingDialog(Context context, int theme, String message) {
        super(context, theme);
        this.context = context;
        this.message = message;
    }
}
