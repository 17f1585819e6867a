/*
 * Shows the locally stored scan folders in a three-column grid and keeps a sync status bar in step
 * with the network type and with broadcasts about upload, sync and delete. onCreateView binds the
 * views and sets up the grid, the adapter and the receivers, and then reloadDirectories fills
 * sectionList from ScanDirDao. A connectivity broadcast stores networkStatus and calls
 * onNetStatusChanged. That shows an error bar or a mobile-data prompt, or takes the Wi-Fi path,
 * which either restores saved progress or calls loadDirectories to clean local folders and request
 * the server's folder list. Methods such as syncDirectoryList, countAndSyncImages, downloadImages,
 * downloadImage, updateSyncProgress and handleSyncError are package-visible, and each hands its
 * stream to a subscriber object built around this fragment. The state they share is sectionList,
 * the isCheckingSyncData, isDoingSyncData and syncPaused flags, and a progress count persisted in
 * preferences.
 */
package com.prinotra.alphanote.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.activity.MainActivity;
import com.prinotra.alphanote.activity.ScanFolderListActivity;
import com.prinotra.alphanote.activity.ScanSearchActivity;
import com.prinotra.alphanote.activity.SplashActivity;
import com.prinotra.alphanote.adapter.LocalScanSectionAdapter;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.base.BaseLifecycleFragment;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.entity.DirectoryItem;
import com.prinotra.alphanote.entity.DirectoryItemSection;
import com.prinotra.alphanote.entity.FileItem;
import com.prinotra.alphanote.entity.SyncDirListInfo;
import com.prinotra.alphanote.entity.SyncImageDirInfo;
import com.prinotra.alphanote.entity.UserInfo;
import com.prinotra.alphanote.api.MainApi;
import com.prinotra.alphanote.api.ScanApi;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.service.SyncService;
import com.prinotra.alphanote.util.DeviceUtil;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.AppLogUtil;
import com.prinotra.alphanote.util.NetworkUtils;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.ScanDirDao;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.TrackEvents;
import com.prinotra.alphanote.widget.BaseAlertDialog;
import com.prinotra.alphanote.widget.BottomSheetFragment;
import com.prinotra.alphanote.widget.CustomLongClickDialog;
import com.prinotra.alphanote.widget.waveview.WaveView;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;
import org.reactivestreams.Subscription;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * 扫描图片展示界面
 */
public class ScanFragment extends BaseLifecycleFragment implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemLongClickListener {

    /**
     * Serves both as the log tag and as the page name passed to MobclickAgent.onPageStart and
     * onPageEnd, so those two calls pair up under one name.
     */
    private static final String TAG = "ScanFragment";
    /**
     * Preference keys for the persisted sync state: saveSyncProgress writes them, restoreSyncCache
     * reads them back when the Wi-Fi path starts, and clearSyncProgress resets all four.
     */
    private static final String PROGRESS_KEY = "progressLastSync";
    private static final String PROGRESS_STR_KEY = "progressStrLastSync";
    private static final String PROGRESS_MAX_KEY = "progressMaxLastSync";
    private static final String DATA_KEY = "dataLastSync";
    /**
     * Number of grid columns used by initLayoutManager.
     */
    private static final int SPAN_COUNT = 3;

    private Unbinder unbinder;
    /**
     * Both receivers are created and registered in initRefreshAndReceivers and unregistered in
     * onDestroyView, so each view lifetime has exactly one registration of each.
     */
    private SyncActionReceiver syncReceiver;
    private NetworkChangeReceiver networkReceiver;

    @BindView(R.id.scan_local_recyclerview)
    RecyclerView localRecyclerView;

    /**
     * Load-more is disabled here, and a pull only triggers the refresh listener set in
     * initRefreshAndReceivers.
     */
    @BindView(R.id.scan_list_prl)
    PullToRefreshLayout scanListPullToRefresh;

    BaseAlertDialog mobileDialog;
    BaseAlertDialog confirmDialog;
    /**
     * Held so that a new long press can dismiss the previous dialog before opening another.
     */
    CustomLongClickDialog longClickDialog;

    @BindView(R.id.textView_syncProgress)
    TextView syncProgressTextView;

