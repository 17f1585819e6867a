/*
 * Display operations a note editing screen offers: showing a NoteItem and its title, loading,
 * error, warning, toast and tip messages, inserting media at a position, tagging the note with a
 * folder and saving a bitmap.
 */
package com.prinotra.alphanote.view;

import android.graphics.Bitmap;

import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.mvp.view.DataView;

public interface NoteEditView extends DataView<NoteItem> {
    void finishEdit();

    void showNote(NoteItem item);

    void showLoading(String message);
    void updateTitle(String title, String filePath);

    void showError(String msg);

    void showWarning(String warning);

    void showToast(String message);

    void showImageUrl(String uuid);

    void insertMedia(String uri, String filePath, int position);

    void showTip(String tip);

    void setNoteTag(String folderId);

    void saveImage(Bitmap bitmap, String folderId);
}
