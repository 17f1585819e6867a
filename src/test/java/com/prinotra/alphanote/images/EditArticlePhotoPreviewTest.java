/*
 * Drives the article photo preview screen under Robolectric, with media files registered in the
 * simulated device store through DeviceMedia. The first test moves from a picture to a video. It
 * saves the picture through the share dialog, so the store then holds two images, and follows the
 * video's play button into the single-video player. There it hands the player a prepared
 * MediaPlayer, checks that the loading dialog closes, and checks that the close button finishes
 * the screen. The second test gives a picture only an unreachable web address and waits for the
 * saving dialog to close once the download fails.
 */
package com.prinotra.alphanote.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.SignIn;
import com.prinotra.alphanote.Ui;
import com.prinotra.alphanote.activity.EditArticlePhotoPreviewActivity;
import com.prinotra.alphanote.activity.SingleVideoPreviewActivity;
import com.prinotra.alphanote.entity.Content;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Previewing an article's pictures and videos while it is written: paging, saving a picture, playing a video. */
@RunWith(RobolectricTestRunner.class)
public class EditArticlePhotoPreviewTest {

    @Test
    public void pagesSavesAPictureAndPlaysAVideo() throws Exception {
        SignIn.signIn("article-writer");
        DeviceMedia media = DeviceMedia.install();
        // The path is kept because the player screen is later checked to load exactly this file.
        String video = media.addVideo("Movies", "walk.mp4", 4000);
        List<Content> contents = new ArrayList<>();
        contents.add(new Content(media.addImage("DCIM", "view.png", Color.CYAN), Content.CONTENT_TYPE_IMAGE));
        contents.add(new Content(video, Content.CONTENT_TYPE_VIDEO));
        // A plain activity, built through the full Robolectric lifecycle, serves only as the
        // caller that start2 launches the preview from.
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();

        // Index 0 opens the preview on the first of the two items, so the page counter reads
        // "1/2".
        EditArticlePhotoPreviewActivity.start2(editor, contents, 0);
        EditArticlePhotoPreviewActivity preview = Ui.open(EditArticlePhotoPreviewActivity.class);
        assertEquals("1/2", Ui.text(preview, R.id.photo_num_tv));
        Ui.click(preview, R.id.share_btn);
        Ui.dialog().findViewById(R.id.share_save_image_rl).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_save_image_successful), Ui.toast());
        // One image was registered above, and saving the shown picture through the dialog adds a
        // second one.
        assertEquals(2, media.imagePaths().size());

        Ui.click(preview, R.id.next_iv);
        assertEquals("2/2", Ui.text(preview, R.id.photo_num_tv));
        // On the video page the share button is hidden, so saving is offered only for pictures.
        assertEquals(View.GONE, preview.findViewById(R.id.share_btn).getVisibility());
        // Child 1 of the pager is taken as the video page, which assumes the pager has laid out
        // both pages as children.
        View videoPage = ((ViewGroup) preview.findViewById(R.id.photo_viewpager)).getChildAt(1);
        Ui.click(videoPage.findViewById(R.id.iv_player));

        SingleVideoPreviewActivity player = Ui.open(SingleVideoPreviewActivity.class);
        VideoView videoView = player.findViewById(R.id.video_view);
        assertEquals(video, shadowOf(videoView).getVideoPath());
        // This dialog stays up while the video is loading, until the player reports itself
        // prepared.
        assertTrue(Ui.dialog().isShowing());
        // What the platform's player does once the file is open: it reports itself prepared.
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(video);
        mediaPlayer.prepare();
        // Calling the listener the activity registered on the VideoView runs its prepared
        // handling, which must start playback and dismiss the dialog.
        shadowOf(videoView).getOnPreparedListener().onPrepared(mediaPlayer);
        assertTrue(mediaPlayer.isPlaying());
        assertFalse(Ui.dialog().isShowing());
        Ui.click(player, R.id.iv_close);
        assertTrue(player.isFinishing());
    }

    @Test
    public void aPictureThatCannotBeDownloadedClosesTheSavingDialog() throws Exception {
        SignIn.signIn("article-saver");
        Ui.allowStorage();
        List<Content> contents = new ArrayList<>();
        // Only on the web, at an address nothing answers.
        contents.add(new Content(null, Content.CONTENT_TYPE_IMAGE, "http://localhost:1/view.jpg", null, null));
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();

        EditArticlePhotoPreviewActivity.start2(editor, contents, 0);
        EditArticlePhotoPreviewActivity preview = Ui.open(EditArticlePhotoPreviewActivity.class);
        View picture = ((ViewGroup) preview.findViewById(R.id.photo_viewpager)).getChildAt(0);
        // The save option here comes from a long press on the picture's page rather than from the
        // share button.
        picture.performLongClick();
        Ui.tapInDialog("保存图片");
        Dialog saving = Ui.dialog();
        // The dialog must close once the download fails rather than stay up, and await reports
        // whether that happened.
        assertTrue(Ui.await(() -> !saving.isShowing()));
    }
}
