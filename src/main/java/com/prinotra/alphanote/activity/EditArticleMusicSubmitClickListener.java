/*
 * Click handler for the submit control of a SinglePicker of Music items that EditArticleActivity
 * shows.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.entity.Music;

/**
 * Submit button of the music picker: closes the picker and reports the chosen music.
 */
class EditArticleMusicSubmitClickListener implements View.OnClickListener {
    final EditArticleActivity activity;
    final cn.qqtheme.framework.picker.SinglePicker<Music> dialog;

    EditArticleMusicSubmitClickListener(EditArticleActivity activity, cn.qqtheme.framework.picker.SinglePicker<Music> dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The picker is dismissed before onSubmit runs, and both calls act on the same picker
        // instance.
        dialog.dismiss();
        dialog.onSubmit();
    }
}
