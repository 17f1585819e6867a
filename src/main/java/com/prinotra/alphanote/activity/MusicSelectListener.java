/*
 * Applies a background-music choice from the picker to the article being edited. Any preview
 * player is stopped and released first, then the picked index, music id and name are stored. An id
 * of -1 is the no-music entry.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.Music;
import com.prinotra.alphanote.util.TrackEvents;

/**
 * 背景音乐选择的回调
 */
class MusicSelectListener implements cn.qqtheme.framework.picker.SinglePicker.OnItemPickListener<Music> {

    final EditArticleActivity activity;

    MusicSelectListener(EditArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemPicked(int index, Music data) {
        // Setting the field to null after release stops later code from reusing a released player.
        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.stop();
            activity.mediaPlayer.reset();
            activity.mediaPlayer.release();
            activity.mediaPlayer = null;
        }

        // The index is stored for both branches, including the no-music entry.
        activity.musicIndex = index;
        if (data.getId() != -1) {
            // 不是无音乐选项
            TrackEvents.trackEvent(activity, TrackEvents.SOCIAL_EDIT_SELECTED_BGM);
            activity.articleContent.setMusicId(data.getId());
            activity.coverMusicName.setText(data.getMusicName());
            activity.articleContent.setMusicName(data.getMusicName());
        } else {
            // id设置为-1（无音乐的情况）
            activity.articleContent.setMusicId(data.getId());
            activity.articleContent.setMusicName(activity.getString(R.string.article_preview_music));
        }
    }
}
