/*
 * Handles clicks on an image block's controls by view id. Edit marks the image as selected and
 * toggles the layout of options. OCR logs a tracking event and passes the image's local path to
 * the editor listener. Full size opens the photo browser at this image, and change opens the image
 * picker. Any other id is ignored.
 */
package com.prinotra.alphanote.widget.knife;

import android.view.View;
import android.widget.RelativeLayout;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.activity.EditNoteActivity;
import com.prinotra.alphanote.activity.PhotoBrowserActivity;
import com.prinotra.alphanote.util.ImagePicker;
import com.prinotra.alphanote.util.TrackEvents;

import java.util.ArrayList;

class ImageEditClickListener implements View.OnClickListener {
    final RichTextEditor editor;
    final DataImageView imageView;
    final RelativeLayout layout;

    ImageEditClickListener(RichTextEditor editor, DataImageView imageView, RelativeLayout layout) {
        this.editor = editor;
        this.imageView = imageView;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_imageView://edit点击
                editor.selectImageView = imageView;
                // The layout is set to GONE only from VISIBLE; from INVISIBLE or GONE it becomes
                // VISIBLE.
                layout.setVisibility(layout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.note_editor_img_ocr_tv://ocr
                TrackEvents.trackEvent(editor.getContext(), TrackEvents.NOTE_EDIT_IMAGE_OCR);
                if (editor.richTextEditorListener != null) {
                    editor.richTextEditorListener.onImageClick(imageView.getAbsolutePath());
                }
                break;
            case R.id.note_editor_img_fullsize_tv://全屏
                // Assumes imagePaths is an ArrayList.
                PhotoBrowserActivity.launch(editor.getContext(), (ArrayList<String>) editor.imagePaths, editor.imagePaths.get(editor.imageIndexOf(imageView)));
                break;
            case R.id.note_editor_img_change_tv://更换
                // The editor's context must be an EditNoteActivity, or the cast throws.
                ImagePicker.openImageSelectorWithOptions((EditNoteActivity) editor.getContext(), 0, true, 1);
                break;
        }
    }
}
