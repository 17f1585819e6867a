/*
 * Opens the scan screens that the other tests never reach, each through the same click or start
 * call the app uses, and checks only that the screen comes up with its key view. The first test
 * builds one scanned folder and uses it to visit the folder's details sheet, the rescan screen and
 * the multi-page crop editor. The second test needs no folder: it opens the QR reader and the two
 * document display screens from the main screen.
 */
package com.prinotra.alphanote.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.Ui;
import com.prinotra.alphanote.activity.DocLinkWebViewActivity;
import com.prinotra.alphanote.activity.ImageActivity;
import com.prinotra.alphanote.activity.ImageCropEditActivity;
import com.prinotra.alphanote.activity.MainActivity;
import com.prinotra.alphanote.activity.ScanDocOrExcelDisplayActivity;
import com.prinotra.alphanote.activity.ScanFolderRescanActivity;
import com.prinotra.alphanote.activity.ScanQuickMarkActivity;
import com.prinotra.alphanote.entity.DirectoryItem;
import com.prinotra.alphanote.fragment.ImageCropEditFragment;
import com.prinotra.alphanote.util.ScanDirDao;
import com.prinotra.alphanote.widget.BottomSheetFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

/** The scan screens not reached by the job tests open as their callers open them. */
@RunWith(RobolectricTestRunner.class)
public class ScanScreensTest {

    @Before
    public void allowCameraAndStorage() {
        Ui.allowStorage(Manifest.permission.CAMERA);
    }

    @Test
    public void folderScreensOpen() throws Exception {
        MainActivity main = Ui.signInToMainScreen("scan-screens");
        ScanSteps.scanFolder(main, ScanSteps.photo("s", "Screens"));
        RecyclerView folders = main.findViewById(R.id.scan_local_recyclerview);
        // The folder tile is added asynchronously, so the test waits for it before clicking into
        // it.
        assertTrue(Ui.await(() -> folders.getAdapter().getItemCount() == 1));

        // the folder's details, from the corner of its tile
        Ui.click(Ui.item(folders, 0).findViewById(R.id.scanDirDetailFrameLayout));
        // The details open as a bottom sheet fragment tagged "detail", and the pause lets it
        // appear before its dialog is read.
        Ui.settle(300);
        BottomSheetFragment details = (BottomSheetFragment) main.getSupportFragmentManager().findFragmentByTag("detail");
        TextView amount = details.getDialog().findViewById(R.id.amountTextView);
        // The folder holds one page, so the amount text must contain 1.
        assertTrue(amount.getText().toString(), amount.getText().toString().contains("1"));
        details.dismiss();

        // retaking a page, from the menu of a long press on it
        ImageActivity page = ScanSteps.openPage(ScanSteps.openFolder(main), 0);
        page.findViewById(R.id.photoView).performLongClick();
        Ui.settle(100);
        // The long-press menu is a dialog, and its renew entry starts ScanFolderRescanActivity.
        Ui.dialog().findViewById(R.id.scan_image_renew_tv).performClick();
        ScanFolderRescanActivity rescan = Ui.open(ScanFolderRescanActivity.class);
        assertNotNull(rescan.findViewById(R.id.surfaceView));

        // the crop editor for several pages (the app has no caller of it: its own start)
        ArrayList<com.prinotra.alphanote.entity.FileItem> pages = new ArrayList<>(ScanDirDao.listFileItemsByDirId(ScanDirDao.listArchives().get(0).getDirId()));
        DirectoryItem folder = ScanDirDao.buildDirectoryItemByDirId(ScanDirDao.listArchives().get(0).getDirId()).t;
        ImageCropEditActivity.start(page, folder, pages, 0, 0, "scan");
        ImageCropEditActivity edit = Ui.open(ImageCropEditActivity.class);
        assertTrue(edit.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof ImageCropEditFragment);
    }

    @Test
    public void codeReaderAndDocumentScreensOpen() throws Exception {
        MainActivity main = Ui.signInToMainScreen("scan-screens-docs");

        // the QR code reader, as the main screen asks ZXing for it
        main.findViewById(R.id.scan_community_iv).performClick();
        // The reader is started for a result, so its intent comes from the started-for-result
        // queue and the same intent is used to open it.
        Intent reader = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ScanQuickMarkActivity.class.getName(), reader.getComponent().getClassName());
        ScanQuickMarkActivity quickMark = Ui.open(ScanQuickMarkActivity.class, reader);
        assertNotNull(quickMark.findViewById(R.id.quick_mark_barcode_view));

        File file = ScanSteps.photo("document", "Document");
        // A photo file is enough to open the display screen; only the title passed in is checked.
        ScanDocOrExcelDisplayActivity.start(main, file.getPath(), "Marked text", new ArrayList<>(), 1);
        ScanDocOrExcelDisplayActivity excel = Ui.open(ScanDocOrExcelDisplayActivity.class);
        assertEquals("Marked text", Ui.text(excel, R.id.doc_display_title_tv));

        DocLinkWebViewActivity.start(main, Uri.fromFile(file).toString(), file.getPath());
        DocLinkWebViewActivity link = Ui.open(DocLinkWebViewActivity.class);
        // The link screen gets a file URI and the path, and its title must be the file's name.
        assertEquals(file.getName(), Ui.text(link, R.id.doc_link_title_tv));
    }
}
