/*
 * Builds a scan folder with one page and checks that the page opens full screen and saves to the
 * gallery. The page is a yellow bitmap written into the folder's directory and then imported into
 * the folder by id. The folder list opened for that id has one row, which opens ImageActivity for
 * a result. The first fragment there must be an ImageFragment for the same file, and saving goes
 * through the third share item.
 */
package com.prinotra.alphanote.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.SignIn;
import com.prinotra.alphanote.Ui;
import com.prinotra.alphanote.activity.ImageActivity;
import com.prinotra.alphanote.activity.ScanFolderListActivity;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.entity.FilterType;
import com.prinotra.alphanote.fragment.ImageFragment;
import com.prinotra.alphanote.util.BitmapUtils;
import com.prinotra.alphanote.util.ScanDirDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** A page of a scan folder shown full screen (ImageFragment in ImageActivity) and saved through the share sheet. */
@RunWith(RobolectricTestRunner.class)
public class ScanImageViewerTest {

    @Test
    public void showsAScannedPageAndSavesItToTheGallery() throws Exception {
        SignIn.signIn("page-viewer");
        DeviceMedia media = DeviceMedia.install();
        Ui.allowStorage();
        ScanDirArchive folder = ScanDirDao.createArchiveForFileWithName(null, Constants.listModeDefault, "receipts", "Receipts");
        // Creates the folder's directory so that saveCroppedBitmapToDir can write the page into
        // it.
        new File(folder.getPath()).mkdirs();
        Bitmap page = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.YELLOW);
        String path = BitmapUtils.saveCroppedBitmapToDir(page, folder.getPath(), 1500000000000L, FilterType.SOURCE, 90).getLocalPath();
        // importLocalFileToDir ties the written file to the folder's id, so the list opened for
        // that id has one page to show.
        ScanDirDao.importLocalFileToDir(new File(path), folder.getDirId());

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ScanFolderListActivity.start(caller, folder.getDirId());
        ScanFolderListActivity list = Ui.open(ScanFolderListActivity.class);
        RecyclerView pages = list.findViewById(R.id.scan_folder_recyclerview);
        assertTrue(Ui.await(() -> pages.getAdapter().getItemCount() == 1));
        Ui.click(Ui.item(list.findViewById(R.id.scan_folder_recyclerview), 0));
        ImageActivity viewer = Ui.open(ImageActivity.class, shadowOf(list).getNextStartedActivityForResult().intent);

        ImageFragment shown = (ImageFragment) viewer.getSupportFragmentManager().getFragments().get(0);
        // The fragment holds the path saved above, which shows the clicked row opened this page.
        assertEquals(path, shown.getFileItem().getLocalPath());
        assertTrue(Ui.await(() -> shown.getPhotoView().getDrawable() != null));

        Ui.click(viewer, R.id.toolbar_share_layout);
        // The action row: recognise, make a PDF, save.
        Ui.click(Ui.item(Ui.dialog().findViewById(R.id.action_share_rv), 2));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_save_image_successful), Ui.toast());
        // After the save, the fresh media store holds exactly one image, the copied page.
        assertEquals(1, media.imagePaths().size());
    }
}
