/*
 * A full-width share sheet pinned to the bottom of the screen, with two horizontal rows: one of
 * app targets and one of actions. Callers pick which entries appear by calling the add methods
 * after the dialog is created. Each add method appends a fixed label and icon to one row's list
 * and refreshes that row. Taps from either row come back through onItemClick, which looks up the
 * tapped item and passes it to the abstract onShareItemSelected. The cancel button only dismisses
 * the dialog.
 */
package com.prinotra.alphanote.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.ActionShareAdapter;
import com.prinotra.alphanote.adapter.AppShareAdapter;
import com.prinotra.alphanote.entity.MultipleShareItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享弹窗
 */
public abstract class MultipleShareDialog extends Dialog implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Each add method builds its item from one of these labels, so an implementation of
     * onShareItemSelected can tell items apart by matching against these constants.
     */
    public static final String ALPHA_DOC = "Alpha文档";

    public static final String WECHAT = "微信";

    public static final String MOMENTS = "朋友圈";

    public static final String RECOGNIZE_ALL = "识别全部";

    public static final String GENERATE_PDF = "生成 PDF";

    public static final String COPY_LINK = "复制链接";

    public static final String RECOGNIZE = "识别";

    public static final String SAVE = "保存";

    public static final String DOC_DETAIL = "文挡详情";

    public static final String MORE = "更多";

    @BindView(R.id.app_share_rv)
    RecyclerView appShareRecyclerView;

    @BindView(R.id.action_share_rv)
    RecyclerView actionShareRecyclerView;

    @BindView(R.id.multiple_dialog_cancel)
    Button cancelBtn;

    /**
     * Non-null while the views are bound. The detach hook sets it back to null, and the attach
     * hook checks for that null before binding again.
     */
    private Unbinder unbinder;

    private AppShareAdapter appShareAdapter;

    private ActionShareAdapter actionShareAdapter;

    /**
     * Backing lists for the two rows. Each adapter is built over one of them, and onItemClick uses
     * the clicked position as an index into the matching list.
     */
    private List<MultipleShareItem> appShareItems = new ArrayList<>();

    private List<MultipleShareItem> actionShareItems = new ArrayList<>();

    public MultipleShareDialog(@NonNull Context context) {
        super(context);
    }

    public MultipleShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public MultipleShareDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Called once from onCreate after binding, because it reads both RecyclerView fields. Each row
     * gets its own horizontal LinearLayoutManager, since one layout manager cannot be attached to
     * two RecyclerViews. This dialog listens to clicks on both adapters, and onItemClick tells
     * them apart by adapter type.
     */
    private void setupRecyclerViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        appShareRecyclerView.setLayoutManager(linearLayoutManager);
        appShareAdapter = new AppShareAdapter(R.layout.adapter_item_multiple_share, appShareItems);
        appShareAdapter.setOnItemClickListener(this);
        appShareAdapter.bindToRecyclerView(appShareRecyclerView);
        appShareRecyclerView.setAdapter(appShareAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        actionShareRecyclerView.setLayoutManager(layoutManager);
        actionShareAdapter = new ActionShareAdapter(R.layout.adapter_item_multiple_share, actionShareItems);
        actionShareAdapter.setOnItemClickListener(this);
        actionShareAdapter.bindToRecyclerView(actionShareRecyclerView);
        actionShareRecyclerView.setAdapter(actionShareAdapter);
    }

    /**
     * Every add method appends one entry to the end of its row and calls notifyDataSetChanged, so
     * items appear in call order, and calling a method twice adds a duplicate. The adapters are
     * only created in onCreate. Call these methods after the dialog has been created, for example
     * after show(); otherwise the adapter is still null and the refresh throws a
     * NullPointerException.
     */
    public void addRecognizeAllItem() {
        // Uses the same icon as addRecognizeItem; only the label differs.
        MultipleShareItem shareItem = new MultipleShareItem(RECOGNIZE_ALL, R.mipmap.scan_all_ocr);
        actionShareItems.add(shareItem);
        actionShareAdapter.notifyDataSetChanged();
    }

    /**
     * Goes into the app row, unlike the action-row items added by the other methods around it.
     */
    public void addAlphaDocItem() {
        MultipleShareItem shareItem = new MultipleShareItem(ALPHA_DOC, R.mipmap.alpha_box_icon);
        appShareItems.add(shareItem);
        appShareAdapter.notifyDataSetChanged();
    }

    public void addCopyLinkItem() {
        MultipleShareItem shareItem = new MultipleShareItem(COPY_LINK, R.mipmap.copy_link_share);
        actionShareItems.add(shareItem);
        actionShareAdapter.notifyDataSetChanged();
    }

    public void addDocDetailItem() {
        MultipleShareItem shareItem = new MultipleShareItem(DOC_DETAIL, R.mipmap.detail);
        actionShareItems.add(shareItem);
        actionShareAdapter.notifyDataSetChanged();
    }

    public void addMoreItem() {
        MultipleShareItem shareItem = new MultipleShareItem(MORE, R.mipmap.more_action);
        actionShareItems.add(shareItem);
        actionShareAdapter.notifyDataSetChanged();
    }

    public void addGeneratePdfItem() {
        MultipleShareItem shareItem = new MultipleShareItem(GENERATE_PDF, R.mipmap.pdf_share_icon);
        actionShareItems.add(shareItem);
        actionShareAdapter.notifyDataSetChanged();
    }

    public void addRecognizeItem() {
        MultipleShareItem shareItem = new MultipleShareItem(RECOGNIZE, R.mipmap.scan_all_ocr);
        actionShareItems.add(shareItem);
        actionShareAdapter.notifyDataSetChanged();
    }

    public void addSaveItem() {
        MultipleShareItem shareItem = new MultipleShareItem(SAVE, R.mipmap.save_image);
        actionShareItems.add(shareItem);
        actionShareAdapter.notifyDataSetChanged();
    }

    public void addWechatItem() {
        MultipleShareItem shareItem = new MultipleShareItem(WECHAT, R.mipmap.wechat_icon);
        appShareItems.add(shareItem);
        appShareAdapter.notifyDataSetChanged();
    }

    public void addMomentsItem() {
        MultipleShareItem shareItem = new MultipleShareItem(MOMENTS, R.mipmap.wechat_moments);
        appShareItems.add(shareItem);
        appShareAdapter.notifyDataSetChanged();
    }

    /**
     * Order matters here. The content view must be set before binding so the views exist to be
     * found, and binding must come before setupRecyclerViews, which uses the bound RecyclerViews.
     * A width of MATCH_PARENT with bottom gravity stretches the sheet across the bottom edge of
     * the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_multiple_share);
        unbinder = ButterKnife.bind(this);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.BOTTOM);
        setupRecyclerViews();
    }

    /**
     * Only the cancel button is routed here, so the switch has a single case.
     */
    @OnClick(R.id.multiple_dialog_cancel)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.multiple_dialog_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Binds again only after the detach hook has cleared unbinder. On the first attach, onCreate
     * has already bound the views, so the null check prevents binding twice.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    /**
     * Clears the view fields and the cancel listener, then nulls unbinder. A later attach will
     * then rebind, and a second detach skips unbind, which would otherwise throw.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * position indexes the list behind whichever adapter reported the click. For example, tapping
     * the second entry of the action row gives position 1 and selects actionShareItems.get(1).
     * Clicks from any other adapter type are ignored.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof AppShareAdapter) {
            onShareItemSelected(appShareItems.get(position));
        } else if (adapter instanceof ActionShareAdapter) {
            onShareItemSelected(actionShareItems.get(position));
        }
    }

    /**
     * Receives the tapped item. The dialog stays open afterwards, so implementations must dismiss
     * it themselves if needed.
     */
    public abstract void onShareItemSelected(MultipleShareItem shareItem);
}
