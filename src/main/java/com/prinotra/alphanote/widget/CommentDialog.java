/*
 * Bottom-anchored input dialog. The Builder inflates the comment layout, wires the hint, send and
 * key listeners and an optional length limit, and sets the layout as the dialog's content.
 * onCreate then pins the window to the bottom at full width. The instance helpers find the
 * EditText by id each time, so they only work after build has set the content view.
 */
package com.prinotra.alphanote.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.StringUtil;

public class CommentDialog extends Dialog {

    Context context;

    public CommentDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Uses the context passed to the constructor to resolve the string resource.
     */
    public void setEmptyHint() {
        EditText et = (EditText) findViewById(R.id.dialog_comment_content_et);
        et.setHint(context.getResources().getString(R.string.dialog_comment_empty));
    }

    public void setHint2(String hint) {
        EditText et = (EditText) findViewById(R.id.dialog_comment_content_et);
        et.setHint(hint);
    }

    /**
     * 清除内容
     */
    public void clearContent() {
        // Clears the text but not the hint.
        EditText et = (EditText) findViewById(R.id.dialog_comment_content_et);
        et.setText("");
    }

    /**
     * Returns the current text, which is an empty string when nothing has been typed.
     */
    public String getContent() {
        EditText et = (EditText) findViewById(R.id.dialog_comment_content_et);
        return et.getText().toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height makes the window span the
        // screen width along its lower edge.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Zero decor padding keeps the theme's window padding from insetting the content away from
        // the screen edges.
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        this.getWindow().setAttributes(params);
    }

    @Override
    public void show() {
        // Only delegates to Dialog.show.
        super.show();
    }

    public CommentDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Collects options and applies them in build; each setter returns the builder for chaining.
     */
    public static class Builder {

        private Context context;
        private String hint;
        private View.OnClickListener sendListener;
        private View.OnKeyListener keyListener;

        /**
         * Left at 0 unless set; build installs a length filter only for values above 0.
         */
        private int maxLength;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        /**
         * Shares the hint field with setHint3, so whichever of the two is called last wins.
         */
        public Builder setHintResource(int res) {
            this.hint = context.getResources().getString(res);
            return this;
        }

        public Builder setMaxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        public Builder setHint3(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setSendListener(View.OnClickListener sendListener) {
            this.sendListener = sendListener;
            return this;
        }

        public Builder setKeyListener(View.OnKeyListener keyListener) {
            this.keyListener = keyListener;
            return this;
        }

        public CommentDialog build() {
            // Every built dialog uses the loading_dialog style, whichever constructor a caller
            // would otherwise pick.
            final CommentDialog dialog = new CommentDialog(context, R.style.loading_dialog);
            // The layout is inflated with a null parent, and its inner views are looked up before
            // it becomes the dialog's content.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_comment, null);
            RelativeLayout dialog_comment_layout = (RelativeLayout) layout.findViewById(R.id.dialog_comment_layout);
            EditText dialog_comment_content_et = (EditText) layout.findViewById(R.id.dialog_comment_content_et);
            RelativeLayout dialog_send_rl = (RelativeLayout) layout.findViewById(R.id.dialog_send_rl);
            // An empty or null hint keeps whatever hint the layout defines.
            if (StringUtil.isNotEmpty(hint)) { // 设置提示语
                dialog_comment_content_et.setHint(hint);
            }
            // Clicks on the outer layout go to a CommentDialogHideClickListener holding this
            // builder and the dialog.
            dialog_comment_layout.setOnClickListener(new CommentDialogHideClickListener(this, dialog));
            if (sendListener != null) {
                dialog_send_rl.setOnClickListener(sendListener);
            }
            if (keyListener != null) {
                dialog_comment_content_et.setOnKeyListener(keyListener);
            }
            // Example: maxLength 140 stops input at 140 characters; 0 or a negative value leaves
            // input unlimited.
            if (maxLength > 0) { // 最大可输入字数
                InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
                dialog_comment_content_et.setFilters(filters);
            }

            // dialog_comment_layout becomes the content at MATCH_PARENT in both directions; after
            // this, the findViewById helpers can find the EditText.
            dialog.setContentView(dialog_comment_layout, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return dialog;
        }
    }
}
