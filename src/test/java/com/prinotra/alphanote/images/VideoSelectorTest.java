/*
 * Exercises the video picker against three videos in two device folders. One test goes from the
 * article editor through the grid and the preview back into the article; the other switches the
 * grid to one folder. Results are handed back with receiveResult, each from the screen that
 * finished to the one that started it, so the calls run preview to selector, then selector to
 * article.
 */
package com.prinotra.alphanote.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.VideoView;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.SignIn;
import com.prinotra.alphanote.Ui;
import com.prinotra.alphanote.activity.EditArticleActivity;
import com.prinotra.alphanote.activity.VideoFolderListActivity;
import com.prinotra.alphanote.activity.VideoSelectorActivity;
import com.prinotra.alphanote.activity.VideoSelectorPreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Picking a video of the device for an article: the grid, the folder list and the preview. */
@RunWith(RobolectricTestRunner.class)
public class VideoSelectorTest {
    /**
     * These are the paths from addVideo, compared with what the player plays and what the selector
     * passes on.
     */
    private String trip;
    private String clip;

    @Before
    public void setUp() throws Exception {
        SignIn.signIn("video-picker");
        DeviceMedia media = DeviceMedia.install();
        trip = media.addVideo("DCIM/Camera", "trip.mp4", 65000);
        media.addVideo("DCIM/Camera", "old.avi", 5000);
        clip = media.addVideo("Movies", "clip.mp4", 3000);
        Ui.allowStorage();
    }

    @Test
    public void picksAVideoIntoAnArticle() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        EditArticleActivity.start(caller);
        EditArticleActivity article = Ui.open(EditArticleActivity.class);
        Ui.click(article, R.id.toolbar_add_iv);
        // toolbar_add_iv is clicked first, then toolbar_video_iv starts the selector for a result,
        // which the shadow records.
        Ui.click(article, R.id.toolbar_video_iv);
        ShadowActivity.IntentForResult pick = shadowOf(article).getNextStartedActivityForResult();
        VideoSelectorActivity selector = Ui.open(VideoSelectorActivity.class, pick.intent);
        RecyclerView grid = selector.findViewById(R.id.rv_video);
        // AVI files are left out.
        assertTrue(Ui.await(() -> grid.getAdapter().getItemCount() == 2));
        // Position 0 shows a duration of one minute and five seconds, matching trip's 65000 from
        // setUp, so that cell is trip.
        assertEquals("01分05秒", Ui.text(Ui.item(selector.findViewById(R.id.rv_video), 0), R.id.video_select_time));

        Ui.click(Ui.item(selector.findViewById(R.id.rv_video), 0));
        ShadowActivity.IntentForResult preview = shadowOf(selector).getNextStartedActivityForResult();
        VideoSelectorPreviewActivity player = Ui.open(VideoSelectorPreviewActivity.class, preview.intent);
        // Clicking the video frame starts playback, and the shadow records the path given to the
        // VideoView, which must be trip's.
        Ui.click(player, R.id.fl_video);
        assertEquals(trip, shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoPath());
        Ui.click(player, R.id.tv_confirm);
        shadowOf(selector).receiveResult(preview.intent, shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());
        // 55 is the code the selector finishes with once the preview confirms; that code and the
        // selector's intent then go to the article.
        assertEquals(55, shadowOf(selector).getResultCode());
        shadowOf(article).receiveResult(pick.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());

        RecyclerView contents = article.findViewById(R.id.edit_article_content_rv);
        assertEquals(1, contents.getAdapter().getItemCount());
        // The article gains one content row, and its visible video icon marks it as a video entry.
        assertEquals(View.VISIBLE, Ui.item(article.findViewById(R.id.edit_article_content_rv), 0).findViewById(R.id.content_video_iv).getVisibility());
    }

    @Test
    public void showsOneFolderChosenInTheFolderList() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Started directly with 1 rather than from the article, so only the selector and its
        // folder list take part.
        VideoSelectorActivity.start(caller, 1);
        VideoSelectorActivity selector = Ui.open(VideoSelectorActivity.class);
        RecyclerView grid = selector.findViewById(R.id.rv_video);
        assertTrue(Ui.await(() -> grid.getAdapter().getItemCount() == 2));

        Ui.click(selector, R.id.tv_folder_name);
        ShadowActivity.IntentForResult forResult = shadowOf(selector).getNextStartedActivityForResult();
        VideoFolderListActivity folders = Ui.open(VideoFolderListActivity.class, forResult.intent);
        View movies = Ui.item(folders.findViewById(R.id.rv_activity_folder), 2);
        assertEquals("Movies", Ui.text(movies, R.id.tv_folder_name));
        Ui.click(movies);
        shadowOf(selector).receiveResult(forResult.intent, shadowOf(folders).getResultCode(), shadowOf(folders).getResultIntent());

        assertEquals("Movies", Ui.text(selector, R.id.tv_folder_name));
        // The same RecyclerView now lists only clip, the one video in Movies.
        assertEquals(1, grid.getAdapter().getItemCount());
        Ui.click(Ui.item(selector.findViewById(R.id.rv_video), 0));
        // Clicking a cell starts the preview with the path in EXTRA_VIDEO_PATH, which here must be
        // clip's.
        assertEquals(clip, shadowOf(selector).getNextStartedActivityForResult().intent.getStringExtra(VideoSelectorActivity.EXTRA_VIDEO_PATH));
    }
}
