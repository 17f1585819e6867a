/*
 * Shows a list of apps, given as ResolveInfo entries, as a full-width sheet at the bottom of the
 * screen, and hands the tapped one to the subclass. onCreate inflates the layout, binds views with
 * ButterKnife, sizes and places the window, then builds a vertical RecyclerView backed by
 * UseOtherAppAdapter over the same list. An item click maps its adapter position back into that
 * list and calls the abstract onAppSelected. The cancel button dismisses the dialog.
 */
package com.prinotra.alphanote.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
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
import com.prinotra.alphanote.adapter.UseOtherAppAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择其他应用的底部对话框
 */
public abstract class UseOtherAppDialog extends Dialog implements BaseQuickAdapter.OnItemClickListener {

    private Unbinder unbinder;

    @BindView(R.id.app_share_rv)
    RecyclerView appShareRecyclerView;
    @BindView(R.id.use_other_dialog_cancel)
    Button cancelButton;
    /**
     * Stays empty unless the four-argument constructor supplies a list. That list is stored, not
     * copied, and it also backs the adapter.
     */
    private List<ResolveInfo> resolveInfos = new ArrayList<>();
    /**
     * Passed to the adapter; it is null when either of the other constructors is used.
     */
    private PackageManager packageManager;
    private UseOtherAppAdapter adapter;

    public UseOtherAppDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * The only constructor that supplies the app list and PackageManager that the adapter needs.
     */
    public UseOtherAppDialog(@NonNull Context context, int themeResId, List<ResolveInfo> resolveInfos, PackageManager packageManager) {
        super(context, themeResId);
        this.resolveInfos = resolveInfos;
        this.packageManager = packageManager;
    }


    protected UseOtherAppDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        appShareRecyclerView.setLayoutManager(layoutManager);
        adapter = new UseOtherAppAdapter(R.layout.adapter_item_use_other_app_dialog, resolveInfos, packageManager);
        adapter.setOnItemClickListener(this);
        adapter.bindToRecyclerView(appShareRecyclerView);
        appShareRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_use_other_app);
        // Binding must follow setContentView, because it looks up views in the inflated layout.
        unbinder = ButterKnife.bind(this);

        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // Full screen width and content height, anchored to the bottom edge.
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p);     //设置生效
        getWindow().setGravity(Gravity.BOTTOM);

        // The RecyclerView field is set only by binding, so this call must come after it.
        setupRecyclerView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position comes from the adapter built over this same list, so the list must not
        // change between display and click.
        ResolveInfo ri = resolveInfos.get(position);
        onAppSelected(ri);
    }


    @OnClick({R.id.use_other_dialog_cancel})
    public void onViewClick(View view) {
        // Only the cancel button is bound to this handler, and it closes the dialog without
        // calling onAppSelected.
        switch (view.getId()) {
            case R.id.use_other_dialog_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Called for each tapped item; onItemClick does not dismiss the dialog, so the subclass
     * decides whether to.
     */
    public abstract void onAppSelected(ResolveInfo resolveInfo);
}
