/*
 * First step of an upload to a repository: the user chooses one of four repository categories.
 * setupViews starts four requests at once, one per category, and zips their results with
 * RepoTypeCheckFunction into a single value for FileUploadRepoTypeConsumer. A tap on a category
 * may record a repo-type string in the saved upload entity and then opens
 * FileUploadSelectRepoActivity with the matching type code. Like the repository screen, it closes
 * when an UploadBoxSuccess event arrives.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.base.LifecycleActivity;
import com.prinotra.alphanote.entity.ScanCopyToBox;
import com.prinotra.alphanote.entity.UploadToBoxEntity;
import com.prinotra.alphanote.entity.eventbus.UploadBoxSuccess;
import com.prinotra.alphanote.api.BoxApi;
import com.prinotra.alphanote.api.MainApi;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.RetrofitFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  在上传到资料库的时候，首先选择资料库类型
 */
public class FileUploadSelectRepoTypeActivity extends LifecycleActivity {


    @BindView(R.id.repo_type_personal_rl)
    RelativeLayout repoTypePerSonalRl;
    @BindView(R.id.repo_type_project_rl)
    RelativeLayout repoTypeProjectRl;
    @BindView(R.id.repo_type_share_rl)
    RelativeLayout repoTypeShareRl;
    @BindView(R.id.repo_type_office_rl)
    RelativeLayout repoTypeOfficeRl;
    @BindView(R.id.file_upload_select_repo_bg)
    TextView bgTv;

    private Unbinder unbinder;

    public static void start(Context context) {
        Intent intent = new Intent(context, FileUploadSelectRepoTypeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate and before binding, because the binding looks
        // views up in the decor view.
        setContentView(R.layout.activity_file_upload_select_repo_type);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initStatusBar(true);
        unbinder = ButterKnife.bind(this);
        setupViews();
    }



    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        unbinder.unbind();
    }

    protected void setupViews() {
        // The loading dialog is shown before the combined request starts.
        FreshLoadingDialogUtil.getInstance().show(this,"正在为您初始化资料库...");
        MainApi mainApi = RetrofitFactory.buildSecondaryRetrofitWithAuth().create(MainApi.class);
        BoxApi boxApi = RetrofitFactory.buildPrimaryRetrofitWithAuth().create(BoxApi.class);
        // zip emits once, after all four sources have produced an item; if any of them fails,
        // onErrorReturn swaps the error for FailureFlagsFunction's result, so the consumer gets a
        // value instead of an error.
        io.reactivex.Observable.zip(
                boxApi.getEncryptedBoxRepos("Token " + PreferenceHelper.getDocumentToken(this), 1, 10, false),
                boxApi.getBoxRepoList("Token " + PreferenceHelper.getDocumentToken(this), 1, 10,
                        PreferenceHelper.getString(this, Constants.documentAccountKey, ""),
                        "shared",
                        "rw", false),
                boxApi.getFilteredBoxRepos("Token " + PreferenceHelper.getDocumentToken(this), PreferenceHelper.getString(this, Constants.documentAccountKey, ""), 1, 10, "shared", false, "rw"),
                mainApi.getOldOfficeLibs("rw"), new RepoTypeCheckFunction(this)).onErrorReturn(new FailureFlagsFunction(this))
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, false))
                .subscribe(new FileUploadRepoTypeConsumer(this));
    }


    @OnClick({R.id.repo_type_project_rl, R.id.repo_type_office_rl, R.id.repo_type_share_rl, R.id.repo_type_personal_rl, R.id.back_btn_iv})
    public void onViewClick(View view) {
        //获取操作类型
        UploadToBoxEntity entity = PreferenceHelper.getUploadToBoxEntity(this);
        ScanCopyToBox copyToBox = entity.getScanCopyToBox();
        //保存数据
        switch (view.getId()) {
            case R.id.repo_type_personal_rl:
                // The type string is written only when a scan-copy record exists and asks for it;
                // each row writes its own value ("mine", "matter", "public" or "shared").
                if (copyToBox != null && copyToBox.isNeedSetRepoType()) {
                    copyToBox.setRepoType("mine");
                    entity.setScanCopyToBox(copyToBox);
                    // Saved back to preferences so the screens that follow read the updated
                    // entity.
                    PreferenceHelper.setUploadToBoxEntity(FileUploadSelectRepoTypeActivity.this, entity);
                }
                FileUploadSelectRepoActivity.start(FileUploadSelectRepoTypeActivity.this, FileUploadSelectRepoActivity.TYPE_PERSONAL);
                break;
            case R.id.repo_type_project_rl:
                if (copyToBox != null && copyToBox.isNeedSetRepoType()) {
                    copyToBox.setRepoType("matter");
                    entity.setScanCopyToBox(copyToBox);
                    PreferenceHelper.setUploadToBoxEntity(FileUploadSelectRepoTypeActivity.this, entity);
                }
                FileUploadSelectRepoActivity.start(FileUploadSelectRepoTypeActivity.this, FileUploadSelectRepoActivity.TYPE_PROJECT);
                break;
            // The office row writes "public" and opens the firm category (TYPE_FIRM), not a
            // separate office type.
            case R.id.repo_type_office_rl:
                if (copyToBox != null && copyToBox.isNeedSetRepoType()) {
                    copyToBox.setRepoType("public");
                    entity.setScanCopyToBox(copyToBox);
                    PreferenceHelper.setUploadToBoxEntity(FileUploadSelectRepoTypeActivity.this, entity);
                }
                FileUploadSelectRepoActivity.start(FileUploadSelectRepoTypeActivity.this, FileUploadSelectRepoActivity.TYPE_FIRM);
                break;
            case R.id.repo_type_share_rl:
                if (copyToBox != null && copyToBox.isNeedSetRepoType()) {
                    copyToBox.setRepoType("shared");
                    entity.setScanCopyToBox(copyToBox);
                    PreferenceHelper.setUploadToBoxEntity(FileUploadSelectRepoTypeActivity.this, entity);
                }
                FileUploadSelectRepoActivity.start(FileUploadSelectRepoTypeActivity.this, FileUploadSelectRepoActivity.TYPE_SHARED);
                break;
            // Back only closes this screen; the upload entity is left as it was.
            case R.id.back_btn_iv:
                finish();
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadBoxSuccess(UploadBoxSuccess box) {
        finish();
    }


}
