/*
 * Rebuilds the activity's music list from a server reply: first an entry with id -1 and a "no
 * background music" label, then the returned items. The entry whose id equals musicId supplies the
 * name shown on the cover and stored in articleContent. A failed reply changes nothing.
 */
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

    CoverMusicCallback(EditArticleActivity editArticleActivity, Context context, int musicId) {
        super(context);
        activity = editArticleActivity;
        this.musicId = musicId;
    }

    @Override
    protected void onSuccess(Object data) {
        activity.musicList.clear();
        Music music = new Music();
        music.setId(-1);
        music.setMusicName("不使用背景音乐");
        activity.musicList.add(music);
        activity.musicList.addAll((List<Music>) data);

        // There is no break, so if several entries share musicId the last one's name wins; with no
        // match the old name stays.
        for (Music listedMusic : activity.musicList) {
            if (listedMusic.getId() == musicId) {
                activity.coverMusicName.setText(listedMusic.getMusicName());
                activity.articleContent.setMusicName(listedMusic.getMusicName());
            }
        }
    }

    @Override
    protected void onFailure(NoteResult<List<Music>> result) {

    }
}
