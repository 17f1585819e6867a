/*
 * Robolectric tests of the avatar clip flow. A bare activity calls ImagePicker.openClipImage, and
 * the clip screen then starts the image selector for a result. Each test hands that result back
 * itself, because shadowed activities do not deliver results to one another. setUp prepares a
 * signed-in user, a fake media store holding one magenta image, and storage permission, so the
 * clipped file's centre can be checked for that colour. One test picks an image and confirms it,
 * and the other cancels the selector.
 */
package com.prinotra.alphanote.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.SignIn;
import com.prinotra.alphanote.Ui;
import com.prinotra.alphanote.activity.ClipImageActivity;
import com.prinotra.alphanote.activity.ImageSelectorActivity;
import com.prinotra.alphanote.util.ImagePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

/** Clipping an avatar: one image picked from the device, cut to the square frame. */
@RunWith(RobolectricTestRunner.class)
public class ClipImageTest {
    private Activity caller;

    @Before
    public void setUp() throws Exception {
        SignIn.signIn("clip-owner");
        // The store must be in place before the selector queries it. The image's path is not kept,
        // because the test reaches the image through the selector's grid.
        DeviceMedia media = DeviceMedia.install();
        media.addImage("DCIM/Camera", "face.png", Color.MAGENTA);
        Ui.allowStorage();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void clipsAPickedImageToASquare() throws Exception {
        ImagePicker.openClipImage(caller, 3);
        ClipImageActivity clip = Ui.open(ClipImageActivity.class);
        // It opens the picker for one image at once.
        ShadowActivity.IntentForResult pick = shadowOf(clip).getNextStartedActivityForResult();
        ImageSelectorActivity picker = Ui.open(ImageSelectorActivity.class, pick.intent);
        RecyclerView grid = picker.findViewById(R.id.rv_image);
        // The grid is filled after the selector opens, so reading it at once could find it empty.
        // The wait ends when the adapter reports two items.
        assertTrue(Ui.await(() -> grid.getAdapter().getItemCount() == 2));
        // Ticks the first grid item's select box, then confirms the selection.
        Ui.item(picker.findViewById(R.id.rv_image), 0).findViewById(R.id.iv_select).performClick();
        picker.findViewById(R.id.tv_confirm).performClick();
        // Passes the selector's own result code and intent back under the original request, as the
        // platform would when the selector finishes.
        shadowOf(clip).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Clipping can only be confirmed once the chosen picture is drawn in the clip view.
        assertTrue(Ui.await(() -> ((ImageView) clip.findViewById(R.id.clip_image_view)).getDrawable() != null));

        clip.findViewById(R.id.btn_confirm).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        ArrayList<String> paths = shadowOf(clip).getResultIntent().getStringArrayListExtra(ImagePicker.SELECT_RESULT);
        Bitmap clipped = BitmapFactory.decodeFile(paths.get(0));
        // The 40 x 30 source is wider than it is tall, so equal sides show that the saved result
        // was cut to the frame.
        assertEquals(clipped.getWidth(), clipped.getHeight());
        int centre = clipped.getPixel(clipped.getWidth() / 2, clipped.getHeight() / 2);
        // Magenta has full red and blue and no green, so these ranges pick it out. The pixel's hex
        // value is the failure message.
        assertTrue(Integer.toHexString(centre), Color.red(centre) > 200 && Color.green(centre) < 50 && Color.blue(centre) > 200);
    }

    @Test
    public void closesWhenNothingIsPicked() throws Exception {
        ImagePicker.openClipImage(caller, 3);
        ClipImageActivity clip = Ui.open(ClipImageActivity.class);
        ShadowActivity.IntentForResult pick = shadowOf(clip).getNextStartedActivityForResult();
        // A cancelled selector with no data, as when the user backs out. The clip screen must
        // finish and pass the cancel on to its caller.
        shadowOf(clip).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertTrue(clip.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(clip).getResultCode());
    }
}
