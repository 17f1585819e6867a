/*
 * Drives the image picker end to end under Robolectric. setUp fills a fresh device media store
 * with three images in two folders, and openPicker starts the picker with storage granted. Each
 * test clicks through the picker, the folder list, the preview or the camera tile. Where one
 * screen answers another, the test hands the result back with receiveResult, and the outcome is
 * read from the picker's result code and its result intent.
 */
package com.prinotra.alphanote.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.SignIn;
import com.prinotra.alphanote.Ui;
import com.prinotra.alphanote.activity.FolderListActivity;
import com.prinotra.alphanote.activity.ImageSelectorActivity;
import com.prinotra.alphanote.activity.PreviewActivity;
import com.prinotra.alphanote.util.ImagePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** Picking images from the device's folders: the grid, the folder list, the preview and the camera tile. */
@RunWith(RobolectricTestRunner.class)
public class ImageSelectorTest {
    private Activity caller;
    private String camera1;
    private String camera2;
    private String screenshot;

    @Before
    public void setUp() throws Exception {
        SignIn.signIn("picker");
        // The order of these adds matches the grid the tests rely on: camera1 is at position 0,
        // the screenshot at 1, camera2 at 2, and the camera tile follows at 3.
        DeviceMedia media = DeviceMedia.install();
        camera1 = media.addImage("DCIM/Camera", "one.png", Color.RED);
        screenshot = media.addImage("Pictures/Screenshots", "shot.png", Color.GREEN);
        camera2 = media.addImage("DCIM/Camera", "two.png", Color.BLUE);
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Storage is granted first so the picker lists images at once instead of asking for
     * permission. The value 7 is the request code passed on with the single-choice flag and the
     * limit. The await holds every test until the header shows the all-images label, and fails the
     * test if it never does.
     */
    private ImageSelectorActivity openPicker(boolean single, int max) throws InterruptedException {
        Ui.allowStorage();
        ImagePicker.openImageSelectorWithOptions(caller, 7, single, max);
        ImageSelectorActivity picker = Ui.open(ImageSelectorActivity.class);
        assertTrue(Ui.await(() -> "全部图片".equals(Ui.text(picker, R.id.tv_folder_name))));
        return picker;
    }

    /**
     * Returns the item view at an adapter position of the grid. Clicking its iv_select child
     * toggles selection, while clicking the whole cell opens the preview.
     */
    private static View cell(Activity picker, int position) {
        return Ui.item(picker.findViewById(R.id.rv_image), position);
    }

    @Test
    public void picksImagesOfAllFolders() throws Exception {
        ImageSelectorActivity picker = openPicker(false, 9);
        RecyclerView grid = picker.findViewById(R.id.rv_image);
        // Every image and, last, the camera tile.
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("全部图片", Ui.text(picker, R.id.tv_folder_name));
        // Positions 0 and 2 are the two Camera images, so the confirm label counts 2 chosen
        // against the limit of 9.
        cell(picker, 0).findViewById(R.id.iv_select).performClick();
        cell(picker, 2).findViewById(R.id.iv_select).performClick();
        assertEquals("完成(2/9)", Ui.text(picker, R.id.tv_confirm));

        picker.findViewById(R.id.tv_confirm).performClick();

        ShadowActivity result = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        // The list is camera1 then camera2, which is both their grid order and the order they were
        // selected in.
        assertEquals(Arrays.asList(camera1, camera2), result.getResultIntent().getStringArrayListExtra(ImagePicker.SELECT_RESULT));
    }

    @Test
    public void showsOneFolderChosenInTheFolderList() throws Exception {
        ImageSelectorActivity picker = openPicker(false, 9);
        picker.findViewById(R.id.tv_folder_name).performClick();
        // Clicking the header starts the folder list for a result; the shadow records that start
        // so its intent can open FolderListActivity here.
        ShadowActivity.IntentForResult forResult = shadowOf(picker).getNextStartedActivityForResult();
        FolderListActivity folders = Ui.open(FolderListActivity.class, forResult.intent);
        // All images, then Camera and Screenshots, each with its count.
        assertEquals(3, ((RecyclerView) folders.findViewById(R.id.rv_activity_folder)).getAdapter().getItemCount());
        View screenshots = Ui.item(folders.findViewById(R.id.rv_activity_folder), 2);
        assertEquals("Screenshots", Ui.text(screenshots, R.id.tv_folder_name));
        assertEquals("1张", Ui.text(screenshots, R.id.tv_folder_size));

        screenshots.performClick();
        // Clicking a row sets the folder list's result, and receiveResult passes its code and
        // intent to the picker's onActivityResult.
        shadowOf(picker).receiveResult(forResult.intent, shadowOf(folders).getResultCode(), shadowOf(folders).getResultIntent());

        assertEquals("Screenshots", Ui.text(picker, R.id.tv_folder_name));
        // Other folders show their images only, no camera tile.
        assertEquals(1, ((RecyclerView) picker.findViewById(R.id.rv_image)).getAdapter().getItemCount());
        cell(picker, 0).findViewById(R.id.iv_select).performClick();
        picker.findViewById(R.id.tv_confirm).performClick();
        assertEquals(Arrays.asList(screenshot), shadowOf(picker).getResultIntent().getStringArrayListExtra(ImagePicker.SELECT_RESULT));
    }

    @Test
    public void selectsInThePreviewAndSendsFromThere() throws Exception {
        ImageSelectorActivity picker = openPicker(false, 9);
        // Clicking the whole cell at position 1, the screenshot, opens the preview, so the
        // indicator reads 2/3.
        cell(picker, 1).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(picker).getNextStartedActivityForResult();
        PreviewActivity preview = Ui.open(PreviewActivity.class, forResult.intent);
        assertEquals("2/3", Ui.text(preview, R.id.tv_indicator));
        assertFalse(preview.findViewById(R.id.tv_confirm).isEnabled());

        preview.findViewById(R.id.tv_select).performClick();
        assertEquals("完成(1/9)", Ui.text(preview, R.id.tv_confirm));
        preview.findViewById(R.id.tv_confirm).performClick();
        shadowOf(picker).receiveResult(forResult.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());

        // Confirming in the preview makes the picker finish with the list, with no second confirm
        // on the grid.
        assertTrue(picker.isFinishing());
        assertEquals(Arrays.asList(screenshot), shadowOf(picker).getResultIntent().getStringArrayListExtra(ImagePicker.SELECT_RESULT));
    }

    @Test
    public void refusesMoreThanTheLimitAndReplacesInSingleMode() throws Exception {
        ImageSelectorActivity limited = openPicker(false, 2);
        for (int i = 0; i < 3; i++) {
            // The third click, on camera2, is refused: the count stays at the limit of 2 and the
            // limit toast appears.
            cell(limited, i).findViewById(R.id.iv_select).performClick();
        }
        assertEquals("完成(2/2)", Ui.text(limited, R.id.tv_confirm));
        assertEquals(string(R.string.toast_pick_up_image_num_limit), Ui.toast());

        ImageSelectorActivity single = openPicker(true, 1);
        cell(single, 0).findViewById(R.id.iv_select).performClick();
        // In single mode the second selection replaces the first, so only the screenshot at
        // position 1 is returned.
        cell(single, 1).findViewById(R.id.iv_select).performClick();
        single.findViewById(R.id.tv_confirm).performClick();
        assertEquals(Arrays.asList(screenshot), shadowOf(single).getResultIntent().getStringArrayListExtra(ImagePicker.SELECT_RESULT));
    }

    @Test
    public void asksForStorageBeforeListingImages() throws Exception {
        ImagePicker.openImageSelector(caller, 7);
        ImageSelectorActivity picker = Ui.open(ImageSelectorActivity.class);
        RecyclerView grid = picker.findViewById(R.id.rv_image);
        // Without storage only one item is listed, so none of the three images has been loaded.
        assertEquals(1, grid.getAdapter().getItemCount());
        assertTrue(Arrays.asList(shadowOf(picker).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_EXTERNAL_STORAGE));

        Ui.allowStorage();
        // Both grant results are 0, PackageManager.PERMISSION_GRANTED, and afterwards the grid
        // reloads to three images plus the camera tile.
        picker.onRequestPermissionsResult(256, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{0, 0});
        assertTrue(Ui.await(() -> grid.getAdapter().getItemCount() == 4));
    }

    @Test
    public void takesAPhotoWithTheCameraApp() throws Exception {
        ImageSelectorActivity picker = openPicker(false, 9);
        // Without the camera permission the tile asks for it first.
        cell(picker, 3).findViewById(R.id.iv_camera).performClick();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(shadowOf(picker).getLastRequestedPermission().requestedPermissions));
        // Under Robolectric a permission request appears as a started activity with this action,
        // which shows the camera app was not launched.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(picker).getNextStartedActivityForResult().intent.getAction());

        // Passing CAMERA here grants it, so the second click on the tile goes on to start the
        // camera app.
        Ui.allowStorage(Manifest.permission.CAMERA);
        cell(picker, 3).findViewById(R.id.iv_camera).performClick();

        // The camera app is asked to write its photo to a new file of the app; here none answers
        // but the result it would give.
        ShadowActivity.IntentForResult capture = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertTrue(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString().endsWith(".jpg"));
        // The reply intent is empty, so the returned path can only come from the output file the
        // picker chose before starting the camera.
        shadowOf(picker).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());

        // 153 is the code the picker finishes with after a capture, unlike the RESULT_OK of a
        // selection; the path travels in CAPTURE_RESULT.
        assertEquals(153, shadowOf(picker).getResultCode());
        String path = shadowOf(picker).getResultIntent().getStringExtra(ImagePicker.CAPTURE_RESULT);
        assertTrue(path, path.contains("take_photo") && path.endsWith(".jpg"));
    }

    private static String string(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }
}