    @BindView(R.id.linearLayout_netStatus)
    LinearLayout netStatusLinearLayout;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.textView_netStatus)
    TextView netStatusTextView;

    @BindView(R.id.linearLayout_status_mobile)
    LinearLayout mobileStatusLinearLayout;

    @BindView(R.id.relativeLayout_sync)
    RelativeLayout syncRelativeLayout;

    @BindView(R.id.button_cancel)
    Button buttonCancel;

    @BindView(R.id.button_continue)
    Button buttonContinue;

    @BindView(R.id.scanEmptyImageView)
    ImageView scanEmptyImageView;

    @BindView(R.id.searchFrameLayout)
    FrameLayout searchFrameLayout;

    Subscription syncSubscription;

    /**
     * Created once by initAdapter around the same sectionList instance, so any change to that list
     * needs an explicit notify call to reach the grid.
     */
    LocalScanSectionAdapter adapter;
    /**
     * Backing list of the adapter, holding both header and folder rows; it is cleared and refilled
     * in place, never replaced, so the adapter keeps pointing at it.
     */
    List<DirectoryItemSection> sectionList = new ArrayList<>();
    long lastLoadTime = 0;

    /**
     * Reset by countAndSyncImages; totalImageCount is the sum of image-list sizes over the
     * directories that have both an id and an image list.
     */
    int totalImageCount;
    int completedImageCount;
    /**
     * downloadImages calls request(1) on loadSubscription when a directory has no images, which
     * asks the upstream for one more item, so it must be assigned before that call.
     */
    Subscription loadSubscription, downloadSubscription;
    /**
     * Created lazily by downloadImage and then reused for every later image download.
     */
    ScanApi scanApi;
    int syncCounter = 0;
    int scanCount;
    /**
     * 0 leads to the error bar, 1 to the Wi-Fi sync path and 2 to the mobile-data prompt in
     * onNetStatusChanged; any other value leaves the bar as it is.
     */
    int networkStatus;
    /**
     * Written by updateSyncProgress and turned into the percentage text in showSyncError and
     * onDestroyView.
     */
    private int syncTotal;
    private int syncProgress;
    private boolean syncFinished;
    /**
     * While either isDoingSyncData or isCheckingSyncData is set, a network change to Wi-Fi or
     * mobile does not start another load; showSyncError, markSyncFinished, handleSyncError and
     * onDestroyView clear them.
     */
    boolean isDoingSyncData;
    /**
     * Set by markSyncFinished and cleared by loadDirectories; while it is set, losing the network
     * does not bring up the error bar.
     */
    boolean syncPaused;
    boolean isCheckingSyncData;
    /**
     * True from onDestroyView until the next onStart.
     */
    private boolean viewDetached;

    List<SyncImageDirInfo> syncDirs = new ArrayList<>();
    SyncImageDirInfo currentDirInfo;

    /**
     * Scratch list that scanFilesRecursively fills through addImageFile; scanAndMoveImages clears
     * it before and after use, so it only holds data during that call.
     */
    private List<FileItem> pendingFiles = new ArrayList<>();

    /**
     * Serialized to JSON under DATA_KEY by saveSyncProgress whenever it holds entries.
     */
    private List<SyncImageDirInfo.SyncImageInfo> cachedImages = new ArrayList<>();

    /**
     * Disposed by handleSyncError when a sync request fails.
     */
    io.reactivex.disposables.Disposable disposables;
    private boolean firstNetworkChange = true;
    /**
     * Guards retryAuth so that only one token refresh request is in flight at a time.
     */
    boolean tokenRefreshing;
    /**
     * retryAuth calls logout instead of refreshing once this reaches 3.
     */
    int retryCount = 0;

    /**
     * Single-thread scheduler that onDestroyView shuts down and nulls out.
     */
    private ScheduledExecutorService scheduler =
            new ScheduledThreadPoolExecutor(1, new BasicThreadFactory.Builder().build());

    /**
     * hideSyncRunnable and showSyncRunnable are posted on syncRelativeLayout by hideSyncBar and
     * showSyncBar, and each of those methods first removes the other runnable so that an earlier
     * post cannot undo a later one.
     */
    Runnable hideSyncRunnable = new ScanSyncSlideRunnable(this);

    private Runnable showSyncRunnable = new SyncBarShowRunnable(this);

    Runnable resetSyncRunnable = new ScanRefreshRunnable(this);

    /**
     * Removed from syncRelativeLayout's queue, together with hideSyncRunnable, at the start of
     * every loadDirectories call.
     */
    Runnable loadDirsRunnable = new SyncProgressResetRunnable(this);

    Runnable refreshRunnable = new ScanListRefreshRunnable(this);

    /**
     * Can be called from any thread; it hands the work to the UI thread and does nothing when the
     * fragment is no longer attached to an activity.
     */
    final void notifyUiRefresh() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new DownloadProgressRunnable(this));
    }

    /**
     * Removing a pending hide before posting the show keeps the bar visible when a hide queued
     * earlier has not yet run; the null check skips everything after the views have been unbound.
     */
    final void showSyncBar() {
        if (syncRelativeLayout != null) {
            syncRelativeLayout.removeCallbacks(hideSyncRunnable);
            syncRelativeLayout.post(showSyncRunnable);
        }
    }

    /**
     * Mirror of showSyncBar: it cancels a pending show so the hide is the last action to run.
     */
    final void hideSyncBar() {
        if (syncRelativeLayout != null) {
            syncRelativeLayout.removeCallbacks(showSyncRunnable);
            syncRelativeLayout.post(hideSyncRunnable);
        }
    }

    /**
     * 1.展示错误定栏
     * <p>
     * 1.暂停的状态，显示暂停文字
     * 2.错误的时候，还显示错误文字
     */
    final void showSyncError() {
        AppLogUtil.d(TAG, "syncERROR:" + networkStatus);

        // Clearing both flags lets the next connectivity broadcast that reports a network start
        // syncing again.
        isCheckingSyncData = false;
        isDoingSyncData = false;
        showSyncBar();
        netStatusLinearLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        syncProgressTextView.setVisibility(View.VISIBLE);
        netStatusTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        netStatusTextView.setText("当前网络环境不佳，已暂停同步");
        mobileStatusLinearLayout.setVisibility(View.GONE);
        // Uses integer percentage: syncProgress 3 of syncTotal 8 gives 300 / 8 = 37, shown as
        // "37%"; with syncTotal 0 the text is "100%" if syncFinished is set and "0%" otherwise.
        String progress = syncTotal == 0 ? (syncFinished ? "100%" : "0%") : syncProgress * 100 / syncTotal + "%";
        syncProgressTextView.setText(progress);
        // Persisting here lets restoreSyncCache show the interrupted progress on a later Wi-Fi
        // sync.
        saveSyncProgress(syncProgress, syncTotal, progress);
        // Finds the first folder row that is marked as syncing, resets it to not synced and not
        // syncing, and refreshes only that row; the break stops the search after one match.
        for (int i = 0; i < sectionList.size(); i++) {
            if (sectionList.get(i) != null) {
                if (sectionList.get(i).t != null && sectionList.get(i).t.isSyncing()) {
                    updateItemSyncState(sectionList.get(i).t, 3);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }

    }

    /**
     * 展示移动网络提示栏
     */
    private void showMobileWarning() {
        // The cancel and continue buttons get new listeners on every call, replacing the ones set
        // before.
        AppLogUtil.d(TAG, "syncMOBILE" + networkStatus);
        showSyncBar();
        netStatusLinearLayout.setVisibility(View.VISIBLE);
        mobileStatusLinearLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        syncProgressTextView.setVisibility(View.GONE);
        netStatusTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        netStatusTextView.setText("您当前处于移动网络环境，是否继续下载扫描数据");

        buttonCancel.setOnClickListener(new HideMobileStatusClickListener(this));

        buttonContinue.setOnClickListener(new ScanContinueClickListener(this));
    }

    /**
     * Shows the bar with a spinner and the fetching text, and then either resumes from saved
     * progress or starts a fresh load.
     */
    private void showWifiSyncing() {
        AppLogUtil.d(TAG, "syncWIFI" + networkStatus);
        showSyncBar();

        netStatusLinearLayout.setVisibility(View.VISIBLE);
        mobileStatusLinearLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        syncProgressTextView.setVisibility(View.VISIBLE);
        netStatusTextView.setGravity(Gravity.START);
        netStatusTextView.setText("正在获取同步数据...");

        // restoreSyncCache returns true only for an unfinished saved run, in which case its
        // progress is shown and no new request is made; otherwise the whole folder list is
        // requested with queryTime 0.
        if (!restoreSyncCache()) {
            loadDirectories(0L);
        }
    }

    /**
     * Sends the sync service a type of 1; from Android O on, a service started while the app may
     * be in the background has to be launched with startForegroundService.
     */
    final void startSyncService() {
        if (getContext() == null) {
            return;
        }
        Intent intent = new Intent(getContext(), SyncService.class);
        intent.putExtra("type", 1);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getContext().startForegroundService(intent);
        } else {
            getContext().startService(intent);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppLogUtil.d(TAG, "onCreateView");

        View view = inflater.inflate(R.layout.fragment_scan, container, false);
        // Binding must come before the init calls that follow, because each of them uses bound
        // views.
        unbinder = ButterKnife.bind(this, view);

        // Order matters: the grid needs its layout manager, initRefreshAndReceivers ends in
        // reloadDirectories, and that notifies the adapter created just before.
        initLayoutManager();
        initAdapter();
        initRefreshAndReceivers();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        AppLogUtil.d(TAG, "onDestroyView");

        // Unlike showSyncError, a zero total is always saved as "0%" here, regardless of
        // syncFinished.
        String progress = syncTotal == 0 ? "0%" : syncProgress * 100 / syncTotal + "%";
        saveSyncProgress(syncProgress, syncTotal, progress);

        viewDetached = true;

        // Clearing the flags means that when the view is created again, a network broadcast can
        // start a new sync.
        isCheckingSyncData = false;
        isDoingSyncData = false;
        // After unbinding, all @BindView fields are null, and the null checks in showSyncBar,
        // hideSyncBar and updateEmptyView rely on that.
        unbinder.unbind();

        if(getActivity() == null) {
            return;
        }

        // Unregisters the two receivers registered in initRefreshAndReceivers.
        getContext().unregisterReceiver(networkReceiver);
        getContext().unregisterReceiver(syncReceiver);

        // shutdownNow interrupts any running task and drops the queued ones; nulling the field
        // keeps a second pass from touching it.
        if (scheduler != null) {
            scheduler.shutdownNow();
            scheduler = null;
        }

        super.onDestroyView();
    }

    /**
     * Only the detail area of a folder cell reacts: it opens a bottom sheet for that folder's
     * dirId and logs the event, provided the position is still inside sectionList.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.scanDirDetailFrameLayout) {
            if (position < sectionList.size()) {
                DialogFragment fragment = BottomSheetFragment.newInstance(sectionList.get(position).t.getDirId());
                if (getActivity() != null) {
                    TrackEvents.trackEvent(getActivity(), TrackEvents.SCAN_FOLDER_LIST_DETAIL);
                    fragment.show(getActivity().getSupportFragmentManager(), "detail");
                }
            }
        }
    }

    /**
     * Header rows are ignored, a folder still being downloaded only shows a toast, and any other
     * folder opens its image list through its dirId.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DirectoryItemSection item = sectionList.get(position);
        if (!item.isHeader) {

            // 阻止打开正在下载的文件夹
            if (((DirectoryItem) item.t).isDownloadingDir()) {
                ToastUtil.showLongToast(getContext(), "当前文件夹正在下载中，请等待完成");
                return;
            }

            if (getActivity() != null) {
                ScanFolderListActivity.start(getActivity(), ((DirectoryItem) item.t).getDirId());
            }
        }
    }

    /**
     * Returning true consumes the long press for folder rows, including the blocked downloading
     * case; headers return false so the press is not consumed.
     */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        if (!sectionList.get(position).isHeader) {

            // 只能有一个长按对话框
            if (longClickDialog != null) {
                longClickDialog.dismiss();
            }

            // 阻止打开正在下载的文件夹
            if (sectionList.get(position).t.isDownloadingDir()) {
                ToastUtil.showLongToast(getContext(), "当前文件夹正在下载中，请等待完成");
                return true;
            }
            // Each menu listener captures the position at the time of the press, so it refers to
            // that row even if the list changes while the dialog is open.
            longClickDialog = new CustomLongClickDialog(getContext());

            longClickDialog.show();
            longClickDialog.setDeleteListener(new ScanDeleteMenuListener(this, position));
            longClickDialog.setExtractListener(new ScanItemClickListener(this, position));
            longClickDialog.setCheckListener(new ScanFolderClickListener(this, position));
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with the onPageStart call in onResume under the same TAG.
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The sync service is started on every resume, and the empty image is refreshed in case
        // the list changed while the fragment was hidden.
        startSyncService();
        updateEmptyView();

        AppLogUtil.d(TAG, "onResume");

        MobclickAgent.onPageStart(TAG);

        // The host is cast to MainActivity; the tab indicator gets a new click listener only while
        // AlphaNoteApplication.startedActivityCount is exactly 1.
        MainActivity activity = (MainActivity) getActivity();
        if (AlphaNoteApplication.startedActivityCount == 1) {
            activity.magicIndicatorLl.setClickable(false);
            activity.magicIndicatorLl.setClickable(true);
            activity.magicIndicatorLl.setOnClickListener(new ScrollToTopListener(this));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Marks the fragment as attached again after a previous onDestroyView.
        viewDetached = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        AppLogUtil.d(TAG, "onStop");
    }

    @OnClick({R.id.searchFrameLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.searchFrameLayout:

                // Opens the search screen with a shared-element transition named "search" that
                // starts from the search box.
                Intent Intent = new Intent(getActivity(), ScanSearchActivity.class);
                ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                        searchFrameLayout, "search");

                ContextCompat.startActivity(getActivity(), Intent, compat.toBundle());
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * One-time step guarded by the "hasMigration" preference: it deletes the old scan directory if
     * there is one and then sets the flag, so later calls do nothing; the result is always true.
     */
    private boolean migrateLegacyData() {
        if (!PreferenceHelper.getBoolean(getContext(), "hasMigration", false)) {
            File scanDir = new File(FileUtils.ensureUserPicturePath(Constants.scanDir));
            if (scanDir.exists() && scanDir.isDirectory()) {
                FileUtils.deleteDirectory(scanDir);
            }
            PreferenceHelper.putValue(getContext(), "hasMigration", true);
        }
        return true;
    }

    /**
     * Each subdirectory of the scan-done folder becomes a new archive under a fresh UUID folder in
     * the user pictures dir; its readable images are moved there and imported, and the scan-done
     * folder is deleted once no images remain in it. For example, a subfolder "A" with two JPEGs
     * and a text file yields an archive with two images; the recursive pass then finds no image,
     * so the whole folder, text file included, is removed.
     */
    private boolean scanAndMoveImages() {
        List<FileItem> finishImages = new ArrayList<>();
        File pendingDir = new File(FileUtils.ensureUserPicturePath(Constants.scanDoneDir));
        if (pendingDir.exists() && pendingDir.isDirectory()) {
            File[] files = pendingDir.listFiles();
            if (files.length > 0) {
                for (File imgFile : files) {
                    if (imgFile.isDirectory()) {
                        // Cleared for each subdirectory so that images from one folder never end
                        // up in another folder's archive.
                        finishImages.clear();
                        File[] imgFiles = imgFile.listFiles();
                        for (File img : imgFiles) {
                            if (isImageFile(img.getAbsolutePath())) {
                                FileItem fileItem = new FileItem();
                                fileItem.setLocalPath(img.getAbsolutePath());
                                fileItem.setName(img.getName());
                                finishImages.add(fileItem);
                            }
                        }

                        // Only a subdirectory with at least one image gets an archive; its scan
                        // type comes from the subdirectory's name through FileUtils.getSuffixType,
                        // and the same name becomes the archive's display name.
                        if (finishImages.size() > 0) {
                            int scanResult = FileUtils.getSuffixType(imgFile.getName());
                            String id = DeviceUtil.generateUuid();

                            String userDir = FileUtils.getUserPicturesDir();
                            String picPath = userDir + File.separator + id;

                            File imageDir = new File(picPath);
                            imageDir.mkdirs();

                            String dirId = ScanDirDao.createArchiveForFileWithName(imageDir, scanResult, id, imgFile.getName()).getDirId();
                            // Without a dirId no file is moved, so those images stay behind and
                            // keep the pending folder alive for the next pass.
                            if (dirId != null) {
                                for (FileItem item : finishImages) {
                                    // Only files that moved successfully are imported into the
                                    // archive, using their path inside the new folder.
                                    if (FileUtils.moveFile(item.getLocalPath(), imageDir.getAbsolutePath())) {
                                        File moved = new File(imageDir.getAbsolutePath(), item.getName());
                                        ScanDirDao.importLocalFileToDir(moved, dirId);
                                        AppLogUtil.d(TAG, "MOVE--" + moved.getAbsolutePath());
                                    }
                                }
                            }
                        }
                    }
                }

                // The list is reloaded only when the pending folder had entries, so the new
                // archives show up immediately.
                reloadDirectories();
            }

            // A recursive pass over what is left decides whether the pending folder can go: any
            // image still found keeps it for a later attempt.
            pendingFiles.clear();
            scanFilesRecursively(pendingDir);
            if (pendingFiles.size() == 0) {
                FileUtils.deleteDirectory(pendingDir);
            }
            pendingFiles.clear();
        }
        return true;
    }

    /**
     * Deletes the sync temp directory and everything in it whenever it exists; the result is
     * always true.
     */
    private boolean clearTempDir() {
        File tempDir = new File(FileUtils.ensureUserPicturePath(Constants.scanSyncDir));
        if (tempDir.exists() && tempDir.isDirectory()) {
            /**
             * clear scan directory
             */
            FileUtils.deleteDirectory(tempDir);
        }

        return true;
    }

    /**
     * Registered without a handler, so it runs on the main thread; on every connectivity broadcast
     * it rereads the network type and lets onNetStatusChanged pick the bar state.
     */
    class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equalsIgnoreCase(action)) {
                networkStatus = NetworkUtils.getNetworkType(getContext());
                onNetStatusChanged();
                if (firstNetworkChange) {
                    firstNetworkChange = false;
                }
            }
        }
    }

    /**
     * For example, with networkStatus 2 and no load in progress the mobile prompt appears; with
     * status 0 the error bar appears unless a finished run has set syncPaused.
     */
    final void onNetStatusChanged() {
        AppLogUtil.d(TAG, "onNetStatusChanged:" + networkStatus + "--" + "isCheckingSyncData:" + isCheckingSyncData + "--" + "isDoingSyncData:" + isDoingSyncData);
        if (networkStatus == 0) {
            if (!syncPaused) {
                // 无网络
                showSyncError();
            }
        } else if (!isCheckingSyncData && !isDoingSyncData) {
            // 判断网络环境
            if (networkStatus == 1) {
                showWifiSyncing();
            } else if (networkStatus == 2) {
                showMobileWarning();
            }
        }
    }

    /**
     * Setting syncPaused after a completed run keeps a later network loss from showing the error
     * bar.
     */
    private void markSyncFinished() {
        isCheckingSyncData = false;
        isDoingSyncData = false;
        syncPaused = true;
    }

    /**
     * Makes at most three attempts overall: below the limit it sends one refresh request with the
     * stored refresh token unless one is already running or the fragment is detached, and once the
     * limit is reached it logs the user out.
     */
    final void retryAuth() {
        if (retryCount < 3) {
            if (tokenRefreshing) {
                return;
            }

            if (getActivity() == null) {
                return;
            }

            tokenRefreshing = true;

            RetrofitFactory.buildMapRetrofit().create(MainApi.class)
                    .refreshToken(PreferenceHelper.getUserInfoRefreshToken(getContext()))
                    .compose(new LoadingTransformer(AlphaNoteApplication.appContext, false))
                    .subscribe(new ScanResultObserver(this));
        } else {
            logout();
        }
    }

    /**
     * Blanks the stored token both in its own preference and in the saved UserInfo, and then
     * starts the splash screen in a new task.
     */
    private void logout() {
        if (getActivity() == null) {
            return;
        }

        PreferenceHelper.setUserInfoToken(getContext(), "");
        UserInfo user = PreferenceHelper.getUserInfo(getContext());
        if (user != null) {
            user.setToken("");
            PreferenceHelper.setUserInfo(getContext(), user);
        }

        Intent intent = new Intent(getContext(), SplashActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);
    }

    /**
     * Passed to deleteDir, which hands it to the delete request's observer.
     */
    interface DeleteCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * Handles four app-internal actions: a new upload folder, a sync request for one folder,
     * status and progress updates for one folder, and a deletion.
     */
    class SyncActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if ("com.prinotra.alphanote.sync.upload".equalsIgnoreCase(action)) {

                AppLogUtil.d(TAG, "SYNC_UPLOAD_ACTION" + Thread.currentThread().getName() + "--" + Looper.getMainLooper().getThread().getName());
                String fileDirId = intent.getStringExtra("fileDirId");
                if (fileDirId != null) {
                    // Posting with no delay queues the folder addition on the UI thread behind
                    // work that is already pending.
                    localRecyclerView.postDelayed(new ScanDirectoryAdder(ScanFragment.this, fileDirId), 0);
                }

            } else if ("com.prinotra.alphanote.action.sync".equalsIgnoreCase(action)) {

                AppLogUtil.d(TAG, "ACTION_SYNC");
                // The whole list is rebuilt first; the loop then replaces the matching row with a
                // freshly built item and refreshes only that row.
                reloadDirectories();
                String dirId = intent.getStringExtra("fileDirId");

                // 局部刷新
                if (dirId != null) {
                    for (int i = 0; i < sectionList.size(); i++) {
                        if (sectionList.get(i) != null && sectionList.get(i).t != null
                                && dirId.equalsIgnoreCase(sectionList.get(i).t.getDirId())) {
                            DirectoryItemSection directoryItemEntity =
                                    ScanDirDao.buildDirectoryItemByDirId(dirId);

                            // If no item can be built, the row is set to null and the received
                            // dirId is kept; the null checks on rows in the loops of this class
                            // skip such entries.
                            if (directoryItemEntity != null) {
                                dirId = directoryItemEntity.t.getDirId();
                            }

                            sectionList.set(i, directoryItemEntity);
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }


                // Asks the sync service for a type 0 run, limited to the folder when a dirId is
                // known.
                if (getContext() != null) {
                    Intent syncIntent = new Intent(getContext(), SyncService.class);
                    syncIntent.putExtra("type", 0);
                    if (dirId != null) {
                        syncIntent.putExtra("dirId", dirId);
                    }
                    getContext().startService(syncIntent);
                }

            } else if ("com.prinotra.alphanote.sync.update.status".equalsIgnoreCase(action)) {

                AppLogUtil.d(TAG, "SYNC_UPDATE_STATUS_ACTION");
                String fileDirId = intent.getStringExtra("fileDirId");
                // -1 is the fallback when the extra is missing: 0 marks the folder as syncing, 1
                // marks it as synced and reloads the whole list, 2 marks it as failed, and 4
                // carries upload progress for the wave animation; any other value leaves the row
                // unchanged.
                int uploadStatus = intent.getIntExtra("uploadStatus", -1);

                if (sectionList != null && sectionList.size() > 0) {

                    for (int i = 0; i < sectionList.size(); i++) {
                        if (sectionList.get(i) != null) {
                            if (sectionList.get(i).t != null && fileDirId.equalsIgnoreCase(sectionList.get(i).t.getDirId())) {
                                if (uploadStatus == 0) {
                                    sectionList.get(i).t.setSyncing(true);
                                    adapter.notifyItemChanged(i);

                                } else if (uploadStatus == 1) {

                                    if (sectionList != null && sectionList.size() > 0) {
                                        sectionList.get(i).t.setSync(true);
                                        sectionList.get(i).t.setSyncing(false);
                                    }

                                    adapter.notifyItemChanged(i);
                                    sectionList.clear();
                                    List<DirectoryItemSection> directoryItemSections = ScanDirDao.listAllDirectoryItems();
                                    sectionList.addAll(directoryItemSections);

                                    if (adapter != null) {
                                        adapter.setNewData(sectionList);
                                    }

                                    adapter.notifyDataSetChanged();

                                } else if (uploadStatus == 2) {

                                    sectionList.get(i).t.setSync(false);
                                    sectionList.get(i).t.setSyncing(false);
                                    adapter.notifyItemChanged(i);

                                } else if (uploadStatus == 4) {

                                    // progress is a fraction where 1.0 means done: with a cell
                                    // height of 300 and progress 0.25, the wave is moved down by
                                    // 300 × 0.75 = 225, so it rises as the upload advances.
                                    float progress = intent.getFloatExtra("uploadProgress", 0);
                                    sectionList.get(i).t.setNewUploadDir(true);
                                    sectionList.get(i).t.setSyncing(true);
                                    sectionList.get(i).t.setUploadProgress(progress);

                                    // The view is null when the row is not on screen; the model
                                    // fields set above keep the progress, but no animation runs.
                                    WaveView waveView = (WaveView) adapter.getViewByPosition(i, R.id.scan_waveView);

                                    if (waveView == null) {
                                        return;
                                    }

                                    // For the first update of a folder, when the wave is invisible
                                    // and no progress has been recorded, it starts a full height
                                    // below its resting place and fades in.
                                    if (waveView.getAlpha() == 0.0f && sectionList.get(i).t.getCurrentUploadProgress() == 0f) {
                                        waveView.setTranslationY(waveView.getHeight());
                                        waveView.setVisibility(View.VISIBLE);
                                        waveView.animate().alpha(1.0f).start();
                                    }

                                    float height = waveView.getHeight();

                                    AppLogUtil.d("height", "" + height * (1.0f - progress));

                                    waveView.animate().translationY(waveView.getHeight() * (1.0f - progress)).start();
                                    // Records the value that has been animated, so later updates
                                    // are no longer treated as the first one.
                                    sectionList.get(i).t.setCurrentUploadProgress(sectionList.get(i).t.getUploadProgress());

                                    // Only an exact 1.0 ends the upload: the wave fades out and
                                    // the row is no longer marked as uploading or syncing.
                                    if (sectionList.get(i).t.getUploadProgress() == 1.0f) {
                                        waveView.animate().alpha(0.0f).start();
                                        sectionList.get(i).t.setNewUploadDir(false);
                                        sectionList.get(i).t.setSyncing(false);
                                    }

                                }

                                break;
                            }
                        }
                    }
                }

            } else if ("com.prinotra.alphanote.action.sync.delete".equalsIgnoreCase(action)) {

                AppLogUtil.d(TAG, "ACTION_SYNC_DELETE");
                // The list is reloaded first; the remote delete then runs only when a local
                // archive for the dirId still exists, with a callback that does nothing.
                reloadDirectories();
                String fileDirId = intent.getStringExtra("fileDirId");
                if (fileDirId != null) {
                    ScanDirArchive currentDirArchive = ScanDirDao.findArchiveByDirId(fileDirId);
                    if (currentDirArchive != null) {
                        deleteDir(currentDirArchive.getDirId(), new ScanResultCallbackNoOp(this));
                    }
                }
            }
        }
    }

    /**
     * Returns true only when a saved image list parses to at least one entry and the saved
     * progress is below that list's size. For example, progress 4 with ten saved images shows 4 of
     * 10 and returns true. The total comes from the list's size, not from the saved total, and a
     * parse error is swallowed and leads to false.
     */
    final boolean restoreSyncCache() {
        if (getActivity() == null) {
            return false;
        }

        int progress = PreferenceHelper.getInt(getContext(), PROGRESS_KEY, 0);
        int total = PreferenceHelper.getInt(getContext(), PROGRESS_MAX_KEY, 0);
        String progressStr = PreferenceHelper.getString(getContext(), PROGRESS_STR_KEY, "0%");
        String data = PreferenceHelper.getString(getContext(), DATA_KEY, null);

        AppLogUtil.d(TAG, "restoreSyncCacheData():" + progress + "/" + total + "--" + progressStr);

        List<SyncImageDirInfo.SyncImageInfo> list = new ArrayList<>();
        if (data != null) {
            Gson gson = new Gson();
            try {
                list = gson.fromJson(data, new SyncImageListTypeToken(this).getType());
            } catch (Exception e) {
            }
        }

        if (list != null && list.size() > 0 && progress < list.size()) {
            AppLogUtil.d(TAG, "restoreSyncCacheData()==>progress < imageNeedLoadList.size():" + list.size());
            updateSyncProgress(progress, list.size());
            syncProgressTextView.setText(progressStr);
            return true;
        }

        return false;
    }

    /**
     * Delegates to ScanDirDao, which clears the modified time of empty folders that were already
     * synced; loadDirectories calls it before each request.
     */
    private void clearScanCache() {
        ScanDirDao.clearModifiedTimeOfEmptySyncedDirs();
    }

    /**
     * Resets all four keys so that a later restoreSyncCache has nothing to resume.
     */
    final void clearSyncProgress() {
        if (getActivity() == null) {
            return;
        }
        PreferenceHelper.putValue(getContext(), PROGRESS_KEY, 0);
        PreferenceHelper.putValue(getContext(), PROGRESS_MAX_KEY, 0);
        PreferenceHelper.putValue(getContext(), PROGRESS_STR_KEY, "0%");
        PreferenceHelper.putValue(getContext(), DATA_KEY, "");
        AppLogUtil.d(TAG, PreferenceHelper.getString(getContext(), DATA_KEY, "null"));
    }

    /**
     * Each folder id that has no images is emitted on the io scheduler to a subscriber built
     * around this fragment; nothing happens when there are none.
     */
    private void processPendingDirs() {
        List<String> dirIdsWithoutImages = ScanDirDao.listDirIdsWithoutImages();
        if (dirIdsWithoutImages != null && dirIdsWithoutImages.size() > 0) {
            io.reactivex.Flowable.fromIterable(dirIdsWithoutImages).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new ScanResultSubscriber(this));
        }
    }

    /**
     * Only the first call builds the adapter; later calls keep the existing one, so its listeners,
     * all pointing at this fragment, are set once.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new LocalScanSectionAdapter(R.layout.layout_local_scan_item, R.layout.layout_scan_section_header, sectionList);
            localRecyclerView.setAdapter(adapter);
            adapter.bindToRecyclerView(localRecyclerView);
            adapter.setOnItemChildClickListener(this);
            adapter.setOnItemClickListener(this);
            adapter.setOnItemLongClickListener(this);
        }
    }

    /**
     * A new layout manager and item decoration are attached to the RecyclerView bound for the
     * current view.
     */
    private void initLayoutManager() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), SPAN_COUNT);
        localRecyclerView.setLayoutManager(manager);
        localRecyclerView.addItemDecoration(new ScanItemDecoration(this));
    }

    /**
     * Rebuilds the list in place from ScanDirDao and notifies the whole adapter; it creates the
     * adapter if needed and does nothing when the fragment is detached.
     */
    final void reloadDirectories() {
        if (getActivity() == null) {
            return;
        }
        sectionList.clear();

        List<DirectoryItemSection> directoryItemSections = ScanDirDao.listAllDirectoryItems();
        sectionList.addAll(directoryItemSections);

        if (adapter == null) {
            initAdapter();
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        updateEmptyView();
    }

    /**
     * The pull-to-refresh header height is set to 300, and the connectivity receiver is registered
     * for CONNECTIVITY_ACTION only.
     */
    private void initRefreshAndReceivers() {
        scanListPullToRefresh.setCanLoadMore(false);
        scanListPullToRefresh.setAllHeight(300);
        scanListPullToRefresh.setRefreshListener(new ScanRefreshListener(this));
        networkReceiver = new NetworkChangeReceiver();
        getContext().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        syncReceiver = new ScanFragment.SyncActionReceiver();
        IntentFilter syncFilter = new IntentFilter();
        syncFilter.addAction("com.prinotra.alphanote.sync.update.status");
        syncFilter.addAction("com.prinotra.alphanote.sync.upload");
        syncFilter.addAction("com.prinotra.alphanote.action.sync");
        syncFilter.addAction("com.prinotra.alphanote.action.sync.delete");
        // Only broadcasts from this app reach the receiver: on Android 13 and later it is not
        // exported, and before that senders need the app's own signature permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getContext().registerReceiver(syncReceiver, syncFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getContext().registerReceiver(syncReceiver, syncFilter, Constants.appBroadcastPermission, null);
        }

        // The initial folder list is loaded last, after the adapter and receivers are set up.
        reloadDirectories();
    }

    /**
     * The empty image shows exactly when the list has no rows, headers included.
     */
    final void updateEmptyView() {
        if (scanEmptyImageView != null) {
            if (sectionList == null || sectionList.size() == 0) {
                scanEmptyImageView.setVisibility(View.VISIBLE);
            } else {
                scanEmptyImageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Order matters: the one-time migration runs first, then pending scans are imported, and then
     * the sync temp directory is cleared.
     */
    private void cleanupLegacyData() {
        migrateLegacyData();

        // Scan user's scan dir and import pending files to the scan.
        scanAndMoveImages();

        // Clean up the TMP directory.
        clearTempDir();
    }

    /**
     * A plain file yields a one-item list when it is an image and an empty list otherwise; for a
     * directory, the returned list holds its direct image children.
     */
    private List<FileItem> collectImages(File file) {
        List<FileItem> images = new ArrayList<>();
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File child : files) {
                if (child.isDirectory()) {
                    collectImages(child);
                } else {
                    if (!isImageFile(child.getAbsolutePath())) {
                        continue;
                    }
                    FileItem fileItem = new FileItem();
                    fileItem.setLocalPath(child.getAbsolutePath());
                    fileItem.setName(child.getName());
                    images.add(fileItem);
                }
            }
        } else {
            if (isImageFile(file.getAbsolutePath())) {
                FileItem fileItem = new FileItem();
                fileItem.setLocalPath(file.getAbsolutePath());
                fileItem.setName(file.getName());
                images.add(fileItem);
            }
        }

        return images;
    }

    /**
     * Walks the whole tree and adds every readable image to pendingFiles through addImageFile.
     */
    private void scanFilesRecursively(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File child : files) {
                if (child.isDirectory()) {
                    scanFilesRecursively(child);
                } else {
                    addImageFile(child);
                }
            }
        } else {
            addImageFile(file);
        }
    }

    /**
     * Only state 3 is handled, and it sets the folder to neither synced nor syncing.
     */
    private void updateItemSyncState(DirectoryItem currentSyncDir, int state) {
        if (state == 3) {
            currentSyncDir.setSync(false);
            currentSyncDir.setSyncing(false);
        }
    }

    /**
     * Saves progress and total as numbers; a "100%" text is stored as "0%", so a finished run is
     * restored with zero text. DATA_KEY is written only when cachedImages has entries, so an empty
     * list leaves the previous value in place.
     */
    private void saveSyncProgress(int progress, int total, String progressStr) {
        if (getActivity() == null) {
            return;
        }
        PreferenceHelper.putValue(getContext(), PROGRESS_KEY, Integer.valueOf(progress));
        PreferenceHelper.putValue(getContext(), PROGRESS_MAX_KEY, Integer.valueOf(total));
        if ("100%".equalsIgnoreCase(progressStr)) {
            PreferenceHelper.putValue(getContext(), PROGRESS_STR_KEY, "0%");
        } else {
            PreferenceHelper.putValue(getContext(), PROGRESS_STR_KEY, progressStr);
        }
        List<SyncImageDirInfo.SyncImageInfo> images = cachedImages;
        if (images != null && images.size() > 0) {
            List<SyncImageDirInfo.SyncImageInfo> list = new ArrayList<>();
            for (int i = 0; i < cachedImages.size(); i++) {
                list.add(cachedImages.get(i));
            }
            String data = new Gson().toJson(list);
            PreferenceHelper.putValue(getContext(), DATA_KEY, data);
            AppLogUtil.d(TAG, "saveSyncCacheData()==>DATA_LAST_SYNC" + data);
        }
        AppLogUtil.d(TAG, "saveSyncCacheData:progress" + progress + "/" + total);
    }

    /**
     * Only the header is decoded, so the check costs no pixel memory; a file that cannot be read
     * leaves outMimeType null and counts as not an image.
     */
    private boolean isImageFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // only read the header to get the mime type
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        String outMimeType = options.outMimeType;
        // Matches the MIME type by its ending, so for example "image/png" and "image/jpeg" are
        // accepted.
        if (outMimeType != null && (outMimeType.endsWith("png") || options.outMimeType.endsWith("jpeg")
                || options.outMimeType.endsWith("webp") || options.outMimeType.endsWith("jpg"))) {
            AppLogUtil.d(TAG, "isImage:true:" + path);
            return true;
        }
        return false;
    }

    /**
     * Counts the images first so progress has a total: directories with 3 and 5 images give 8, and
     * a directory without an id or an image list adds nothing. The directories are then emitted
     * one by one, tied to the fragment's lifecycle.
     */
    final void countAndSyncImages(List<SyncImageDirInfo> list) {
        completedImageCount = 0;
        totalImageCount = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getDirId() != null && list.get(i).getImageList() != null) {
                totalImageCount += list.get(i).getImageList().size();
            }
        }
        io.reactivex.Flowable.fromIterable(list).compose(bindToLifecycle()).subscribe(new SyncImageDirSubscriber(this));
    }

    /**
     * Adds the file to pendingFiles only when isImageFile accepts it.
     */
    private void addImageFile(File file) {
        if (isImageFile(file.getAbsolutePath())) {
            FileItem fileItem = new FileItem();
            fileItem.setLocalPath(file.getAbsolutePath());
            fileItem.setName(file.getName());
            pendingFiles.add(fileItem);
        }
    }

    /**
     * Before the request it runs the local steps in a fixed order: cleanup, folders without images
     * and cache clearing. It then sets isCheckingSyncData, resets the finished and paused flags
     * and cancels queued bar callbacks. The request for folders changed since queryTime runs on
     * the single scheduler and is tied to the fragment's lifecycle.
     */
    final void loadDirectories(long queryTime) {
        AppLogUtil.d(TAG, "==>getDirs()获取文件夹列表");
        cleanupLegacyData();
        processPendingDirs();
        clearScanCache();
        isCheckingSyncData = true;
        syncFinished = false;
        syncPaused = false;
        syncRelativeLayout.removeCallbacks(hideSyncRunnable);
        syncRelativeLayout.removeCallbacks(loadDirsRunnable);
        RetrofitFactory.buildQuaternaryRetrofit().create(ScanApi.class).getScanDirs(queryTime).compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.single())
                .subscribe(new SyncDirListCallback(this, getContext()));
    }

    final void syncDirectoryList(List<SyncDirListInfo.DirInfo> list) {
        ArrayList<SyncImageDirInfo> syncImageDirs = new ArrayList<>();
        // One API instance and one result list are shared by the subscriber across all the emitted
        // folder entries.
        ScanApi api = RetrofitFactory.buildQuaternaryRetrofit().create(ScanApi.class);
        io.reactivex.Flowable.fromIterable(list).subscribe(new DirInfoSubscriber(this, api, syncImageDirs));
    }

    final void downloadImages(SyncImageDirInfo syncDir) {
        List<SyncImageDirInfo.SyncImageInfo> imageList = syncDir.getImageList();
        // A directory with no images does not block the chain: one more item is requested from
        // loadSubscription right away.
        if (imageList != null && imageList.size() > 0) {
            io.reactivex.Flowable.fromIterable(imageList).subscribe(new SyncImageInfoSubscriber(this, imageList, syncDir));
        } else {
            loadSubscription.request(1L);
        }
    }

    final void downloadImage(SyncImageDirInfo syncDir, SyncImageDirInfo.SyncImageInfo syncImageInfo) {
        AppLogUtil.d(TAG, "downLoadImage:ThreadId" + Thread.currentThread().getId() + "--totalCount:" + syncDir.getImageList().size());
        if (scanApi == null) {
            scanApi = RetrofitFactory.buildQuaternaryRetrofit().create(ScanApi.class);
        }
        // Two steps: first the download link is fetched by the image id, and then the mapper turns
        // it into the next request, whose result goes to the download observer.
        scanApi.getImageDownloadLink(syncImageInfo.getId()).flatMap(new DownloadLinkMapper(this))
                .subscribe(new ScanImageDownloadObserver(this, getContext(), syncImageInfo));
    }

    /**
     * The server delete runs only for a non-null dirId whose archive exists and has a non-zero
     * modified time; in any other case nothing is sent and the callback is never called.
     */
    final void deleteDir(String dirId, DeleteCallback callback) {
        if (dirId != null) {
            ScanDirArchive archive = ScanDirDao.findArchiveByDirId(dirId);
            if (archive != null && archive.getGmtModified() != 0L) {
                AppLogUtil.d(TAG, "deleteDir:" + archive.getDirId() + "---" + archive.getGmtModified());
                RetrofitFactory.buildQuaternaryRetrofit().create(ScanApi.class)
                        .deleteScanDir(archive.getDirId(), archive.getGmtModified()).compose(bindToLifecycle())
                        .compose(new LoadingTransformer(getContext(), false))
                        .subscribe(new DeleteResultObserver(this, getContext(), dirId, callback));
            }
        }
    }

    final void updateSyncProgress(int progress, int total) {
        // The fields are stored before the activity check, so a later save still has the latest
        // numbers even when the fragment is detached.
        this.syncTotal = total;
        this.syncProgress = progress;
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new SyncProgressRunnable(this, total, progress));
        // Reaching the total, for example 10 of 10 or 0 of 0, marks the run finished; this step is
        // skipped when the fragment is detached.
        if (progress == total) {
            markSyncFinished();
        }
    }

    final void handleSyncError(Throwable e) {
        // The flags are cleared before the detached check, so a later network change can retry
        // even when no UI update happens.
        isCheckingSyncData = false;
        isDoingSyncData = false;
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new SyncIndicatorRunnable(this));
        // token expired
        if (e != null && e instanceof HttpException && ((HttpException) e).code() == 401) {
            retryAuth();
        }
        io.reactivex.disposables.Disposable disposable = disposables;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Returns the first path of the form "path", "path(1)", "path(2)", ... that does not exist yet.
     */
    public static File findAvailableFile(String path, int index) {
        // Index 0 means the bare path. For example, if "scan" and "scan(1)" exist, the call for
        // index 0 recurses twice and returns "scan(2)"; each name already taken adds one level of
        // recursion.
        String candidate = index > 0 ? path + "(" + index + ")" : path;
        File file = new File(candidate);
        return file.exists() ? findAvailableFile(path, index + 1) : file;
    }

}
