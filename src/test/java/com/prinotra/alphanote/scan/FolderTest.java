/*
 * Drives the scan-folder screens end to end under Robolectric. Each test signs a fresh user into
 * the main screen, builds a folder with ScanSteps, then clicks through the folder, page,
 * selection, search and share screens using the Ui helpers. Results are checked twice: against the
 * local database read through ScanDirDao, and against the on-screen RecyclerView adapters, texts
 * or toasts. Tests that delete pages, search or share first run a sync and poll until the first
 * archive reports synced. The @Before hook runs ahead of every test.
 */
package com.prinotra.alphanote.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.Ui;
import com.prinotra.alphanote.activity.ImageActivity;
import com.prinotra.alphanote.activity.MainActivity;
import com.prinotra.alphanote.activity.ScanFolderAddActivity;
import com.prinotra.alphanote.activity.ScanFolderListActivity;
import com.prinotra.alphanote.activity.ScanSearchActivity;
import com.prinotra.alphanote.activity.ScanSelectMoreImageActivity;
import com.prinotra.alphanote.api.ScanApi;
import com.prinotra.alphanote.db.ScanDirImage;
import com.prinotra.alphanote.entity.ScanFolderShareLink;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.ScanDirDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Scan folders: adding and removing pages, naming them, deleting folders, details, search. */
@RunWith(RobolectricTestRunner.class)
public class FolderTest {

    /**
     * Runs before every test with the camera permission, so it is in place before any screen that
     * scans is opened.
     */
    @Before
    public void allowCameraAndStorage() {
        Ui.allowStorage(Manifest.permission.CAMERA);
    }

    @Test
    public void pagesScannedIntoAFolderJoinIt() throws Exception {
        MainActivity main = Ui.signInToMainScreen("folder-add");
        ScanSteps.scanFolder(main, ScanSteps.photo("first", "First page"));
        ScanFolderListActivity folder = ScanSteps.openFolder(main);
        // The folder's add button starts ScanFolderAddActivity, and Ui.open returns that screen so
        // photos can be imported into this existing folder.
        Ui.click(folder, R.id.scan_folder_add_btn);
        ScanFolderAddActivity add = Ui.open(ScanFolderAddActivity.class);

        ScanSteps.importPhotos(add, ScanSteps.photo("second", "Second page"));
        Ui.click(add, R.id.scan_done_img);

        // Done must close the add screen and the folder must now hold two pages: the one from
        // scanFolder plus the one imported here.
        assertTrue(add.isFinishing());
        String dirId = ScanDirDao.listArchives().get(0).getDirId();
        assertEquals(2, ScanDirDao.listImagesByDirId(dirId).size());
        // Reopening the folder after the add checks that its page list shows both pages, not just
        // the database.
        RecyclerView pages = ScanSteps.openFolder(main).findViewById(R.id.scan_folder_recyclerview);
        assertEquals(2, pages.getAdapter().getItemCount());
    }

    @Test
    public void selectedPagesOfASyncedFolderAreDeleted() throws Exception {
        MainActivity main = Ui.signInToMainScreen("folder-delete-pages");
        ScanSteps.scanFolder(main, ScanSteps.photo("keep", "Keep"), ScanSteps.photo("drop", "Drop"));
        // The pages are synced and the test waits for the archive's sync flag before selecting,
        // because deletion on an unsynced folder is refused, as the next test shows.
        ScanSteps.runSync();
        assertTrue(Ui.await(() -> ScanDirDao.listArchives().get(0).isSync()));
        Ui.click(ScanSteps.openFolder(main), R.id.select_more_tv);
        ScanSelectMoreImageActivity select = Ui.open(ScanSelectMoreImageActivity.class);
        RecyclerView pages = select.findViewById(R.id.scan_select_more_recyclerview);

        // Item 1 is the second page; tapping it selects it, and the delete button in the confirm
        // dialog (删除) then removes it.
        Ui.click(Ui.item(pages, 1));
        Ui.click(select, R.id.scan_select_more_delete_rl);
        Ui.tapInDialog("删除");

        // Two pages minus the selected one leaves one, both in the database rows and in the
        // selection screen's adapter.
        assertEquals(1, ScanDirDao.listImagesByDirId(ScanDirDao.listArchives().get(0).getDirId()).size());
        assertEquals(1, pages.getAdapter().getItemCount());
    }

    @Test
    public void pagesAreNotDeletedUnselectedOrWhileTheFolderIsNotSynced() throws Exception {
        MainActivity main = Ui.signInToMainScreen("folder-delete-refused");
        ScanSteps.scanFolder(main, ScanSteps.photo("one", "One"), ScanSteps.photo("two", "Two"));
        ScanFolderListActivity folder = ScanSteps.openFolder(main);
        Ui.click(folder, R.id.select_more_tv);
        ScanSelectMoreImageActivity select = Ui.open(ScanSelectMoreImageActivity.class);

        // With nothing selected, delete only raises the toast asking to select files first, and no
        // dialog opens.
        Ui.click(select, R.id.scan_select_more_delete_rl);
        assertEquals("请先选择文件", Ui.toast());
        Ui.click(Ui.item(select.findViewById(R.id.scan_select_more_recyclerview), 1));
        Ui.click(select, R.id.scan_select_more_delete_rl);
        // The folder was never synced, so confirming the delete brings a second dialog that is
        // dismissed with 我知道了, and both pages remain in the database.
        Ui.tapInDialog("删除");
        Ui.tapInDialog("我知道了");

        assertEquals(2, ScanDirDao.listImagesByDirId(ScanDirDao.listArchives().get(0).getDirId()).size());
        // the selection ends with its screen: the next one starts with nothing selected
        Ui.click(select, R.id.cancel_btn_tv);
        Ui.click(folder, R.id.select_more_tv);
        select = Ui.open(ScanSelectMoreImageActivity.class);
        // The plain title 选择文件 is what the new screen shows with an empty selection.
        assertEquals("选择文件", Ui.text(select, R.id.folder_name_tv));
    }

