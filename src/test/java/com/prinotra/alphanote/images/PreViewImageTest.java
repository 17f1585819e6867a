/*
 * Opens the search-result preview on two images from the device media store, the first carrying
 * one found-text box. It checks that the box is painted onto the shown bitmap and that the second
 * page can be saved. hit wraps a path and its boxes into a SearchImageContent, and after start10
 * with 0 the title reads 1/2.
 */
package com.prinotra.alphanote.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.SignIn;
import com.prinotra.alphanote.Ui;
import com.prinotra.alphanote.activity.PreViewImageActivity;
import com.prinotra.alphanote.entity.SearchImage;
import com.prinotra.alphanote.entity.SearchImageContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Viewing the images an image search found, with the found text marked on them. */
@RunWith(RobolectricTestRunner.class)
public class PreViewImageTest {

    /**
     * Wraps the varargs boxes in a new ArrayList; with none given, as for page2, the list is
     * empty.
     */
    private static SearchImageContent hit(String path, SearchImage.Content... boxes) {
        SearchImageContent content = new SearchImageContent();
        content.setPath(path);
        content.setContentList(new ArrayList<>(java.util.Arrays.asList(boxes)));
        return content;
    }

    @Test
    public void marksTheFoundTextAndSavesAnImage() throws Exception {
        SignIn.signIn("image-searcher");
        DeviceMedia media = DeviceMedia.install();
        SearchImage.Content box = new SearchImage.Content();
        box.setLeft(2);
        box.setTop(15);
        box.setWidth(30);
        // The box spans x from 2 to 32 and y from 15 to 25, so pixel (3, 16) lies inside it and
        // pixel (1, 1) outside, where the page keeps its exact red.
        box.setHeight(10);
        box.setText("AB");
        List<SearchImageContent> hits = new ArrayList<>();
        hits.add(hit(media.addImage("scan", "page1.png", Color.RED), box));
        hits.add(hit(media.addImage("scan", "page2.png", Color.BLUE)));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        PreViewImageActivity.start10(caller, 0, hits);
        PreViewImageActivity preview = Ui.open(PreViewImageActivity.class);
        PhotoView first = (PhotoView) ((ViewGroup) preview.findViewById(R.id.photoView_viewPager)).getChildAt(0);
        assertTrue(Ui.await(() -> first.getDrawable() != null));

        assertEquals("1/2", Ui.text(preview, R.id.top_bar_title_view));
        Bitmap page = ((BitmapDrawable) first.getDrawable()).getBitmap();
        assertEquals(Color.RED, page.getPixel(1, 1));
        int marked = page.getPixel(3, 16);
        // A plain red pixel has green 0, so green above 30 with red still high shows the mark was
        // blended over the page there.
        assertTrue(Integer.toHexString(marked), Color.red(marked) > 200 && Color.green(marked) > 30);

        Ui.click(preview, R.id.next_iv);
        assertEquals("2/2", Ui.text(preview, R.id.top_bar_title_view));
        Ui.click(preview, R.id.top_bar_share_iv);
        Ui.dialog().findViewById(R.id.share_save_image_rl).performClick();
        // Two images were added, so a third media entry is the saved page; the test waits for it
        // rather than checking at once.
        assertTrue(Ui.await(() -> media.imagePaths().size() == 3));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_save_image_successful), Ui.toast());
    }
}
