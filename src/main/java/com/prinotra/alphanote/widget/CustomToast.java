/*
 * Shows one centered toast at a time through static state. Each showToast first dismisses the
 * previous toast, then builds a new one on the application context with a custom layout. The
 * layout's icon reflects a success or error type. Static fields hold the inflater, instance, text
 * and image views between calls.
 */
package com.prinotra.alphanote.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prinotra.alphanote.R;

public class CustomToast extends Toast {

    /**
     * Set by the private constructor, so it always comes from the application context of the
     * latest toast.
     */
    private static LayoutInflater inflater;

    private static CustomToast instance;

    private static TextView textView;

    /**
     * Public and static, reset to null by dismiss; it points at the image view of the toast
     * currently shown.
     */
    public static ImageView imageView;

    public static final int TYPE_NONE = -1;

    public static final int TYPE_SUCCESS = 0;

    public static final int TYPE_ERROR = 1;

    private CustomToast(Context context) {
        super(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * Cancels the toast and drops every static view reference, so the next showToast builds a new
     * one.
     */
    public static void dismiss() {
        if (instance != null) {
            instance.cancel();
            instance = null;
            imageView = null;
            textView = null;
        }
    }

    @Override
    public void cancel() {
        // Exceptions from cancel are swallowed, so dismiss never throws from here.
        try {
            super.cancel();
        } catch (Exception e) {
        }
    }

    @Override
    public void show() {
        try {
            // Exceptions from show are swallowed, so a failed toast just does not appear.
            super.show();
        } catch (Exception e) {
        }
    }

    public static void showToast(Context context, CharSequence msg, int duration, int type) {
        // After dismiss, instance is always null, so the block below runs on every call and builds
        // a new toast.
        dismiss();
        if (instance == null) {
            instance = new CustomToast(context.getApplicationContext());
            instance.setGravity(Gravity.CENTER, 0, 0);
            // Any duration other than LENGTH_LONG, including custom values, becomes LENGTH_SHORT.
            if (duration == Toast.LENGTH_LONG) {
                instance.setDuration(Toast.LENGTH_LONG);
            } else {
                instance.setDuration(Toast.LENGTH_SHORT);
            }
            View view = inflater.inflate(R.layout.toast_layout, null);
            imageView = (ImageView) view.findViewById(R.id.toast_image);
            textView = (TextView) view.findViewById(R.id.toast_text);
            instance.setView(view);
        }
        textView.setText(msg);
        // Types other than the three constants leave the image as the layout inflated it.
        if (type == TYPE_NONE) {
            imageView.setVisibility(View.GONE);

        } else if (type == TYPE_SUCCESS) {
            imageView.setImageResource(R.drawable.toast_correct);
            imageView.setVisibility(View.VISIBLE);

        } else if (type == TYPE_ERROR) {
            imageView.setImageResource(R.drawable.toast_error);
            imageView.setVisibility(View.VISIBLE);

        }
        instance.show();
    }

    public static void showToast(Context context, int resId, int duration, int type) {
        // Resolves the resource to text and then behaves exactly like the CharSequence overload.
        showToast(context, context.getResources().getText(resId).toString(), duration, type);
    }
}
