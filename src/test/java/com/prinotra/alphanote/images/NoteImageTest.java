/*
 * Drives the note-to-image export end to end: a signed-in user writes a title and a body, then
 * picks export and share-as-image. The activity started by that choice is opened with the captured
 * intent. The test renders the deep-zoom view into a bitmap to check that the image loaded with
 * visible content, decodes the file named by the image_path extra, and saves it through the share
 * sheet into the device media store.
 */
package com.prinotra.alphanote.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.EditText;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.SignIn;
import com.prinotra.alphanote.Ui;
import com.prinotra.alphanote.activity.EditNoteActivity;
import com.prinotra.alphanote.activity.NoteImageDisplayActivity;
import com.prinotra.alphanote.widget.knife.RichTextEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A note exported as one long image: the server draws it, this screen shows it and saves it. */
@RunWith(RobolectricTestRunner.class)
public class NoteImageTest {

    /**
     * Counts pixels whose red channel is below 100, a rough measure of dark content in a frame;
     * the test expects more than 20.
     */
    private static int darkPixels(Bitmap bitmap) {
        int dark = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                dark += Color.red(bitmap.getPixel(x, y)) < 100 ? 1 : 0;
            }
        }
        return dark;
    }

    @Test
    public void showsANoteAsALongImageAndSavesIt() throws Exception {
        SignIn.signIn("long-image-maker");
        DeviceMedia media = DeviceMedia.install();
        Ui.allowStorage();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        EditNoteActivity.start(caller);
        EditNoteActivity editor = Ui.open(EditNoteActivity.class);
        ((EditText) editor.findViewById(R.id.note_editor_title_et)).setText("Trip");
        ((RichTextEditor) editor.findViewById(R.id.note_editor_view)).getLastFocusEdit().setText("Pack the tent and two maps.");

        Ui.click(editor, R.id.note_top_bar_menu_iv);
        Ui.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.note_export_rl));
        Ui.click(Ui.dialog().findViewById(R.id.note_share_image_ll));
        // This is the intent of the screen started by the share-image choice; its image_path extra
        // is read further down.
        Intent shown = Ui.waitForStart();

        NoteImageDisplayActivity display = Ui.open(NoteImageDisplayActivity.class, shown);
        SubsamplingScaleImageView image = display.findViewById(R.id.note_image_display_iv);
        // The view loads its tiles as it draws: frames are drawn until it is ready, then one is looked at.
        Bitmap frame = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        assertTrue(Ui.await(() -> {
            image.draw(new Canvas(frame));
            return image.isReady();
        }));
        // One more draw after isReady, so the frame checked below holds the loaded tiles rather
        // than an earlier partial frame.
        image.draw(new Canvas(frame));
        // getSWidth is the width of the source image, so the exported image is 640 pixels wide
        // whatever the view's own size.
        assertEquals(640, image.getSWidth());
        assertTrue(darkPixels(frame) > 20);
        String path = shown.getStringExtra("image_path");
        assertNotNull(BitmapFactory.decodeFile(path));

        Ui.click(display, R.id.iv_share);
        // The action row: save, then more.
        Ui.click(Ui.item(Ui.dialog().findViewById(R.id.action_share_rv), 0));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_save_image_successful), Ui.toast());
        // The media store was installed fresh at the start, so exactly one entry means the save
        // added one image.
        assertEquals(1, media.imagePaths().size());
    }
}
