package com.prinotra.alphanote.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.SignIn;
import com.prinotra.alphanote.activity.ImageActivity;
import com.prinotra.alphanote.activity.MainActivity;
import com.prinotra.alphanote.activity.ScanFolderAddActivity;
import com.prinotra.alphanote.activity.ScanFolderListActivity;
import com.prinotra.alphanote.activity.ScanSearchActivity;
import com.prinotra.alphanote.activity.ScanSelectMoreImageActivity;
import com.prinotra.alphanote.db.ScanDirImage;
import com.prinotra.alphanote.util.ScanDirDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Scan folders: adding and removing pages, naming them, deleting folders, details, search. */
@RunWith(RobolectricTestRunner.class)
public class FolderTest {

    /** ButterKnife turns clicks back on (a flag shared by all screens) from the main looper: let it run. */
    @After
    public void letClicksComeBack() throws InterruptedException {
        SignIn.settle(100);
    }


    @Test
    public void pagesScannedIntoAFolderJoinIt() throws Exception {
        MainActivity main = ScanSteps.signIn("folder-add");
        ScanSteps.scanFolder(main, ScanSteps.photo("first", "First page"));
        ScanFolderListActivity folder = ScanSteps.openFolder(main);
        ScanFolderAddActivity add = ScanSteps.open(folder, R.id.scan_folder_add_btn, ScanFolderAddActivity.class);

        ScanSteps.importPhotos(add, ScanSteps.photo("second", "Second page"));
        add.findViewById(R.id.scan_done_img).performClick();

        assertTrue(add.isFinishing());
        String dirId = ScanDirDao.listArchives().get(0).getDirId();
        assertEquals(2, ScanDirDao.listImagesByDirId(dirId).size());
        RecyclerView pages = ScanSteps.openFolder(main).findViewById(R.id.scan_folder_recyclerview);
        assertEquals(2, pages.getAdapter().getItemCount());
    }

    @Test
    public void selectedPagesAreDeletedAfterConfirming() throws Exception {
        MainActivity main = ScanSteps.signIn("folder-delete-pages");
        ScanSteps.scanFolder(main, ScanSteps.photo("keep", "Keep"), ScanSteps.photo("drop", "Drop"));
        ScanFolderListActivity folder = ScanSteps.openFolder(main);
        ScanSelectMoreImageActivity select = ScanSteps.open(folder, R.id.select_more_tv, ScanSelectMoreImageActivity.class);

        select.findViewById(R.id.scan_select_more_delete_rl).performClick();
        assertEquals("请先选择文件", ScanSteps.toast());
        ScanSteps.clickItem(select.findViewById(R.id.scan_select_more_recyclerview), 1);
        select.findViewById(R.id.scan_select_more_delete_rl).performClick();
        ScanSteps.clickInDialog("删除");

        String dirId = ScanDirDao.listArchives().get(0).getDirId();
        assertTrue(ScanSteps.until(() -> ScanDirDao.listImagesByDirId(dirId).size() == 1));
        assertEquals(1, ((RecyclerView) select.findViewById(R.id.scan_select_more_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void renamingAPageDropsCharactersFileNamesCannotHold() throws Exception {
        MainActivity main = ScanSteps.signIn("folder-rename");
        ScanSteps.scanFolder(main, ScanSteps.photo("name", "Minutes"));
        ImageActivity page = ScanSteps.openPage(ScanSteps.openFolder(main), 0);

        page.findViewById(R.id.folder_name_and_edit_rl).performClick();
        ((EditText) page.findViewById(R.id.new_folder_name_et)).setText("Minutes 7/12: budget?");
        SignIn.settle(100);
        page.findViewById(R.id.new_folder_name_confirm_tv).performClick();

        assertEquals("已为你过滤掉系统不允许的特殊字符", ScanSteps.toast());
        assertEquals("Minutes 712 budget", ((TextView) page.findViewById(R.id.folder_name_tv)).getText().toString());
        String dirId = ScanDirDao.listArchives().get(0).getDirId();
        ScanDirImage image = ScanDirDao.listImagesByDirId(dirId).get(0);
        assertEquals("Minutes 712 budget.jpg", image.getShowName());
        assertFalse(ScanDirDao.findArchiveByDirId(dirId).isSync());
    }

    @Test
    public void searchFindsTheTextOfScannedPages() throws Exception {
        MainActivity main = ScanSteps.signIn("folder-search");
        ScanSteps.scanFolder(main, ScanSteps.photo("budget", "Quarterly budget"));
        ScanSteps.runSync();
        assertTrue(ScanSteps.until(() -> ScanDirDao.listArchives().get(0).isSync()));
        ScanSearchActivity search = ScanSteps.open(main, R.id.searchFrameLayout, ScanSearchActivity.class);

        ((ViewPager) search.findViewById(R.id.scan_search_viewpager)).setCurrentItem(1);
        EditText query = search.findViewById(R.id.scan_search_et);
        query.setText("budget");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        View content = ((ViewPager) search.findViewById(R.id.scan_search_viewpager)).getChildAt(1);
        TextView count = search.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.search_count_textView);
        assertTrue(ScanSteps.until(() -> "共1条搜索结果".contentEquals(count.getText())));
    }
}
