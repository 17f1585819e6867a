/*
 * Last step of the upload flow: it shows which folder the item goes to, lets the user name it, and
 * sends it. initViews reads the destination name and repo id from the launching intent, and the
 * pending upload from PreferenceHelper. That upload's file type (0 for a scan-copy folder, 1 for a
 * recording, 2 for a file) picks the labels and the prefilled name. The confirm click checks that
 * the name is not empty. Type 0 then goes through uploadScanCopy and types 1 and 2 through
 * uploadToBox; both send the stored document token and currentRepoId.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.LifecycleActivity;
import com.prinotra.alphanote.entity.ScanCopyToBox;
import com.prinotra.alphanote.entity.UploadToBoxEntity;
import com.prinotra.alphanote.entity.UploadToBoxResult;
import com.prinotra.alphanote.api.ScanApi;
import com.prinotra.alphanote.network.callback.ProgressCallback;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.widget.BaseAlertDialog;
import com.prinotra.alphanote.widget.ClearEditText;

import java.util.List;

public class FileUploadConfirmActivity extends LifecycleActivity {

    @BindView(R.id.upload_confirm_path_name_tv)
    TextView upLoadConfirmPathNameTv;
    @BindView(R.id.upload_confirm_title)
    TextView uploadConfirmTitle;
    @BindView(R.id.upload_confirm_file_name_et)
    ClearEditText uploadConfirmFileNameEt;
    @BindView(R.id.upload_confirm_btn)
    Button uploadConfirmBtn;

    /**
     * Codes matched against the stored entity's file type in initViews; onViewClick tests the same
     * values as the literals 1 and 2, and uses 0 for a scan-copy folder.
     */
    int typeRecord = 1;
    int typeFile = 2;

    /**
     * Both come from the launching intent (see start) and are set once in initViews; currentRepoId
     * is sent with every upload request.
     */
    private String displayPathName;
    private String currentRepoId;
    /**
     * Copied from uploadEntity in initViews and read again on each confirm click to pick the
     * prompt and the upload path.
     */
    private int fileType;
    private Unbinder unbinder;

    BaseAlertDialog alertDialog;
    /**
     * Pending upload read from PreferenceHelper in initViews; uploadScanCopy takes its folder path
     * list and scan-copy data from it.
     */
    UploadToBoxEntity uploadEntity;

    /**
     * Holds the subscriber from the most recent uploadToBox call; each call replaces it.
     */
    ProgressCallback<List<UploadToBoxResult>> uploadCallback;

    /**
     * Intent extra keys shared by start, which writes them, and initViews, which reads them.
     */
    private final static String displayPathNameKey = "display_path_name";
    private final static String currentRepoIdKey = "current_repo_id";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_file_upload_confirm);
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(true);
        // Binding must follow setContentView because the views are looked up in the content just
        // set, and initViews needs the bound fields, so it runs last.
        unbinder = ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views and click listeners; calling unbind a second time throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @OnClick({R.id.upload_confirm_back_btn_iv, R.id.upload_confirm_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.upload_confirm_back_btn_iv:
                finish();
                break;
            case R.id.upload_confirm_btn:
                String fileName = uploadConfirmFileNameEt.getText().toString();
                // An empty name shows a prompt matching the type (folder, recording or file name)
                // and returns without uploading.
                if (StringUtil.isEmpty(fileName)) {
                    if (fileType == 0) {
                        ToastUtil.showShortToast(this, "请输入文件夹名称");
                    } else if (fileType == 1) {
                        ToastUtil.showShortToast(this, "请输入录音名称");
                    } else if (fileType == 2) {
                        ToastUtil.showShortToast(this, "请输入文件名称");
                    }
                    return;
                }
                // Type 0 shows its loading dialog inside uploadScanCopy, while types 1 and 2 show
                // it here before uploadToBox; any other type with a non-empty name does nothing.
                if (fileType == 0) {
                    uploadScanCopy();
                } else if (fileType == 1) {
                    FreshLoadingDialogUtil.getInstance().show(this, "语音上传中...");
                    uploadToBox();
                } else if (fileType == 2) {
                    FreshLoadingDialogUtil.getInstance().show(this, "文件上传中...");
                    uploadToBox();
                }
                break;
        }
    }

    public void initViews() {
        currentRepoId = getIntent().getStringExtra(currentRepoIdKey);
        displayPathName = getIntent().getStringExtra(displayPathNameKey);
        // The destination name is cut to its first 10 characters plus an ellipsis, so a
        // 12-character name ABCDEFGHIJKL shows as ABCDEFGHIJ... inside the quotes.
        if (displayPathName.length() > 10) {
            String sub = displayPathName.substring(0, 10);
            upLoadConfirmPathNameTv.setText("上传至“" + sub + "...”");
        } else {
            upLoadConfirmPathNameTv.setText("上传至“" + displayPathName + "”");
        }

        uploadEntity = PreferenceHelper.getUploadToBoxEntity(FileUploadConfirmActivity.this);
        fileType = uploadEntity.getFileType();

        // Each type sets its own title and hint. If the entity carries a non-empty default name,
        // that name is prefilled and the button is enabled; without one, the button keeps the
        // state the layout gives it.
        if (fileType == typeRecord) {
            uploadConfirmTitle.setText("录音标题");
            uploadConfirmFileNameEt.setHint("请设置录音标题");
            UploadToBoxEntity.UploadFile uploadFile = uploadEntity.getUploadFile();
            if (uploadFile != null) {
                String defaultFileName = uploadFile.getDefaultFileName();
                if (StringUtil.isNotEmpty(defaultFileName)) {
                    uploadConfirmFileNameEt.setText(defaultFileName);
                    // The cursor goes to the end of the prefilled name but no further than index
                    // 80, so a 95-character default leaves it at 80.
                    if (defaultFileName.length() > 80) {
                        uploadConfirmFileNameEt.setSelection(80);
                    } else {
                        uploadConfirmFileNameEt.setSelection(defaultFileName.length());
                    }
                    uploadConfirmBtn.setEnabled(true);
                    uploadConfirmBtn.setClickable(true);
                }
            }
        } else if (fileType == typeFile) {
            uploadConfirmTitle.setText("文件名称");
            uploadConfirmFileNameEt.setHint("请设置文件名");
            UploadToBoxEntity.UploadFile uploadFile = uploadEntity.getUploadFile();
            if (uploadFile != null) {
                String defaultFileName = uploadFile.getDefaultFileName();
                if (StringUtil.isNotEmpty(defaultFileName)) {
                    uploadConfirmFileNameEt.setText(defaultFileName);
                    if (defaultFileName.length() > 80) {
                        uploadConfirmFileNameEt.setSelection(80);
                    } else {
                        uploadConfirmFileNameEt.setSelection(defaultFileName.length());
                    }
                    uploadConfirmBtn.setEnabled(true);
                    uploadConfirmBtn.setClickable(true);
                }
            }

        } else if (fileType == 0) {
            uploadConfirmTitle.setText("请设置文件夹名");
            uploadConfirmFileNameEt.setHint("请设置文件夹名");
            ScanCopyToBox scanCopyToBox = uploadEntity.getScanCopyToBox();
            if (scanCopyToBox != null) {
                String defaultFileName = scanCopyToBox.getDefaultFolderName();
                if (StringUtil.isNotEmpty(defaultFileName)) {
                    uploadConfirmFileNameEt.setText(defaultFileName);
                    if (defaultFileName.length() > 80) {
                        uploadConfirmFileNameEt.setSelection(80);
                    } else {
                        uploadConfirmFileNameEt.setSelection(defaultFileName.length());
                    }
                    uploadConfirmBtn.setEnabled(true);
                    uploadConfirmBtn.setClickable(true);
                }
            }
        }

        // Added after any prefill so the setText calls above do not reach the watcher.
        uploadConfirmFileNameEt.addTextChangedListener(new FileUploadConfirmTextWatcher(this));
    }


    /**
     * Launches this screen with the two extras initViews reads; initViews reads the length of
     * displayPathName, so it must not be null.
     */
    public static void start(Context context, String displayPathName, String currentRepoId) {
        Intent intent = new Intent(context, FileUploadConfirmActivity.class);
        intent.putExtra(displayPathNameKey, displayPathName);
        intent.putExtra(currentRepoIdKey, currentRepoId);
        context.startActivity(intent);
    }

    /**
     * Two-stage request: getUploadLink asks for a link for currentRepoId, passing the stored
     * document token prefixed with "Token ". Each emitted value goes through
     * FileUploadConfirmSubscriber and then into UploadRequestBuilder, whose returned stream
     * flatMap merges. A first-stage error passes through FileUploadErrorHandler and still reaches
     * uploadCallback.
     */
    final void uploadToBox() {
        uploadCallback = new BoxUploadCallback(this, FileUploadConfirmActivity.this);

        // observeOn(io) before flatMap runs UploadRequestBuilder off the main thread, and the
        // later observeOn brings results back to the main thread for the callback. bindToLifecycle
        // is applied to both stages so each one stops with the activity's lifecycle.
        RetrofitFactory.buildPrimaryRetrofitWithAuth().create(ScanApi.class)
                .getUploadLink("Token " + PreferenceHelper.getDocumentToken(FileUploadConfirmActivity.this), currentRepoId)
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(FileUploadConfirmActivity.this, false))
                .doOnNext(new FileUploadConfirmSubscriber(this))
                .doOnError(new FileUploadErrorHandler(this))
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(new UploadRequestBuilder(this))
                .compose(bindToLifecycle())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(uploadCallback);
    }

    /**
     * Sends the stored scan copies to a new folder whose path is the deepest selected path joined
     * directly to the typed name, so a last path /docs/ with the name scan gives /docs/scan. The
     * stored ScanCopyToBox gets the token, destination and repo id, then goes out through
     * copyScanToBox, with FileUploadCallback handling the result.
     */
    final void uploadScanCopy() {
        FreshLoadingDialogUtil.getInstance().show(this, "文件上传中...");

        List<String> dirPathList = uploadEntity.getDirPathList();
        // The last entry of the path list is the folder the user navigated into; the list must not
        // be empty.
        String dstDir = dirPathList.get(dirPathList.size() - 1);
        String boxToken = PreferenceHelper.getDocumentToken(FileUploadConfirmActivity.this);

        ScanCopyToBox scanCopyToBox = uploadEntity.getScanCopyToBox();
        scanCopyToBox.setBoxToken(boxToken);
        scanCopyToBox.setDstDir(dstDir + uploadConfirmFileNameEt.getText().toString());
        scanCopyToBox.setDstRepoId(currentRepoId);

        RetrofitFactory.buildQuaternaryRetrofit().create(ScanApi.class).copyScanToBox(scanCopyToBox)
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false))
                .subscribe(new FileUploadCallback(this, this));
    }


}