    @Test
    public void renamingAFolderRetitlesItOnTheScanTab() throws Exception {
        MainActivity main = Ui.signInToMainScreen("folder-retitle");
        ScanSteps.scanFolder(main, ScanSteps.photo("retitle", "Contract"));
        ScanFolderListActivity folder = ScanSteps.openFolder(main);

        // Tapping the name area opens the inline editor; here the IME done action commits the
        // name, and no confirm button is pressed.
        Ui.click(folder, R.id.folder_name_and_edit_rl);
        EditText name = folder.findViewById(R.id.new_folder_name_et);
        name.setText("Contracts 2024");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);

        // The name is stored as the archive's show name, and the scan tab's first tile picks it up
        // asynchronously, hence the await.
        assertEquals("Contracts 2024", ScanDirDao.listArchives().get(0).getShowName());
        RecyclerView folders = main.findViewById(R.id.scan_local_recyclerview);
        assertTrue(Ui.await(() -> "Contracts 2024".equals(Ui.text(Ui.item(folders, 0), R.id.scan_local_title))));
    }

    @Test
    public void renamingAPageDropsCharactersFileNamesCannotHold() throws Exception {
        MainActivity main = Ui.signInToMainScreen("folder-rename");
        ScanSteps.scanFolder(main, ScanSteps.photo("name", "Minutes"));
        ImageActivity page = ScanSteps.openPage(ScanSteps.openFolder(main), 0);

        Ui.click(page, R.id.folder_name_and_edit_rl);
        ((EditText) page.findViewById(R.id.new_folder_name_et)).setText("Minutes 7/12: budget?");
        Ui.click(page, R.id.new_folder_name_confirm_tv);

        // The toast reports that characters the system does not allow were filtered out.
        assertEquals("已为你过滤掉系统不允许的特殊字符", Ui.toast());
        assertEquals("Minutes712budget", Ui.text(page, R.id.folder_name_tv));
        String dirId = ScanDirDao.listArchives().get(0).getDirId();
        ScanDirImage image = ScanDirDao.listImagesByDirId(dirId).get(0);
        // The stored image name is the filtered title plus a .jpg suffix, and the rename clears
        // the folder's sync flag.
        assertEquals("Minutes712budget.jpg", image.getShowName());
        assertFalse(ScanDirDao.findArchiveByDirId(dirId).isSync());
    }

    @Test
    public void searchFindsTheTextOfScannedPages() throws Exception {
        MainActivity main = Ui.signInToMainScreen("folder-search");
        ScanSteps.scanFolder(main, ScanSteps.photo("budget", "Quarterly budget"), ScanSteps.photo("budget2", "Yearly budget"));
        // The search runs only after both pages have synced and the sync flag has been seen.
        ScanSteps.runSync();
        assertTrue(Ui.await(() -> ScanDirDao.listArchives().get(0).isSync()));
        Ui.click(main, R.id.searchFrameLayout);
        ScanSearchActivity search = Ui.open(ScanSearchActivity.class);

        ((ViewPager) search.findViewById(R.id.scan_search_viewpager)).setCurrentItem(1);
        EditText query = search.findViewById(R.id.scan_search_et);
        query.setText("budget");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        TextView count = search.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.search_count_textView);
        // Two pages of one folder: two results under one folder heading.
        assertTrue(Ui.await(() -> "共2条搜索结果".contentEquals(count.getText())));
    }

    @Test
    public void aSyncedFolderIsSharedByALinkWithAPassword() throws Exception {
        MainActivity main = Ui.signInToMainScreen("folder-link");
        ScanSteps.scanFolder(main, ScanSteps.photo("lease", "Lease"));
        ScanSteps.runSync();
        assertTrue(Ui.await(() -> ScanDirDao.listArchives().get(0).isSync()));
        ScanFolderListActivity folder = ScanSteps.openFolder(main);
        Ui.click(folder, R.id.top_bar_share_iv);
        // The share dialog's link option requests a link; after a one-second settle, the failure
        // toast must not be the one showing.
        Ui.dialog().findViewById(R.id.link_select_btn_rl).performClick();
        Ui.settle(1000);
        assertNotEquals("生成链接失败，请重试", Ui.toast());

        // The link opens the folder's pages with its password, and asks for it without.
        String dirId = ScanDirDao.listArchives().get(0).getDirId();
        // The link and its password are fetched straight from the server through ScanApi, blocking
        // on the first emission, instead of being read from the UI.
        ScanFolderShareLink link = RetrofitFactory.buildQuaternaryRetrofit().create(ScanApi.class).getDirShareLink(dirId).blockingFirst().data;
        assertTrue(Ui.page(link.getShare_links() + "?password=" + link.getPassword()).contains("<img"));
        assertFalse(Ui.page(link.getShare_links()).contains("<img"));
    }
}
