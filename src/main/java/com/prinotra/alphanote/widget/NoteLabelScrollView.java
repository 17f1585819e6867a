/*
 * A horizontally scrolling row of note labels that ends in a text field for typing a new label.
 * Pressing Enter in the field checks the text and rejects empty or duplicate input with a toast.
 * Otherwise it appends the label both to the noteLabels model list and as a view inserted just
 * before the field. setLabels fills the row from existing strings the same way, and getLabels
 * reads the current label strings back from the model list.
 */
package com.prinotra.alphanote.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.NoteLabel;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.TrackEvents;

import java.util.ArrayList;
import java.util.List;

/**
 * 条件标签卡片布局
 */
public class NoteLabelScrollView extends HorizontalScrollView implements View.OnKeyListener {

    private LayoutInflater inflater;

    @BindView(R.id.input_label_et)
    EditText inputLabelEt;

    private Unbinder unbinder;

    List<NoteLabel> noteLabels;

    /**
     * Output list reused by getLabels; its contents are rebuilt on every call.
     */
    private List<String> labelContents;

    /**
     * Inflated root that holds the label views followed by the input field. Every insertion
     * assumes the field is its last child.
     */
    LinearLayout labelContainer;
    
    /**
     * Set when a label is added by pressing Enter and never reset in this class. setLabels leaves
     * it unchanged.
     */
    boolean labelAdded = false;

    public NoteLabelScrollView(Context context) {
        this(context, null);
    }

    public NoteLabelScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The steps run in this order. The container is inflated first. Views are then bound against
     * the container, because inputLabelEt lives inside it and is not yet under this scroll view.
     * Listeners are attached to the bound field. Only then is the container added as this view's
     * child.
     */
    public NoteLabelScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
        labelContainer = (LinearLayout) inflater.inflate(R.layout.layout_note_label_scrollview, null);
        unbinder = ButterKnife.bind(this, labelContainer);
        noteLabels = new ArrayList<>();
        labelContents = new ArrayList<>();
        bindListeners(context);
        addView(labelContainer);
    }

    /**
     * Returns the same list instance on every call, refilled from noteLabels. A list obtained
     * earlier therefore changes when this is called again. With no labels the list is empty.
     */
    public List<String> getLabels() {
        labelContents.clear();
        for (NoteLabel noteLabel : noteLabels) {
            labelContents.add(noteLabel.getLabelContent());
        }
        return labelContents;
    }

    /**
     * Each label is inserted at childCount - 1, just before the input field, which keeps the
     * original order. Example: with only the field present, A goes to index 0, giving [A, field];
     * B then goes to index 1, giving [A, B, field].
     */
    public void setLabels(List<String> labels) {
        noteLabels.clear();
        for (String label : labels) {
            NoteLabel noteLabel = new NoteLabel();
            noteLabel.setLabelContent(label);
            noteLabel.setState(0);
            noteLabels.add(noteLabel);
            RelativeLayout labelItemView = createLabelView(noteLabel);
            labelContainer.addView(labelItemView, labelContainer.getChildCount() - 1);
        }
    }

    /**
     * Returns the live input field, so callers can read or change the text being typed.
     */
    public EditText getNewLabel() {
        return inputLabelEt;
    }

    /**
     * Requires inputLabelEt to be bound already; the constructor calls this after
     * ButterKnife.bind.
     */
    private void bindListeners(Context context) {
        inputLabelEt.addTextChangedListener(new LabelTextWatcher(this, context));
        inputLabelEt.setOnKeyListener(this);
        inputLabelEt.setOnClickListener(new LabelEditClickListener(this));
    }

    /**
     * Only the key-down of Enter is handled, and it is always consumed by returning true, so the
     * field never receives the Enter itself. Any other key or action returns false and is
     * processed normally.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        /*
         * ENTER按键处理函数，按下ENTER，查看输入标签是否已存在，
         * 不存在则添加到标签容器内，存在或为空则弹出提示
         */
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            String labelContent = inputLabelEt.getText().toString();
            if (!StringUtil.isEmpty(labelContent)) {
                // The duplicate check is exact string equality against the current labels, so
                // "work" and "Work" count as different labels.
                if (getLabels().contains(labelContent)) {
                    ToastUtil.showLongToastRes(getContext(), R.string.note_label_exist);
                } else {
                    TrackEvents.trackEvent(getContext(), TrackEvents.NOTE_EDIT_MARK_ADD);
                    NoteLabel noteLabel = new NoteLabel();
                    noteLabel.setLabelContent(labelContent);
                    noteLabel.setState(0);
                    noteLabels.add(noteLabel);
                    RelativeLayout labelItemView = createLabelView(noteLabel);

                    /**
                     * 拿到LinearLayout的子View个数，减去1，之后就是文字编辑框的位置，添加新标签到文字编辑框之前
                     */
                    labelContainer.addView(labelItemView, labelContainer.getChildCount() - 1);

                    // Clearing the field, focusing it and moving the cursor to 0 leaves it ready
                    // for the next label.
                    inputLabelEt.setText("");
                    inputLabelEt.requestFocus();
                    inputLabelEt.setSelection(0);
                    
                    labelAdded = true;
                    postDelayed(new DelayedFocusRunnable(this), 100);
                }
            } else {
                ToastUtil.showLongToastRes(getContext(), R.string.note_label_empty);
            }
            return true;
        }
        return false;
    }

    /**
     * Inflated without a parent; the caller inserts the view. The click listener receives the
     * model label plus the background, delete icon and item views, so a tap on a label can act on
     * both the model and the view.
     */
    private RelativeLayout createLabelView(NoteLabel label) {
        RelativeLayout labelViewLayout = (RelativeLayout) inflater.inflate(R.layout.note_display_label_item, null);
        TextView labelTV = labelViewLayout.findViewById(R.id.display_label_tv);
        labelTV.setText(label.getLabelContent());
        ImageView deleteLabelIV = labelViewLayout.findViewById(R.id.delete_label_iv);
        RelativeLayout labelBgView = labelViewLayout.findViewById(R.id.label_bg_rl);
        labelViewLayout.setOnClickListener(new LabelItemClickListener(this, label, labelBgView, deleteLabelIV, labelViewLayout));
        return labelViewLayout;
    }

    public boolean isLabelAdded() {
        return labelAdded;
    }
}
