/*
 * Shows a directory's scanned images in a pager where the user draws graffiti over the current
 * page, and moves between pages with a seek bar and previous/next buttons. The image list comes
 * either from the database archive behind the passed directory or from an explicit list in the
 * launch intent. That same list backs the pager adapter, the title and the seek bar. Export starts
 * background work through scanImageList, and collectPageModel gathers the per-page results into
 * PickUpModel objects; once every model is present, they are uploaded as either a Word text list
 * or an Excel request. Closing a directory that sits inside the sync folder first queues a save
 * task on the single-thread executor instead of finishing at once.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.GraffitiPagerAdapter;
import com.prinotra.alphanote.api.ScanApi;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.base.TopBarActivity;
import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.entity.DirConfig;
import com.prinotra.alphanote.entity.DirectoryItem;
import com.prinotra.alphanote.entity.FileItem;
import com.prinotra.alphanote.entity.OcrToWordInfo;
import com.prinotra.alphanote.entity.PickUpModel;
import com.prinotra.alphanote.entity.UpLoadImageEntity;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.DateUtil;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.ScanDirDao;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.widget.CustomLongClickDialog;
import com.prinotra.alphanote.widget.WordOrExcelSelectDiaLog;
import com.prinotra.alphanote.widget.pickup.GraffitiView;
import com.prinotra.alphanote.widget.pickup.NoScrollPickUpViewPager;

import retrofit2.Retrofit;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class PickUpActivity extends TopBarActivity implements ViewPager.OnPageChangeListener, SeekBar.OnSeekBarChangeListener {

    /**
     * The same list instance is handed to GraffitiPagerAdapter in initViews, so it is filled (from
     * the database or from the intent) before the adapter is built. The seek bar math and the
     * title both read its size.
     */
    List<FileItem> fileItems = new ArrayList<>();
    @BindView(R.id.pickupview_view_pager)
    NoScrollPickUpViewPager imageViewPager;
    @BindView(R.id.progress_seek_bar_pickup)
    SeekBar seekBar;
    @BindView(R.id.toolbar_reset_layout_pickup)
    RelativeLayout resetView;
    @BindView(R.id.toolbar_undo_layout_pickup)
    RelativeLayout undoView;
    @BindView(R.id.layout_toolbar_pickup)
    RelativeLayout toolbarRelativeLayout;
    private GraffitiPagerAdapter pickUpAdapter;
    /**
     * 自定义CustomLongClickDialog，用于"导出"功能
     */
    CustomLongClickDialog longClickDialog;
    /**
     * 选择 word 或 excel 的对话框
     */
    WordOrExcelSelectDiaLog wordOrExcelDialog;

    /**
     * Intent extra keys written by the two launch helpers and read back in initViews.
     */
    private static final String FILE_ITEMS_KEY = "file_items";
    private static final String CURRENT_INDEX_KEY = "current_index";
    private static final String DIRECTORY_ITEM_KEY = "directory_item";

    /**
     * One worker thread, so save tasks queued from finish() run one at a time. onDestroy shuts it
     * down and nulls it.
     */
    ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
    DirectoryItem directoryItem;
    /**
     * loadSubscription and saveSubscription hold the background work started by loadPageAsync and
     * scanImageList, so onDestroy can dispose of it.
     */
    private io.reactivex.disposables.Disposable loadSubscription;
    private io.reactivex.disposables.Disposable saveSubscription;
    /**
     * Set from the launch directory, and replaced by ensureScanDirArchive when the archive is
     * found only under a previous id.
     */
    private String dirId;
    private ScanDirArchive scanDirArchive;
    int currentPosition = 0;

    /**
     * onActivityResult reacts only when both this request code and RESULT_CODE_SELECT_MORE match.
     * PickUpSelectMoreActivity sets that result code and fills the two extra keys below.
     */
    public static int REQUEST_CODE_SELECT_MORE = 100;
    public static int RESULT_CODE_SELECT_MORE = 101;
    public static String SELECT_MORE_LIST_KEY = "selectMoreList";
    public static String SELECT_PIC_COUNT_KEY = "selectPicCount";

    /**
     * Calls super.finish() directly, skipping the sync-folder check and save in the overridden
     * finish(), so the activity can close after a save without starting another one.
     */
    final void finishActivity2() {
        super.finish();
    }

    /**
     * Looks the archive up by dirId. If none exists, it tries the archive whose previous id equals
     * dirId and, when one is found, switches dirId to that archive's current id so R() can load
     * it. Returns true whenever the first lookup failed, whether or not the fallback found
     * anything; initViews ignores the result.
     */
    private boolean ensureScanDirArchive() {
        scanDirArchive = ScanDirDao.findArchiveByDirId(dirId);
        if (scanDirArchive == null) {
            scanDirArchive = ScanDirDao.findArchiveByPreviousDirId(dirId);
            if (scanDirArchive != null) {
                dirId = scanDirArchive.getDirId();
            }
            return true;
        }
        return false;
    }

    /**
     * The adapter may not report a current GraffitiView, hence the null check. Called before every
     * page change and before export so a drawing does not carry over to another page.
     */
    private void clearGraffiti(){
        GraffitiView graffitiView = pickUpAdapter.getGraffitiView();
        if (graffitiView != null) {
            graffitiView.clear();
        }
    }

    /**
     * Rebuilds directoryItem from the archive stored for dirId, with its path recomputed from the
     * dir name, and replaces fileItems with the archive's file list. Leaves both untouched if
     * dirId is null, no archive exists or the file list is null.
     */
    private void R() {
        if (dirId != null) {
            scanDirArchive = ScanDirDao.findArchiveByDirId(dirId);
            if (scanDirArchive != null) {
                directoryItem = new DirectoryItem();
                directoryItem.setShowName(scanDirArchive.getShowName());
                directoryItem.setDirName(scanDirArchive.getDirName());
                directoryItem.setDirId(scanDirArchive.getDirId());
                directoryItem.setSync(scanDirArchive.isSync());
                directoryItem.setPath(FileUtils.ensureUserPicturePath(scanDirArchive.getDirName()));
                directoryItem.setOriginImagePath(scanDirArchive.getOriginImagePath());
                directoryItem.setType(scanDirArchive.getType());
                directoryItem.setCreateTime(scanDirArchive.getCreateTime());
                directoryItem.setGmtModified(scanDirArchive.getGmtModified());
                List<FileItem> fileItemList = ScanDirDao.listFileItemsByDirId(scanDirArchive.getDirId());
                if (fileItemList != null) {
                    fileItems.clear();
                    fileItems.addAll(fileItemList);
                }
            }
        }
    }

    @Override
    protected void initViews() {
        applyDefaultTheme();
        // The directory extra is handled first; when an explicit file list is also passed, it
        // replaces whatever R() loaded from the database.
        directoryItem = (DirectoryItem) getIntent().getSerializableExtra(DIRECTORY_ITEM_KEY);
        if (directoryItem != null) {
            dirId = directoryItem.getDirId();
            if (dirId != null) {
                ensureScanDirArchive();
                R();
            }
        }
        if (getIntent() != null && getIntent().getSerializableExtra(FILE_ITEMS_KEY) != null) {
            fileItems.clear();
            fileItems.addAll((List<FileItem>) getIntent().getSerializableExtra(FILE_ITEMS_KEY));
        }
        int currentIndex = getIntent().getIntExtra(CURRENT_INDEX_KEY, 0);

        pickUpAdapter = new GraffitiPagerAdapter(this, fileItems);
        imageViewPager.setAdapter(pickUpAdapter);
        imageViewPager.setOnTouchListener(new PickUpPagerTouchListener(this));
        imageViewPager.addOnPageChangeListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        // With a single image the seek bar has no other page to pick, so it is disabled.
        if (fileItems.size() == 1) {
            seekBar.setEnabled(false);
        }
        imageViewPager.setCurrentItem(currentIndex);
        toolbarRelativeLayout.setOnTouchListener(new PickUpTouchListener(this));

        // The pager does not report selecting the page it already shows, so index 0 never reaches
        // onPageSelected, and the title and seek bar are set here instead.
        if (currentIndex == 0) {
            updatePageIndicator(currentIndex);
        }
    }

    @Override
    public void applyDefaultTheme() {
        backBtn.setImageResource(R.mipmap.back);
        titleView.setTextColor(ContextCompat.getColor(this, R.color.text_normal));
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.top_bar_background));
    }

    /**
     * Requires directoryItem, since its path is read unconditionally. The path is read as
     * syncDir/project/dir: its grandparent must equal the sync picture path and its folder config
     * must carry a dirId for the save branch. In that branch the loading dialog is shown and the
     * queued runnable takes over closing; otherwise the activity finishes at once.
     */
    @Override
    public void finish() {
        clearGraffiti();
        DirConfig dirConfig = FileUtils.readDirConfig(directoryItem.getPath());
        File parentDirFile = new File(directoryItem.getPath()).getParentFile().getParentFile();
        String parentDirPath = parentDirFile.getAbsolutePath();
        if (parentDirPath.equals(FileUtils.getUserPicturePath(Constants.scanSyncDir))//当前目录包含在同步目录内
                && dirConfig != null
                && StringUtil.isNotEmpty(dirConfig.getDirId())) {
            FreshLoadingDialogUtil.getInstance().show(this, "保存中");
            executor.execute(new PickUpLoadRunnable(this, dirConfig));
        } else {
            finishActivity2();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data carries the directory ids chosen in PickUpSelectMoreActivity; a missing or empty
        // list opens nothing.
        if (requestCode == REQUEST_CODE_SELECT_MORE && resultCode == RESULT_CODE_SELECT_MORE) {
            ArrayList<String> strings = data.getStringArrayListExtra(SELECT_MORE_LIST_KEY);
            if (strings != null && strings.size() > 0) {
                // Any earlier chooser is dismissed so only one Word/Excel dialog is on screen. Its
                // Word and Excel buttons both get listeners that carry the selected ids.
                if (wordOrExcelDialog != null) {
                    wordOrExcelDialog.dismiss();
                }
                wordOrExcelDialog = new WordOrExcelSelectDiaLog(this);
                wordOrExcelDialog.show();
                wordOrExcelDialog.setDocClickListener(new PickUpDeleteClickListener(PickUpActivity.this, strings));
                wordOrExcelDialog.setExcelClickListener(new PickUpDismissClickListener(PickUpActivity.this, strings));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pickup);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (!isFinishing()) {
            FreshLoadingDialogUtil.dismiss();
        }
        // Disposing stops background results from being delivered to a destroyed activity.
        if (loadSubscription != null && !loadSubscription.isDisposed()) {
            loadSubscription.dispose();
        }
        if (saveSubscription != null && !saveSubscription.isDisposed()) {
            saveSubscription.dispose();
        }
        super.onDestroy();
        // shutdownNow interrupts a save task that is still running and drops queued ones. The
        // field is nulled only after super.onDestroy.
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updatePageIndicator(position);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags move the pager. updatePageIndicator calls setProgress, and this check
        // keeps that call from feeding back here. Progress maps linearly onto indexes with integer
        // division: 5 images at progress 60 give 4*60/100 = 2, shown as 3/5.
        if (fromUser) {
            int currentIndex = (fileItems.size() - 1) * progress / 100;
            clearGraffiti();
            imageViewPager.setCurrentItem(currentIndex);
            titleView.setText(String.format("%s/%s", currentIndex + 1, fileItems.size()));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @OnClick({R.id.toolbar_export_layout_pickup, R.id.progress_next_pickup, R.id.progress_pre_pickup
            ,R.id.toolbar_undo_layout_pickup, R.id.toolbar_reset_layout_pickup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Reset and undo act on the graffiti view of the page the adapter currently reports.
            case R.id.toolbar_reset_layout_pickup:
                pickUpAdapter.getGraffitiView().reset();
                break;
            case R.id.toolbar_undo_layout_pickup:
                pickUpAdapter.getGraffitiView().undo();
                break;
            // Export clears the drawing, replaces any open export dialog and wires its
            // current-document and more-documents actions.
            case R.id.toolbar_export_layout_pickup:
                clearGraffiti();
                if (longClickDialog != null) {
                    longClickDialog.dismiss();
                }
                longClickDialog = new CustomLongClickDialog(PickUpActivity.this);
                longClickDialog.show();
                longClickDialog.showExportMode();
                longClickDialog.setCurrentDocListener(new PickUpClickListener(PickUpActivity.this));
                longClickDialog.setMoreDocListener(new PickUpConfirmListener(PickUpActivity.this));
                break;
            case R.id.progress_next_pickup:
                if (imageViewPager.getCurrentItem() == fileItems.size()) {
                    return;
                }
                // The drawing is cleared before moving one page on; onPageSelected then updates
                // the title and seek bar.
                clearGraffiti();
                imageViewPager.setCurrentItem(imageViewPager.getCurrentItem() + 1);
                break;
            // Previous stops at page 0. Otherwise it clears the drawing and steps back one page.
            case R.id.progress_pre_pickup:
                if (imageViewPager.getCurrentItem() == 0) {
                    return;
                }
                clearGraffiti();
                imageViewPager.setCurrentItem(imageViewPager.getCurrentItem() - 1);
                break;
            default:
                break;
        }
    }

    /**
     * @param exportModel ,0：word,1:excel
     */
    private void exportPickUpModels(List<PickUpModel> datas, int exportModel) {
        // Any value other than 0 or 1 exports nothing.
        if (exportModel == 0) {
            uploadOcrToWord(datas);
        } else if (exportModel == 1) {
            uploadPickUpModels(datas);
        }
    }

    /**
     * 显示加载框并在后台线程中处理
     *
     * @param wantToPage
     */
    final void loadPageAsync(final int wantToPage) {
        FreshLoadingDialogUtil.getInstance().show(PickUpActivity.this, getText(R.string.scan_canny_loading).toString());
        // Emits one dummy item on the scheduler from Schedulers.newThread(), and the consumer does the page
        // work there. The subscription is kept so onDestroy can cancel it.
        loadSubscription = io.reactivex.Observable.just("")
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new PickUpSaveConsumer(PickUpActivity.this, wantToPage));
    }

    /**
     * Inverse of onProgressChanged: 5 images at index 2 give 100*2/4 = 50, with title 3/5. One
     * image pins progress at 0; an empty list falls through to 100 and shows 1/0.
     */
    private void updatePageIndicator(int currentIndex) {
        titleView.setText(String.format("%s/%s", currentIndex + 1, fileItems.size()));
        if (fileItems.size() == 1) {
            seekBar.setProgress(0);
        } else {
            seekBar.setProgress(fileItems.size() > 1 ? 100 * currentIndex / (fileItems.size() - 1) : 100);
        }
    }

    /**
     * Flattens the models into text lines for the Word export. Each doc contributes its name, a
     * page heading per page, then every non-empty entry numbered by its position with line breaks
     * removed, and finally a blank separator. Example: doc A with one page ["x", "", "y"] gives A,
     * 第1页：, 1.x, 3.y, so the numbering skips empty entries rather than renumbering.
     */
    private void uploadOcrToWord(List<PickUpModel> datas) {
        OcrToWordInfo ocrToWordInfo = new OcrToWordInfo();
        List<String> word = new ArrayList<>();
        for (PickUpModel pickUpModel : datas) {
            word.add(pickUpModel.getDocName());
            List<List<String>> pageLists = pickUpModel.getPageList();
            for (int i = 0; i < pageLists.size(); i++) {
                word.add("    第" + (i + 1) + "页：");
                List<String> aPageList = pageLists.get(i);
                for (int j = 0; j < aPageList.size(); j++) {
                    if (StringUtil.isNotEmpty(aPageList.get(j))) {
                        String s = "        " + (j + 1) + "." + aPageList.get(j).replace("\n", "");
                        word.add(s);
                    }
                }
            }
            word.add("    ");
        }
        ocrToWordInfo.setOcrInfo(word);

        Retrofit retrofit = RetrofitFactory.buildQuaternaryRetrofit();
        ScanApi scanApi = retrofit.create(ScanApi.class);
        // The request is bound to the activity lifecycle through bindToLifecycle.
        // PickUpDocCallback receives the response together with the original models.
        scanApi.exportOcrWord(ocrToWordInfo)
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false))
                .subscribe(new PickUpDocCallback(this, this, datas));
    }

    /**
     * Opens the viewer for a directory whose images are loaded from the database archive behind
     * its dirId. NEW_TASK lets this start from a context that is not an activity.
     */
    public static void launchForDirectory(Context context, @NonNull DirectoryItem directoryItem, @NonNull int currentIndex) {
        Intent intent = new Intent(context, PickUpActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(DIRECTORY_ITEM_KEY, directoryItem);
        intent.putExtra(CURRENT_INDEX_KEY, currentIndex);
        context.startActivity(intent);
    }

    /**
     * Same as launchForDirectory, except that the passed list replaces the database file list in
     * initViews. The list is put in the intent as a Serializable, so its elements must serialize.
     */
    public static void launchWithFiles(Context context,
                                       @NonNull DirectoryItem directoryItem,
                                       @NonNull List<FileItem> fileItems,
                                       @NonNull int currentIndex) {
        Intent intent = new Intent(context, PickUpActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(FILE_ITEMS_KEY, (Serializable) fileItems);
        intent.putExtra(DIRECTORY_ITEM_KEY, directoryItem);
        intent.putExtra(CURRENT_INDEX_KEY, currentIndex);
        context.startActivity(intent);
    }

    /**
     * 处理图片放到子线程中
     *
     * @param imgPaths
     * @param exportModel
     */
    void scanImageList(List<String> imgPaths, int exportModel) {
        // Follows the same pattern as loadPageAsync. The loading dialog is shown on the caller's
        // thread, PickUpConsumer does the image work on a new thread, and saveSubscription lets
        // onDestroy cancel it.
        FreshLoadingDialogUtil.getInstance().show(PickUpActivity.this, getText(R.string.scan_canny_loading).toString());
        saveSubscription = io.reactivex.Observable.just("").subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).subscribe(new PickUpConsumer(PickUpActivity.this, imgPaths, exportModel));
    }


    /**
     * 将当前文件夹下所有存在doc、excel智能分析的图片解析完成后的PickUpModel集合，按imgIndex进行排序，为下一步操作（上传）做准备
     *
     * @param pickUpModelSortMap
     * @param imgIndex
     * @param pickUpModel
     * @param pageImageMap
     * @param imagesSize
     * @param pickUpModelSize
     * @param saveCollectPath
     */
    void collectPageModel(Map<Integer, PickUpModel> pickUpModelSortMap, int imgIndex, PickUpModel pickUpModel, Map<Integer, List<String>> pageImageMap, int imagesSize, int pickUpModelSize, String saveCollectPath, int exportModel) {
        // 当前页的解析的图片集合，解析完成之后，开始执行PickUpModel相关操作
        if (pageImageMap.size() == imagesSize) {
            // The fallback date is the raw millisecond string. It becomes yyyy-MM-dd only if the
            // folder config exists and its createTime parses as a long; otherwise the exception is
            // swallowed and the digits stay.
            String createTimeStr = System.currentTimeMillis() + "";
            String configFilePath = saveCollectPath + File.separator + Constants.dirConfigKey;
            File configFile = new File(configFilePath);
            // A missing config file gets a creation time written first, so the read below normally
            // finds one.
            if (!configFile.exists()) {
                FileUtils.saveDirCreateTime(saveCollectPath, System.currentTimeMillis());
            }
            if (configFile.exists()) {
                DirConfig readConfig = FileUtils.readDirConfig(saveCollectPath);
                if (readConfig != null && StringUtil.isNotEmpty(readConfig.getCreateTime())) {
                    try {
                        Long timeStemp = Long.valueOf(readConfig.getCreateTime());
                        createTimeStr = DateUtil.formatDate("yyyy-MM-dd", timeStemp);
                    } catch (Exception e) {
                    }
                }
            }
            //按键进行排序
            Set<Integer> keys = pageImageMap.keySet();
            // Pages are ordered by ascending key regardless of insertion order: keys {3, 1} with
            // imagesSize 2 give the page list [entry for 1, entry for 3].
            List<Integer> keysList = new ArrayList<>(keys);
            Collections.sort(keysList);

            List<List<String>> imagesListSort = new ArrayList<>();
            for (int i = 0; i < keysList.size(); i++) {
                List<String> temp = pageImageMap.get(keysList.get(i));
                imagesListSort.add(temp);
            }

            pickUpModel.setCreateDate(createTimeStr);
            pickUpModel.setPageSize(imagesListSort.size());//页数
            pickUpModel.setPageList(imagesListSort);

            // saveCollectPath is read as syncDir/project/dir. The parent folder's name becomes the
            // project name only when its own parent equals the sync picture path; otherwise the
            // project is marked 未上传.
            File realFile = new File(saveCollectPath);
            File realGrandpaFile = new File(realFile.getParent());
            String projectName = realGrandpaFile.getName();
            String grandpaPath = realGrandpaFile.getParent();
            if (StringUtil.isNotEmpty(grandpaPath)
                    && grandpaPath.equals(FileUtils.getUserPicturePath(Constants.scanSyncDir))) {
                pickUpModel.setProjectName(projectName);
            } else {
                pickUpModel.setProjectName("未上传");
            }
            //按页的结果顺序进行排序
            pickUpModelSortMap.put(imgIndex, pickUpModel);

            //已经解析完当前文件夹下所有图片，开始导出上传doc、excel
            if (pickUpModelSortMap.size() == pickUpModelSize) {
                // Both maps are mutated in place, so the caller must pass the same ones for every
                // image. Export fires only on the call whose put brings the map to
                // pickUpModelSize, and models go out in ascending imgIndex: puts at 2, 0, 1 export
                // as 0, 1, 2. A repeated imgIndex overwrites its entry without raising the count.
                Set<Integer> pageIndexes = pickUpModelSortMap.keySet();
                List<Integer> sortedPageIndexes = new ArrayList<Integer>(pageIndexes);
                Collections.sort(sortedPageIndexes);

                List<PickUpModel> result = new ArrayList<>();
                for (int i = 0; i < sortedPageIndexes.size(); i++) {
                    result.add(pickUpModelSortMap.get(sortedPageIndexes.get(i)));
                }
                exportPickUpModels(result, exportModel);
            }

        }
    }

    /**
     * Strips line breaks from each non-empty entry in place. Removing and then inserting at the
     * same index keeps the order and size, so the models handed to ScanDisplayInfo are the cleaned
     * ones. The Excel request also carries the current time in milliseconds as a string.
     */
    private void uploadPickUpModels(List<PickUpModel> datas) {
        //去"\n"
        for (PickUpModel pickUpModel : datas) {
            List<List<String>> lists = pickUpModel.getPageList();
            for (int i = 0; i < lists.size(); i++) {
                List<String> aPageList = lists.get(i);
                for (int j = 0; j < aPageList.size(); j++) {
                    if (StringUtil.isNotEmpty(aPageList.get(j))) {
                        String temp = aPageList.get(j).replace("\n", "");
                        aPageList.remove(j);
                        aPageList.add(j, temp);
                    }
                }
            }
        }
        Retrofit retrofit = RetrofitFactory.buildQuaternaryRetrofit();
        ScanApi scanApi = retrofit.create(ScanApi.class);
        scanApi.exportGraffitoExcel(datas, "" + System.currentTimeMillis())
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false))
                .subscribe(new ScanDisplayInfo(PickUpActivity.this, this, datas));
    }

    /**
     * Sends image entities for dirId through the same Retrofit client as the exports.
     * PickUpUploadCallback is given dirId and the entities along with the response.
     */
    void uploadImages(String dirId, List<UpLoadImageEntity> upLoadImageEntities) {
        Retrofit retrofit = RetrofitFactory.buildQuaternaryRetrofit();
        ScanApi scanApi = retrofit.create(ScanApi.class);
        scanApi.updateScanDirImages(dirId, upLoadImageEntities)
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false))
                .subscribe(new PickUpUploadCallback(this, PickUpActivity.this, dirId, upLoadImageEntities));
    }

}
