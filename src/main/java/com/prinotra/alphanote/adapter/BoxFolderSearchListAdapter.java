/*
 * Binds a folder search hit to a row: the folder name, and a location line made of the repository
 * name followed by the folder's parent path.
 */
package com.prinotra.alphanote.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.BoxSearchFolder;

import java.util.List;

/**
 * 描述 box文件夹搜索列表adapter
 */
public class BoxFolderSearchListAdapter extends BaseQuickAdapter<BoxSearchFolder, BaseViewHolder> {
    public BoxFolderSearchListAdapter(int layoutResId, @Nullable List<BoxSearchFolder> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoxSearchFolder item) {
        helper.setText(R.id.search_folder_name_tv, item.getName());
        String repoName = item.getRepo_name();
        String folderPath = item.getFullpath();
        // Drops the last character, then everything from the last slash on. For example,
        // "/docs/work/" gives "/docs/work", then "/docs", shown as repo name + "/docs". fullpath
        // must be non-null, non-empty and hold a slash before its final character, or substring
        // throws.
        String s1 = folderPath.substring(0, folderPath.length()-1);
        String s2 = s1.substring(0, s1.lastIndexOf("/"));
        String dirPath = repoName + s2;
        helper.setText(R.id.search_folder_dir_path_tv, dirPath);
    }
}
