/*
 * Covers the scan tab under Robolectric: creating folders from imported photos, syncing them and
 * pulling them back, deleting folders, the table-mode lists the scan screen saves, and refusing
 * GIF input. Each test signs in, then opens ScanActivity from the create button or calls
 * ScanSteps.scanFolder. It checks both the on-screen RecyclerView adapters and the rows read
 * through ScanDirDao. Sync and pull-to-refresh finish asynchronously, so their outcomes are polled
 * with Ui.await before they are asserted. deleteFirstFolder wraps the long-press delete menu used
 * by the delete test.
 */
package com.prinotra.alphanote.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.Ui;
import com.prinotra.alphanote.activity.MainActivity;
import com.prinotra.alphanote.activity.ScanActivity;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.db.ScanDirImage;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.ScanDirDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Scanning pages into folders on the scan tab, and their sync with the server. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /**
     * Runs before every test with the camera permission, ahead of opening the scan screen.
     */
    @Before
    public void allowCameraAndStorage() {
        Ui.allowStorage(Manifest.permission.CAMERA);
    }

    @Test
    public void scanningPicturesMakesAFolderOnTheScanTab() throws Exception {
        MainActivity main = Ui.signInToMainScreen("scan-pages");
        Ui.click(main, R.id.create_ocr_iv);
        ScanActivity scan = Ui.open(ScanActivity.class);
        // Before any page is imported, the done button is hidden.
        assertEquals(View.GONE, scan.findViewById(R.id.scan_done_img).getVisibility());

        ScanSteps.importPhotos(scan, ScanSteps.photo("a", "Page one"), ScanSteps.photo("b", "Page two"));
        RecyclerView pages = scan.findViewById(R.id.scan_temp_recyclerview);
        assertEquals(2, pages.getAdapter().getItemCount());
        // a finished page shows its tile without the processing overlay; the buttons show images
        View tile = Ui.item(pages, 0);
        assertEquals(View.VISIBLE, tile.getVisibility());
        assertEquals(View.GONE, tile.findViewById(R.id.frameLayout).getVisibility());
        for (int button : new int[]{R.id.scan_select_img, R.id.scan_capture_img, R.id.scan_done_img}) {
            assertNotNull(((ImageButton) scan.findViewById(button)).getDrawable());
        }
        // Done closes the scan screen; the new folder then reaches the main tab's list
        // asynchronously.
        Ui.click(scan, R.id.scan_done_img);
        assertTrue(scan.isFinishing());

        RecyclerView folders = main.findViewById(R.id.scan_local_recyclerview);
        assertTrue(Ui.await(() -> folders.getAdapter().getItemCount() == 1));
        // One folder of two pages means one archive row holding two image rows, and the first
        // image's file must exist on disk.
        List<ScanDirArchive> archives = ScanDirDao.listArchives();
        assertEquals(1, archives.size());
        List<ScanDirImage> images = ScanDirDao.listImagesByDirId(archives.get(0).getDirId());
        assertEquals(2, images.size());
        assertTrue(new File(images.get(0).getLocalPath()).exists());
    }

    @Test
    public void aScannedFolderSyncsToTheServerAndComesBackOnAnotherDevice() throws Exception {
        MainActivity main = Ui.signInToMainScreen("scan-sync");
        ScanSteps.scanFolder(main, ScanSteps.photo("c", "Synced page"));
        ScanSteps.runSync();
        assertTrue(Ui.await(() -> ScanDirDao.listArchives().get(0).isSync()));
        ScanDirArchive synced = ScanDirDao.listArchives().get(0);
        assertFalse(synced.getDirId().startsWith("_"));
        String dirName = synced.getDirName();

        // another device: nothing of the folder here, then the user pulls the scan list down
        ScanDirDao.deleteArchiveByDirId(synced.getDirId());
        assertEquals(0, ScanDirDao.listArchives().size());
        View list = main.findViewById(R.id.scan_list_prl);
        // Dragging the list down starts the refresh that downloads the server's folders into the
        // now-empty database.
        Ui.pull(list, 10, 800);
        // on a mobile network the app asks before it downloads
        Ui.click(main, R.id.button_continue);
        RecyclerView folders = main.findViewById(R.id.scan_local_recyclerview);
        // Waits until both the archive and its single image are back locally, then checks that the
        // directory name matches the one kept before the local delete.
        assertTrue(Ui.await(() -> ScanDirDao.listArchives().size() == 1
                && ScanDirDao.listImagesByDirId(ScanDirDao.listArchives().get(0).getDirId()).size() == 1));
        assertEquals(dirName, ScanDirDao.listArchives().get(0).getDirName());
        assertTrue(Ui.await(() -> folders.getAdapter().getItemCount() == 1));
        // The tile title shows the archive's show name, not its directory name.
        assertEquals(synced.getShowName(), Ui.text(Ui.item(folders, 0), R.id.scan_local_title));
    }

    @Test
    public void aFolderIsDeletedFromTheScanTabOnlyOnceSynced() throws Exception {
        MainActivity main = Ui.signInToMainScreen("scan-delete");
        ScanSteps.scanFolder(main, ScanSteps.photo("d", "Old page"));
        RecyclerView folders = main.findViewById(R.id.scan_local_recyclerview);
        assertTrue(Ui.await(() -> folders.getAdapter().getItemCount() == 1));

        // Before sync, confirming with 确定 leaves the archive in place, so one row still exists.
        deleteFirstFolder(folders);
        Ui.tapInDialog("确定");
        assertEquals(1, ScanDirDao.listArchives().size());

        ScanSteps.runSync();
        assertTrue(Ui.await(() -> ScanDirDao.listArchives().get(0).isSync()));
        // After the sync, the list is refreshed and given two seconds to settle before the second
        // delete attempt.
        Ui.pull(main.findViewById(R.id.scan_list_prl), 10, 800);
        Ui.click(main, R.id.button_continue);
        Ui.settle(2000);
        deleteFirstFolder(folders);
        // Once synced, the same delete removes the archive from the database and its tile from the
        // list.
        assertTrue(Ui.await(() -> ScanDirDao.listArchives().isEmpty()));
        assertTrue(Ui.await(() -> folders.getAdapter().getItemCount() == 0));
    }

    @Test
    public void deletingATablePageLeavesTheDocumentTabsOriginalsAlone() throws Exception {
        MainActivity main = Ui.signInToMainScreen("scan-table-delete");
        Ui.click(main, R.id.create_ocr_iv);
        ScanActivity scan = Ui.open(ScanActivity.class);
        ((ViewPager) scan.findViewById(R.id.scan_viewpager)).setCurrentItem(1);
        ScanSteps.importPhotos(scan, ScanSteps.photo("row1", "Row one"), ScanSteps.photo("row2", "Row two"));
        RecyclerView pages = scan.findViewById(R.id.scan_temp_recyclerview);

        // Deleting the first of the two table pages through its own delete icon and dialog leaves
        // one page.
        Ui.click(Ui.item(pages, 0).findViewById(R.id.scan_delete_img));
        Ui.tapInDialog("删除");
        assertEquals(1, pages.getAdapter().getItemCount());
        Ui.click(scan, R.id.imageView_back);

        // the screen opens again from the lists it saved: the document tab scanned nothing
        Ui.click(main, R.id.create_ocr_iv);
        Ui.open(ScanActivity.class);
        // The document mode's originals file is in the user's scan directory, named documentType
        // plus "_ori"; "[]" is an empty list, so deleting the table page did not touch it.
        String documentOriginals = FileUtils.getOrCreateUserPath(Constants.scanDir, Constants.listModeDefault)
                + File.separator + Constants.documentType + "_ori";
        assertEquals("[]", FileUtils.readTextFile(documentOriginals));
    }

    @Test
    public void gifPicturesAreNotScanned() throws Exception {
        MainActivity main = Ui.signInToMainScreen("scan-gif");
        Ui.click(main, R.id.create_ocr_iv);
        ScanActivity scan = Ui.open(ScanActivity.class);
        // Only the .gif name marks this file, because its bytes are a copy of an ordinary test
        // photo.
        File gif = new File(scan.getCacheDir(), "moving.gif");
        Files.copy(ScanSteps.photo("still", "Still").toPath(), gif.toPath());

        ScanSteps.importPhotos(scan, gif);

        // The GIF is refused with a toast saying GIF recognition is not yet supported, no page is
        // added, and done stays hidden.
        assertEquals("暂不支持gif图像识别", Ui.toast());
        assertEquals(0, ((RecyclerView) scan.findViewById(R.id.scan_temp_recyclerview)).getAdapter().getItemCount());
        assertEquals(View.GONE, scan.findViewById(R.id.scan_done_img).getVisibility());
    }

    /** Long-presses the first folder and deletes it from the menu, confirming. */
    private static void deleteFirstFolder(RecyclerView folders) throws InterruptedException {
        // After a short settle for the menu, the first 删除 picks the menu entry and the second,
        // with the same label, confirms in the dialog.
        Ui.item(folders, 0).performLongClick();
        Ui.settle(100);
        Ui.tapInDialog("删除");
        Ui.tapInDialog("删除");
    }
}
