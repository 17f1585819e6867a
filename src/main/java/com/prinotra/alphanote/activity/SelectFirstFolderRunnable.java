/*
 * Task that selects and shows the first image folder once folders are available.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.entity.Folder;

class SelectFirstFolderRunnable implements Runnable {

    final ImageSelectorFolderCallback holder;

    SelectFirstFolderRunnable(ImageSelectorFolderCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // 默认选中第一个文件夹
        if (holder.activity.folders != null && !holder.activity.folders.isEmpty()) {
            ((Folder) holder.activity.folders.get(0)).setSelected(true);
            // Index 0 is passed along with the first folder, so the shown folder and its position
            // match. A null or empty list does nothing.
            holder.activity.showFolder((Folder) holder.activity.folders.get(0), 0);
        }
    }
}
