/*
 * Fills the article editor's music choices from a network result. The list is rebuilt from
 * scratch: first a fixed "no background music" entry with id -1, then the server's tracks. The
 * entry matching the article content's music id is then shown on the cover label and copied into
 * the article content. A failure changes nothing, leaving the list and labels as they were.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;

import com.prinotra.alphanote.entity.ArticleContent;
import com.prinotra.alphanote.entity.Music;
import com.prinotra.alphanote.entity.NoteResult;
import com.prinotra.alphanote.network.callback.NoteResultCallback;

import java.util.List;

class MusicListCallback extends NoteResultCallback<NoteResult<List<Music>>> {
    final ArticleContentCallback host;
    final ArticleContent content;

    MusicListCallback(
            ArticleContentCallback host,
            Context context,
            ArticleContent content) {
        super(context);
        this.host = host;
        this.content = content;
    }

    @Override
    protected void onFailure(NoteResult<List<Music>> bodyParent) {

    }

    @Override
    protected void onSuccess(Object data) {
        this.host.activity.musicList.clear();

        Music defaultMusic = new Music();
        defaultMusic.setId(-1);
        defaultMusic.setMusicName("不使用背景音乐");
        this.host.activity.musicList.add(defaultMusic);

        List<Music> musics = (List<Music>) data;
        this.host.activity.musicList.addAll(musics);

        for (Music music : this.host.activity.musicList) {
            // If several entries share the id, the last one wins; an id of -1 selects the
            // placeholder entry.
            if (music.getId() == content.getMusicId()) {
                this.host.activity.coverMusicName.setText(music.getMusicName());
                this.host.activity.articleContent.setMusicName(music.getMusicName());
            }
        }
    }

}
