/*
 * Shows each folder entry as a row with its name and modification time, drawing a bottom divider
 * on every row except the one whose position is the last index of the list given at construction.
 */
package com.prinotra.alphanote.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.BoxFolderOrFile;
import com.prinotra.alphanote.util.DateUtil;

import java.util.Date;
import java.util.List;

//选择stone或stone list时，此处显示该文件夹下的文件夹

public class SelectFolderAdapter extends BaseQuickAdapter<BoxFolderOrFile, BaseViewHolder> {
    /**
     * The same list reference given to the base adapter, used only for the last-row check.
     */
    private List<BoxFolderOrFile> folders;

    public SelectFolderAdapter(int layoutResId, @Nullable List<BoxFolderOrFile> data) {
        super(layoutResId, data);
        this.folders = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, BoxFolderOrFile item) {
        View lineBottom = helper.getView(R.id.folder_item_last_line);
        lineBottom.setVisibility(View.GONE);
        // E.g. with 4 folders the divider is hidden at position 3 and shown at 0 to 2.
        if (helper.getPosition() == folders.size() - 1) {
            lineBottom.setVisibility(View.GONE);
        } else {
            lineBottom.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.folder_name_tv, item.getName());
        // mtime is in seconds; multiplying by the long 1000L gives milliseconds without int
        // overflow, e.g. 1,000 s becomes 1,000,000 ms.
        helper.setText(R.id.folder_time_tv, DateUtil.formatDate(new Date(item.getMtime() * 1000L)));
    }

}
