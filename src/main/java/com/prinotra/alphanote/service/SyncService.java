/*
 * Uploads scanned archives and their images to a server from an IntentService running in the
 * foreground. An intent selects either one archive by id or every unsynced archive, and each one
 * is emitted to ArchiveSubscriber. prepareUpload works out which scans and originals still need
 * sending. When originals are pending, a "_ori" folder chain is looked up and both lists go to its
 * callback; otherwise the scans go to the folder named after the archive. The subscriber and
 * callback objects receive this service. When no image is left unsynced, uploadArchive or
 * updateArchive posts the archive record, and broadcastUploadStatus reports progress from
 * totalCount and uploadedCount.
 */
package com.prinotra.alphanote.service;

import android.app.IntentService;
import android.app.Notification;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.prinotra.alphanote.api.ScanApi;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.db.ScanDirImage;
import com.prinotra.alphanote.entity.OriImage;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.AppLogUtil;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.ScanDirDao;


import io.realm.RealmList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SyncService extends IntentService {
    /**
     * Values for EXTRA_TYPE. dispatchSync does nothing when the type is missing (default -1) or
     * has any other value.
     */
    public static final int TYPE_SINGLE_DIR = 0;
    public static final int TYPE_ALL_DIRS = 1;

    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_DIR_ID = "dirId";

    private static final String TAG = "SyncService";
    /**
     * Shared API for chain lookups and file uploads, created lazily by whichever method needs it
     * first. Later calls reuse that instance, so the Retrofit builder used depends on call order.
     */
    ScanApi uploadApi;
    private ScanApi archiveApi;

    /**
     * Read by broadcastUploadStatus to add its dirId to each broadcast. This class never assigns
     * it.
     */
    ScanDirArchive currentArchive;
    org.reactivestreams.Subscription uploadDisposable;
    org.reactivestreams.Subscription imageDisposable;
    org.reactivestreams.Subscription syncDisposable;
    /**
     * totalCount is reset in prepareUpload for a new upload dir. uploadedCount is package-private,
     * and this class only resets it.
     */
    private int totalCount;
    int uploadedCount;

    public SyncService() {
        super("SyncService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Starts as a foreground service with id 1 and a blank Notification before any intent is
        // handled.
        startForeground(1, new Notification());

    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) return;
        dispatchSync(intent);
    }

    @Override
    public void onStart(@Nullable Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    /**
     * @return {@link android.app.Service#START_STICKY},
     * {@link android.app.Service#START_NOT_STICKY},或
     * {@link android.app.Service#START_REDELIVER_INTENT}
     */
    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Posts a new archive record only when every image in it is synced. If any image has isSync
     * false, e.g. one out of three, prepareUpload runs instead, no archive request is sent, and
     * the callback is not used. A null archive goes straight to callback.onSkipped.
     */
    final void uploadArchive(final ScanDirArchive archive, final SyncCallback callback) {

        if (archive != null) {
            List<ScanDirImage> archiveImages = ScanDirDao.listImagesByDirId(archive.getDirId());
            if (archiveImages != null && archiveImages.size() > 0) {
                boolean notUploadedFlag = false;
                for (ScanDirImage scanDirImage : archiveImages) {
                    if (!scanDirImage.isSync()) {
                        notUploadedFlag = true;
                        break;
                    }
                }
                if (notUploadedFlag) {
                    prepareUpload(archive);
                    return;
                }
            }
        }
        if (archiveApi == null)
            archiveApi = RetrofitFactory.buildQuaternaryRetrofit()
                    .create(ScanApi.class);
        if (archive != null) {
            List<ScanDirImage> archiveImages = ScanDirDao.listImagesByDirId(archive.getDirId());
            // The image list is rebuilt from the database and every image id is set to null before
            // the archive is sent.
            archive.setImageList(new RealmList<>());
            if (archiveImages != null && archiveImages.size() > 0) {
                for (ScanDirImage scanDirImage : archiveImages) {
                    scanDirImage.setId(null);
                }
                archive.getImageList().addAll(archiveImages);
            }
            archiveApi.uploadScanDirArchive(archive)
                    .subscribe(new UploadDirCallback(this, AlphaNoteApplication.appContext, archive, callback));
        } else if (callback != null) {
            callback.onSkipped();

        }
    }

    /**
     * Sends a broadcast on each call. Only status 4 adds uploadProgress, a float: e.g.
     * uploadedCount 3 and totalCount 4 give 0.75.
     */
    final void broadcastUploadStatus(int uploadStatus) {
        Intent intent = new Intent();
        intent.setAction("com.prinotra.alphanote.sync.update.status");
        if (currentArchive != null)
            intent.putExtra("fileDirId", currentArchive.getDirId());
        intent.putExtra("uploadStatus", uploadStatus);
        if (4 == uploadStatus)
            intent.putExtra("uploadProgress", uploadedCount * 1F / totalCount);
        sendBroadcast(intent);
    }

    private void dispatchSync(Intent intent) {
        // TYPE_ALL_DIRS loads every unsynced archive, and TYPE_SINGLE_DIR looks one up by
        // EXTRA_DIR_ID. A missing id or archive leaves the list null, and the method returns
        // below.
        int type = intent.getIntExtra(EXTRA_TYPE, -1);
        List<ScanDirArchive> syncArchives = null;
        if (type == TYPE_ALL_DIRS) {
            syncArchives = ScanDirDao.listUnsyncedArchives();
        } else if (type == TYPE_SINGLE_DIR) {
            String dirId = intent.getStringExtra(EXTRA_DIR_ID);
            if (dirId != null) {
                ScanDirArchive archive = ScanDirDao.findArchiveByDirId(dirId);
                if (archive != null) {
                    syncArchives = new ArrayList<>();
                    syncArchives.add(archive);
                }
            }
        }
        if (syncArchives == null || syncArchives.size() <= 0) return;
        if (uploadApi == null)
            uploadApi = RetrofitFactory.buildQuaternaryRetrofit()
                    .create(ScanApi.class);
        // Each archive is emitted in turn to ArchiveSubscriber. uploadApi is built just before
        // this.
        io.reactivex.Flowable.fromIterable(syncArchives)
                .subscribe(new ArchiveSubscriber(this));

    }

    /**
     * Each image is marked synced in memory and in the database before its files are checked.
     * Because of this, when updateArchive re-reads the images it finds none unsynced and does not
     * come back here. An archive with no images does nothing and fires no callback.
     */
    final void prepareUpload(ScanDirArchive archive) {
        List<ScanDirImage> imageList = ScanDirDao.listImagesByDirId(archive.getDirId());
        if (imageList != null && imageList.size() > 0) {
            List<ScanDirImage> uploadList = new ArrayList<>();
            List<OriImage> oriUploadList = new ArrayList<>();
            for (ScanDirImage image : imageList) {
                image.setSync(true);
                ScanDirDao.setImageSync(image.getId(), true);
                // 目录id以"_"开头时，本地图片或原图缺失则跳过
                if (archive.getDirId() != null && archive.getDirId().startsWith("_") && (!new File(image.getLocalPath()).exists() || !new File(image.getOriLocalPath()).exists())) {
                    continue;
                }
                // A scan is queued when it has no remote path yet and its local file exists.
                // Originals follow the same rule inside the try; if an exception occurs there, it
                // is printed and only that original is left out.
                if (image.getPath() == null && new File(image.getLocalPath()).exists()) {
                    uploadList.add(image);
                }
                if (image.getOriPath() == null) {
                    try {
                        if (new File(image.getOriLocalPath()).exists()) {
                            OriImage oriImage = new OriImage();
                            oriImage.setId(image.getId());
                            oriImage.setPath(image.getOriLocalPath());
                            oriImage.setName(image.getName());
                            oriUploadList.add(oriImage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // 第三种情况，已经同步到本地，但不需要上传到box
            if (uploadList.size() <= 0 && oriUploadList.size() <= 0) {
                broadcastUploadStatus(0);
                updateArchive(archive, new DirSyncFinishCallback(this, archive));
            } else {
                // 第一次上传box总数进度设置
                if (archive.isNewUploadDir()) {
                    // Counts both kinds together, e.g. 2 scans and 3 originals give 5. For an
                    // archive that is not a new upload dir, the earlier counters are kept.
                    totalCount = uploadList.size() + oriUploadList.size();
                    uploadedCount = 0;
                }
                uploadPendingImages(uploadList, oriUploadList, archive, new DirSyncCallback(this, archive));
            }


        }
    }

    private void uploadPendingImages(List<ScanDirImage> uploadList,
                                     List<OriImage> oriUploadList, final ScanDirArchive archive, final SyncCallback syncCallback) {
        // onStart2 is called before any request. If any originals are pending, one chain lookup
        // for "<dirName>_ori" hands both lists to UploadImagesCallback. Only when there are none
        // is the "<dirName>" chain looked up for the scans alone.
        if (syncCallback != null) syncCallback.onStart2();
        //第二种情况，已经同步到本地，并且需要上传到box
        if (oriUploadList.size() > 0) {
            //上传原图
            String rootName = archive.getDirName();

            String oriRootName = rootName + "_ori";
            if (uploadApi == null)
                uploadApi = RetrofitFactory.buildQuaternaryRetrofit()
                        .create(ScanApi.class);

            uploadApi.getBoxChainInfo(oriRootName)
                    .subscribe(new UploadImagesCallback(this, AlphaNoteApplication.appContext, uploadList, oriUploadList, archive, syncCallback));
            return;

        } else if (uploadList.size() > 0) {
            //上传彩图
            AppLogUtil.log("SyncService", "uploadOriImageList:onComplete");
            if (uploadApi == null)
                uploadApi = RetrofitFactory.buildQuaternaryRetrofit()
                        .create(ScanApi.class);

            uploadApi.getBoxChainInfo(archive.getDirName())
                    .subscribe(new ImageUploadCallback(this, AlphaNoteApplication.appContext, uploadList, archive, syncCallback));
        }
    }

    /**
     * Emits each pending original to OriImageSubscriber, which also receives the scan list and the
     * looked-up chain.
     */
    final void uploadOriImages(final List<ScanDirImage> scanDirImageList,
                               final List<OriImage> oriScanDirImageList, final ScanDirArchive archive, final String chain, final SyncCallback syncCallback) {
        io.reactivex.Flowable.fromIterable(oriScanDirImageList)
                .subscribe(new OriImageSubscriber(this, archive, chain, syncCallback, scanDirImageList));

    }


    final void uploadOriImage(final OriImage oriScanDirImage, final ScanDirArchive archive, final
    String chain, final SyncCallback syncCallback) {
        File archiveImage = new File(oriScanDirImage.getPath());
        String mimeType = FileUtils.getSimpleMimeType(archiveImage.getPath());
        // Form upload into "/<dirName>_ori/". The file part's name drops the extension, e.g.
        // "page1.jpg" becomes "page1", so the name must contain a dot or substring throws
        // StringIndexOutOfBoundsException.
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("parent_dir", "/" + archive.getDirName() + "_ori/")
                .addFormDataPart("relative_path", "")
                .addFormDataPart("file", archiveImage.getName().substring(0, archiveImage.getName().lastIndexOf(".")), RequestBody.create(MediaType.parse(mimeType), archiveImage))
                .build();
        // Built with authenticated Retrofit only if uploadApi is still null; otherwise the earlier
        // instance is reused.
        if (uploadApi == null)
            uploadApi = RetrofitFactory.buildPrimaryRetrofitWithAuth().create(ScanApi.class);
        AppLogUtil.log(TAG, "uploadImage:threadId:" + Thread.currentThread().getId());
        // Sends the stored document token as "Token <value>" together with the chain and a fixed
        // "1". The result goes to OriImageUploadCallback.
        uploadApi.uploadFileToBox("Token " + PreferenceHelper.getDocumentToken(AlphaNoteApplication.appContext), chain, requestBody, "1")
                .subscribe(new OriImageUploadCallback(this, AlphaNoteApplication.appContext, oriScanDirImage, archive, syncCallback));
    }

    final void uploadScanImages(final List<ScanDirImage> scanDirImageList,
                                  final ScanDirArchive archive, final String chain, final SyncCallback syncCallback) {
        // Emits each scan image to ScanImageSubscriber along with the archive, chain and callback.
        io.reactivex.Flowable.fromIterable(scanDirImageList)
                .subscribe(new ScanImageSubscriber(this, archive, chain, syncCallback));
    }

    final void uploadScanImage(final ScanDirImage scanDirImage, final ScanDirArchive archive, final
    String chain, final SyncCallback syncCallback) {
        File archiveImage = new File(scanDirImage.getLocalPath());
        String mimeType = FileUtils.getSimpleMimeType(archiveImage.getPath());
        // Same form as uploadOriImage, but it goes into "/<dirName>/" and keeps the full file name
        // with its extension.
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("parent_dir", "/" + archive.getDirName() + "/")
                .addFormDataPart("relative_path", "")
                .addFormDataPart("file", archiveImage.getName(), RequestBody.create(MediaType.parse(mimeType), archiveImage))
                .build();
        if (uploadApi == null)
            uploadApi = RetrofitFactory.buildPrimaryRetrofitWithAuth().create(ScanApi.class);
        AppLogUtil.log(TAG, "uploadImage:threadId:" + Thread.currentThread().getId());
        uploadApi.uploadFileToBox("Token " + PreferenceHelper.getDocumentToken(AlphaNoteApplication.appContext), chain, requestBody, "1")
                .subscribe(new ScanImageUploadCallback(this, AlphaNoteApplication.appContext, scanDirImage, archive, syncCallback));
    }

    /**
     * Uses the same guard as uploadArchive: any unsynced image sends control to prepareUpload.
     * Otherwise the existing record is updated through updateScanDir and UploadDirIdCallback.
     */
    final void updateArchive(final ScanDirArchive archive, final SyncCallback syncCallback) {
        if (archive != null) {
            List<ScanDirImage> archiveImages = ScanDirDao.listImagesByDirId(archive.getDirId());
            if (archiveImages != null && archiveImages.size() > 0) {
                boolean notUploadedFlag = false;
                for (ScanDirImage scanDirImage : archiveImages) {
                    if (!scanDirImage.isSync()) {
                        notUploadedFlag = true;
                        break;
                    }
                }
                if (notUploadedFlag) {
                    prepareUpload(archive);
                    return;
                }
            }
        }
        if (archiveApi == null)
            archiveApi = RetrofitFactory.buildQuaternaryRetrofit()
                    .create(ScanApi.class);
        if (archive != null) {
            List<ScanDirImage> archiveImages = ScanDirDao.listImagesByDirId(archive.getDirId());
            archive.setImageList(new RealmList<>());
            if (archiveImages != null && archiveImages.size() > 0) {
                for (ScanDirImage scanDirImage : archiveImages) {
                    // Only ids starting with "_" are cleared, e.g. "_a1" becomes null while "42"
                    // is kept; uploadArchive clears every id. Every image must have a non-null id
                    // here.
                    if (scanDirImage.getId().startsWith("_")) {
                        scanDirImage.setId(null);
                    }
                }
                archive.getImageList().addAll(archiveImages);
            }
            archiveApi.updateScanDir(archive)
                    .subscribe(new UploadDirIdCallback(this, AlphaNoteApplication.appContext, archive, syncCallback));
        } else if (syncCallback != null) {
            syncCallback.onSkipped();
        }
    }

    /**
     * onStart2 runs before image requests and onSkipped when the archive passed in is null. This
     * class never calls onSuccess.
     */
    public interface SyncCallback {
        void onStart2();

        void onSuccess();

        void onSkipped();
    }


}
