/*
 * Handles the server's music list for the article editor. On success it rebuilds the activity's
 * musicList and opens the picker; on either outcome it dismisses the loading dialog.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.Music;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

import java.util.List;

class EditArticleMusicCallback extends NoteResultCallback<NoteResult<List<Music>>> {
    final EditArticleActivity activity;

    EditArticleMusicCallback(EditArticleActivity editArticleActivity, Context context) {
        super(context);
        this.activity = editArticleActivity;
    }

    @Override
    protected void onFailure(NoteResult<List<Music>> noteResult) {
        FreshLoadingDialogUtil.dismiss();
    }

    @Override
    protected void onSuccess(Object data) {
        // Clearing first means a repeated fetch replaces the list instead of appending to the old
        // entries.
        this.activity.musicList.clear();
        // This entry with id -1 always sits at index 0, and EditArticleMusicPlayCallback treats id
        // -1 as no playback.
        Music music = new Music();
        music.setId(-1);
        music.setMusicName("不使用背景音乐");
        this.activity.musicList.add(music);
        this.activity.musicList.addAll((List) data);
        // The picker opens only after musicList is complete, so it sees the id -1 entry followed
        // by the server items.
        this.activity.showMusicPicker();
        FreshLoadingDialogUtil.dismiss();
    }
}
