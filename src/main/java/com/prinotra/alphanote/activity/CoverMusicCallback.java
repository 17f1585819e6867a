package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.Music;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;

import java.util.List;

class CoverMusicCallback
            extends NoteResultCallback<NoteResult<List<Music>>> {
    final EditArticleActivity activity;
    final int musicId;

    CoverMusicCallback(EditArticleActivity context, Context context2, int musicId) {
        super(context2);
        activity = context;
        this.musicId = musicId;
    }

    @Override
    protected void onSuccess(Object data) {
        // The list is rebuilt on every load. Entry id -1 is always first and means no background
        // music.
        activity.musicList.clear();
        Music music = new Music();
        music.setId(-1);
        music.setMusicName("不使用背景音乐");
        activity.musicList.add(music);
        activity.musicList.addAll((List<Music>) data);

        for (Music music1 : activity.musicList) {
            // If the id matches, the name is shown and stored. If nothing matches, the previous
            // name stays.
            if (music1.getId() == musicId) {
                activity.coverMusicName.setText(music1.getMusicName());
                activity.articleContent.setMusicName(music1.getMusicName());
            }
        }
    }

    @Override
    protected void onFailure(NoteResult<List<Music>> result) {

    }
}
