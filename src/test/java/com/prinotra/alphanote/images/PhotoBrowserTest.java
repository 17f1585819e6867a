/*
 * Opens the photo browser on three images added to the device media store and checks its page
 * counter, its paging buttons and saving the current photo. setUp builds the list and a bare
 * launching Activity. open passes the list and the current path to launch and returns the started
 * browser.
 */
package com.prinotra.alphanote.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.SignIn;
import com.prinotra.alphanote.Ui;
import com.prinotra.alphanote.activity.PhotoBrowserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** Browsing a post's photos: paging with the counter and saving one to the gallery. */
@RunWith(RobolectricTestRunner.class)
public class PhotoBrowserTest {
    private DeviceMedia media;
    private Activity caller;
    private ArrayList<String> photos;

    @Before
    public void setUp() throws Exception {
        SignIn.signIn("photo-browser");
        media = DeviceMedia.install();
        // Red, green and blue images make each one recognisable by colour when a saved copy is
        // decoded.
        photos = new ArrayList<>(Arrays.asList(media.addImage("post", "a.png", Color.RED),
                media.addImage("post", "b.png", Color.GREEN), media.addImage("post", "c.png", Color.BLUE)));
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private PhotoBrowserActivity open(ArrayList<String> urls, String current) throws InterruptedException {
        PhotoBrowserActivity.launch(caller, urls, current);
        return Ui.open(PhotoBrowserActivity.class);
    }

    @Test
    public void pagesThroughThePhotosAndSavesOne() throws Exception {
        PhotoBrowserActivity browser = open(photos, photos.get(1));
        assertEquals("2/3", Ui.text(browser, R.id.photo_num_tv));
        Ui.click(browser, R.id.next_iv);
        assertEquals("3/3", Ui.text(browser, R.id.photo_num_tv));
        // A second next on the last photo keeps 3/3, so paging stops at the end rather than
        // wrapping around.
        Ui.click(browser, R.id.next_iv);
        assertEquals("3/3", Ui.text(browser, R.id.photo_num_tv));

        Ui.click(browser, R.id.share_btn);
        Ui.dialog().findViewById(R.id.share_save_image_rl).performClick();

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_save_image_successful), Ui.toast());
        // setUp added three images, so a fourth entry is the saved copy. Its blue first pixel
        // shows that the saved photo is c.png, the one shown at 3/3.
        assertEquals(4, media.imagePaths().size());
        int saved = BitmapFactory.decodeFile(media.imagePaths().get(3)).getPixel(0, 0);
        assertTrue(Integer.toHexString(saved), Color.blue(saved) > 200 && Color.red(saved) < 50);
    }

    @Test
    public void oneUnknownPhotoShowsWithoutPaging() throws Exception {
        // The current path is not in the one-item list, yet the counter reads 1/1 and the paging
        // row is hidden.
        PhotoBrowserActivity browser = open(new ArrayList<>(photos.subList(0, 1)), "elsewhere.png");
        assertEquals("1/1", Ui.text(browser, R.id.photo_num_tv));
        assertEquals(View.GONE, browser.findViewById(R.id.rl_next_and_before).getVisibility());
    }
}
