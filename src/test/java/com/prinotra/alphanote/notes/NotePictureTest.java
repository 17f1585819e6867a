/*
 * Checks that a picture chosen for a note is uploaded and that the saved note refers to the
 * upload. The test writes a real 400 by 300 PNG into the cache and taps the picture button. It
 * confirms the editor asked ImageSelectorActivity for a result, then returns the file path to the
 * editor under ImagePicker.SELECT_RESULT as the selector's answer. It waits for the image view's
 * network path before leaving, so the save sees the uploaded address.
 */
package com.prinotra.alphanote.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.Ui;
import com.prinotra.alphanote.activity.EditNoteActivity;
import com.prinotra.alphanote.activity.ImageSelectorActivity;
import com.prinotra.alphanote.activity.MainActivity;
import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.util.ImagePicker;
import com.prinotra.alphanote.widget.knife.DataImageView;
import com.prinotra.alphanote.widget.knife.RichTextEditor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A picture picked from the device goes into the note and is uploaded before the note is saved. */
@RunWith(RobolectricTestRunner.class)
public class NotePictureTest {

    @Before
    public void setUp() throws Exception {
        // CAMERA is granted before the editor's picture button is used.
        Ui.allowStorage(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        Ui.closeScreens();
    }

    @Test
    public void insertsAPictureAndSavesItsUploadedAddress() throws Exception {
        MainActivity main = Ui.signInToMainScreen("photographer");
        Ui.click(main, R.id.create_note_iv);
        EditNoteActivity editor = Ui.open(EditNoteActivity.class);
        ((EditText) editor.findViewById(R.id.note_editor_title_et)).setText("Whiteboard");
        File picture = new File(editor.getCacheDir(), "board.png");
        // A solid blue bitmap compressed to PNG gives the editor an image file it can decode and
        // upload.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Ui.click(editor, R.id.note_editor_device_pic_iv);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // The picture button must start the selector for a result rather than open a picture
        // directly.
        assertEquals(ImageSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getPath());
        // RESULT_OK with a one-entry path list is handed to the editor as the selector's answer.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.SELECT_RESULT, picked));
        List<DataImageView> images = ((RichTextEditor) editor.findViewById(R.id.note_editor_view)).getDataImageViews();
        // The image view's network path stays null until the upload has returned an address, so
        // this wait covers the upload.
        Ui.await(() -> !images.isEmpty() && images.get(0).getNetPath() != null);
        editor.findViewById(R.id.note_top_bar_back_btn).performClick();
        Ui.await(editor::isFinishing);

        String uploaded = images.get(0).getNetPath();
        assertTrue(uploaded, uploaded.startsWith("http"));
        NoteItem note = Notes.notes().get(0);
        // Both the content's img tag and the note's display image list hold the uploaded http
        // address, not the local file path.
        assertTrue(note.getContent(), note.getContent().contains("<img src=\"" + uploaded + "\""));
        assertEquals(Arrays.asList(uploaded), note.getDisplayImageList());
    }
}
