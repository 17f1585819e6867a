/*
 * A bottom-anchored share dialog that shows the current link access state and a horizontal row of
 * five share targets, leaving every action to subclasses through abstract callbacks. The first
 * show() runs onCreate, which inflates the layout, binds views through ButterKnife, sizes the
 * window and builds the list; the view fields are non-null only after that. Taps on list items
 * arrive in onItemClick and are routed by item label. The cancel button and the link-limit row go
 * through onViewClick. Views are unbound when the dialog leaves its window.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
 * Subclasses implement the six on...Click callbacks; the dialog registers itself as the list's
 * item click listener in initActionShareList.
 */
public abstract class NoteShareDialog extends Dialog implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Values accepted by showLinkState; any other value still shows the dialog but leaves the link
     * text and icon as they were.
     */
    public static final int LINK_PUBLIC = 1;

    public static final int LINK_PRIVATE = 2;

    @BindView(R.id.note_share_link_limit_type_tv)
    TextView noteShareLinkLimitTypeTv;

    @BindView(R.id.note_share_link_limit_des_tv)
    TextView noteShareLinkLimitDesTv;

    @BindView(R.id.note_link_limit_select_btn_rl)
    RelativeLayout noteLinkLimitSelectBtnRl;

    @BindView(R.id.share_link_icon_iv)
    ImageView shareLinkIconIv;

    @BindView(R.id.action_share_rv)
    RecyclerView actionShareRecyclerView;

    @BindView(R.id.multiple_dialog_cancel)
    Button cancelBtn;

    private Unbinder unbinder;

    /**
     * Backing list handed to ActionShareAdapter; its order sets the on-screen order, but clicks
     * are dispatched by label, so reordering does not change which callback fires.
     */
    private List<MultipleShareItem> shareItems = new ArrayList<>();

    private AppShareAdapter appShareAdapter;

    private ActionShareAdapter actionShareAdapter;

    /**
     * The labels are both display names and switch keys in onItemClick, so each must stay unique,
     * and an item's name must equal its constant exactly, because a String switch compares with
     * equals.
     */
    public static final String shareItemLabel1 = "微信";

    public static final String shareItemLabel2 = "朋友圈";

    public static final String shareItemLabel3 = "Alpha";

    public static final String shareItemLabel4 = "复制链接";

    public static final String shareItemLabel5 = "更多";

    public NoteShareDialog(@NonNull Context context) {
        super(context);
    }

    public NoteShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public NoteShareDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Appends the five targets in display order, positions 0 to 4, and refreshes the adapter. It
     * needs actionShareAdapter to exist, so it runs only at the end of initActionShareList, and
     * each call appends five more items.
     */
    private void initShareItems(){
        MultipleShareItem item1 = new MultipleShareItem(shareItemLabel1 , R.mipmap.wechat_icon);
        shareItems.add(item1);

        MultipleShareItem item2 = new MultipleShareItem(shareItemLabel2 , R.mipmap.wechat_moments);
        shareItems.add(item2);

        MultipleShareItem item3 = new MultipleShareItem(shareItemLabel3 , R.mipmap.alpha);
        shareItems.add(item3);

        MultipleShareItem item4 = new MultipleShareItem(shareItemLabel4 , R.mipmap.copy_link_share);
        shareItems.add(item4);

        MultipleShareItem item5 = new MultipleShareItem(shareItemLabel5 , R.mipmap.more_action);
        shareItems.add(item5);
        actionShareAdapter.notifyDataSetChanged();
    }



    /**
     * 初始化动作分享的列表
     */
    private void initActionShareList(){
        // A horizontal layout manager keeps the five targets in a single row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        actionShareRecyclerView.setLayoutManager(layoutManager);
        // The adapter is built over shareItems while the list is still empty; initShareItems fills
        // it afterwards and then calls notifyDataSetChanged.
        actionShareAdapter = new ActionShareAdapter(R.layout.adapter_item_multiple_share , shareItems);
        actionShareAdapter.setOnItemClickListener(this);
        actionShareAdapter.bindToRecyclerView(actionShareRecyclerView);
        actionShareRecyclerView.setAdapter(actionShareAdapter);
        initShareItems();
    }

    /**
     * 显示当前链接的状态限制，主要属于公开只读状态还是隐私状态
     * @param position 分享链接的状态
     */
    public void showLinkState(int position){
        // show() comes first because the first show() runs onCreate, which binds the text and
        // image fields; setting them before that would hit null views.
        this.show();
        // Example: showLinkState(LINK_PRIVATE) sets the private texts and the private icon, while
        // a value such as 0 shows the dialog with whatever was shown last.
        if (position==LINK_PUBLIC){
            noteShareLinkLimitTypeTv.setText("笔记公开只读");
            noteShareLinkLimitDesTv.setText("有链接的人都只能阅读笔记");
            shareLinkIconIv.setImageResource(R.mipmap.note_link_public_icon);
        }else if (position==LINK_PRIVATE){
            noteShareLinkLimitTypeTv.setText("笔记私有");
            noteShareLinkLimitDesTv.setText("笔记链接失效，访问者无法查看笔记内容");
            shareLinkIconIv.setImageResource(R.mipmap.note_link_private_icon);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_note_share_link);
        // The Unbinder is kept so onDetachedFromWindow can release the bindings.
        unbinder = ButterKnife.bind(this);
        // Makes the window full width and content high and pins it to the bottom edge. The list is
        // built last because it needs the bound RecyclerView.
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;// 设置屏幕宽度为充满
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;// 设置屏幕高度为wrap_content
        getWindow().setAttributes(wl);
        getWindow().setGravity(Gravity.BOTTOM);
        initActionShareList();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null check and reset make a second detach do nothing. Calling unbind twice on one
        // binding throws IllegalStateException, and onStart checks for null to decide whether to
        // bind again.
        if (unbinder!=null){
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onCreate runs only once, so a dialog shown again after being detached binds its views here.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Example: a tap at position 2 reads shareItemLabel3 and calls onAlphaShareClick; a label
        // matching no constant does nothing.
        String label = shareItems.get(position).getName();
        switch (label){
            case shareItemLabel1:
                onWechatShareClick();
                break;
            case shareItemLabel2:
                onMomentsShareClick();
                break;
            case shareItemLabel3:
                onAlphaShareClick();
                break;
            case shareItemLabel4:
                onCopyLinkClick();
                break;
            case shareItemLabel5:
                onMoreClick();
                break;
            default:
                break;
        }
    }

    /**
     * 微信分享的点击事件
     */
    public abstract void onWechatShareClick();


    /**
     * 朋友圈分享的点击事件
     */
    public abstract void onMomentsShareClick();

    /**
     * Alpha分享的点击事件
     */
    public abstract void onAlphaShareClick();


    /**
     * 复制链接的点击事件
     */
    public abstract void onCopyLinkClick();

    /**
     * 更多的点击事件
     */
    public abstract void onMoreClick();

    /**
     * 笔记分享链接限制的状态设置的点击事件
     */
    public abstract void onLinkLimitSelectClick();

    /**
     * ButterKnife attaches this method to both views when the dialog is bound.
     */
    @OnClick({R.id.multiple_dialog_cancel, R.id.note_link_limit_select_btn_rl})
    public void onViewClick(View view) {
        switch (view.getId()){
            case R.id.note_link_limit_select_btn_rl:
                onLinkLimitSelectClick();
                break;
            case R.id.multiple_dialog_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }
}
