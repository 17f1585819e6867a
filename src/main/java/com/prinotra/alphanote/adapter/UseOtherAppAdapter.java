/*
 * Lists apps that can handle an intent, one ResolveInfo per row. Each row shows the app's label
 * and icon, as supplied by the PackageManager given to the constructor.
 */
package com.prinotra.alphanote.adapter;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;

import java.util.List;

/**
 * @desc 使用其他应用适配器
 */

public class UseOtherAppAdapter extends BaseQuickAdapter<ResolveInfo, BaseViewHolder> {
    private PackageManager packageManager;

    public UseOtherAppAdapter(int layoutResId, @Nullable List<ResolveInfo> data, PackageManager packageManager) {
        super(layoutResId, data);
        this.packageManager = packageManager;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResolveInfo item) {

        // loadLabel and loadIcon query the PackageManager on every bind, on the main thread, and
        // are not cached between binds.
        String appName = item.loadLabel(packageManager).toString();
        helper.setText(R.id.app_name_des_tv, appName);
        Drawable appIconDrawable = item.loadIcon(packageManager);
        ImageView imageView = helper.getView(R.id.app_icon_iv);
        imageView.setImageDrawable(appIconDrawable);
    }
}
