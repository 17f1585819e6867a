/*
 * Screen for creating a new community or editing an existing one, chosen by whether the launching
 * intent carries a community id. In create mode it writes the bundled default cover to a JPEG
 * file, so a create submit always takes the upload branch. In edit mode it loads the community
 * from the server. Submitting shows a loading dialog and uploads the cover to OSS when a local
 * path is set; the upload callback stores the resulting URL and calls saveCommunity on the main
 * thread, which validates the form and sends a create or update request. Image picking and the
 * storage-permission flow feed the chosen path into coverImagePath.
 */
package com.prinotra.alphanote.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.base.TopBarActivity;
import com.prinotra.alphanote.entity.CommunityContent;
import com.prinotra.alphanote.fragment.PermissionDialogFragment;
import com.prinotra.alphanote.api.CommunityApi;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.ImagePicker;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.AppLogUtil;
import com.prinotra.alphanote.util.OssManager;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

import pub.devrel.easypermissions.EasyPermissions;

public class CreateCommunityActivity extends TopBarActivity
        implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    /**
     * Request code given to the image picker and matched again in onActivityResult.
     */
    public static final int REQUEST_PICK_IMAGE2 = 56;
    public static final int REQUEST_CODE_COVER = 0x21;
    /**
     * Request code used by startForEdit, so the calling fragment receives the result under it.
     */
    public static final int REQUEST_EDIT_COMMUNITY = 0x72;
    /**
     * Intent keys read in initViews; within this class only startForEdit writes them.
     */
    private static final String EXTRA_COMMUNITY_ID = "community_id";
    private static final String EXTRA_NOTIFY_POSITION = "community_notify_position";
    public static final String EXTRA_NEED_NOTIFY_POSITION = "need_notify_position";
    public static final String EXTRA_NEED_NOTIFY_COVER_IMAGE = "need_notify_cover_image";
    public static final String EXTRA_NEED_NOTIFY_COMMUNITY_NAME = "need_notify_community_name";
    public static final String EXTRA_NEED_NOTIFY_COMMUNITY_DES = "need_notify_community_des";

    @BindView(R.id.top_bar_title_view)
    protected TextView titleView;

    @BindView(R.id.create_community_cover_iv)
    ImageView coverImageIv;
    @BindView(R.id.create_community_cover_change_rl)
    RelativeLayout changeCoverImageBtn;

    @BindView(R.id.community_name_et)
    EditText communityNameEt;
    @BindView(R.id.community_des_et)
    EditText communityDesEt;
    @BindView(R.id.des_num_tv)
    TextView desNumTv;

    @BindView(R.id.create_community_btn)
    Button createCommunityBtn;

    @BindView(R.id.delete_community_name_iv)
    ImageView deleteCommunityNameIv;


    /**
     * Local file of the cover to upload. Create mode sets it to the written default cover, and a
     * picked image replaces it. When it is empty, submit skips the upload.
     */
    private String coverImagePath;
    private String communityId;
    /**
     * Request body for create and update; the name, intro and cover URL are filled in just before
     * sending.
     */
    CommunityContent community = new CommunityContent();
    /**
     * List position passed in by startForEdit; it is 0 when the extra is absent.
     */
    int notifyPosition;

    /**
     * initViews sets both flags together, and both are true exactly when no community id was
     * passed.
     */
    boolean isNew = false;
    boolean isCreateMode = false;

    @OnClick({R.id.create_community_cover_change_rl, R.id.create_community_btn, R.id.delete_community_name_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.create_community_cover_change_rl:
                // Picking a cover needs storage permission; without it the permission request is
                // shown and the picker is not opened.
                if (PermissionDialogFragment.hasStoragePermission(this)) {
                    // Asks the picker for a single image, the last argument being 1.
                    ImagePicker.openImageSelectorWithOptions(this, REQUEST_PICK_IMAGE2, true, 1);
                } else {
                    PermissionDialogFragment.requestStoragePerm(this);
                }
                break;
            case R.id.create_community_btn:
                submitCommunity();
                break;
            case R.id.delete_community_name_iv:
                communityNameEt.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Checks the form and then calls create or update. Each early return shows a toast and closes
     * the loading dialog from submitCommunity, so the form can be corrected.
     */
    private void saveCommunity() {
        if (!StringUtil.isNotEmpty(communityNameEt.getText().toString())) {
            ToastUtil.showLongToastRes(this, R.string.community_name_not_empty);
            FreshLoadingDialogUtil.dismiss();
            return;
        }
        community.setName(communityNameEt.getText().toString());
        if (!StringUtil.isNotEmpty(communityDesEt.getText().toString())) {
            ToastUtil.showLongToastRes(this, R.string.community_des_not_empty);
            FreshLoadingDialogUtil.dismiss();
            return;
        }
        community.setIntro(communityDesEt.getText().toString());
        // An empty community id means create mode, so a new community is posted; otherwise the
        // existing one is updated by its id. bindToLifecycle ties each request to the activity's
        // lifecycle.
        if (StringUtil.isEmpty(communityId)) {
            RetrofitFactory.buildQuaternaryRetrofit()
                    .create(CommunityApi.class)
                    .createCommunity(community)
                    .compose(bindToLifecycle())
                    .compose(new LoadingTransformer(this, false))
                    .subscribe(new CommunityCreateCallback(this, this));
        } else {
            RetrofitFactory.buildQuaternaryRetrofit()
                    .create(CommunityApi.class)
                    .updateCommunity(communityId, community)
                    .compose(bindToLifecycle())
                    .compose(new LoadingTransformer(this, false))
                    .subscribe(new CommunityUpdateCallback(this, this));
        }
    }

    private void fetchCommunity() {
        // There is nothing to fetch in create mode.
        if (StringUtil.isEmpty(communityId)) {
            return;
        }
        RetrofitFactory.buildQuaternaryRetrofit()
                .create(CommunityApi.class)
                .getCommunity(communityId)
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(this))
                .subscribe(new CreateCommunityCallback(this, this));
    }

    private void submitCommunity() {
        // The dialog opens before any upload, so it covers both the upload and the save request;
        // saveCommunity's early returns and the upload onFailure dismiss it on their error paths.
        FreshLoadingDialogUtil.getInstance().show(this, "正在创建中");
        // With a cover path the save waits for the upload callback; without one, the community is
        // saved with whatever cover URL it already holds.
        if (StringUtil.isNotEmpty(coverImagePath)) {
            uploadCoverImage(coverImagePath);
        } else {
            saveCommunity();
        }
    }

    private void uploadCoverImage(String path) {
        // The suffix keeps the dot and comes from the last dot, e.g. /sdcard/a/b.photo.jpg gives
        // .jpg.
        String suffix = path.substring(path.lastIndexOf("."), path.length());
        // A random UUID under the community path gives each upload its own object key, e.g.
        // communityPath + uuid + .jpg.
        String key = Constants.communityPath + UUID.randomUUID() + suffix;
        PutObjectRequest task = new PutObjectRequest(Constants.bucketName, key, path);
        // The upload runs asynchronously and reports to this activity's onSuccess or onFailure.
        OssManager.getInstance().getOssClient()
                .asyncPutObject(task, this);
    }

    @Override
    protected void initViews() {
        // These extras are present only when the screen was started through startForEdit.
        communityId = getIntent().getStringExtra(EXTRA_COMMUNITY_ID);
        notifyPosition = getIntent().getIntExtra(EXTRA_NOTIFY_POSITION, 0);
        if (StringUtil.isNotEmpty(communityId)) {
            titleView.setText(R.string.edit_community);
            createCommunityBtn.setText(R.string.edit_community);
        } else {
            titleView.setText(R.string.create_community);
            createCommunityBtn.setText(R.string.create_community);
        }
        if (StringUtil.isEmpty(communityId)) {
            isNew = true;
            isCreateMode = true;
        } else {
            isNew = false;
            isCreateMode = false;
        }

        communityNameEt.addTextChangedListener(new CommunityNameTextWatcher(this));
        communityNameEt.setOnFocusChangeListener(new CommunityNameFocusListener(this));
        communityDesEt.addTextChangedListener(new CommunityDescriptionTextWatcher(this));
        communityDesEt.setOnEditorActionListener(new CommunityEditorActionListener(this));
        communityDesEt.setOnKeyListener(new CreateCommunityKeyListener(this));

        if (StringUtil.isEmpty(communityId)) {
            // Create mode shows the bundled default cover and also writes it to disk, because
            // uploadCoverImage works from a file path.
            com.bumptech.glide.Glide.with(this)
                    .load(Integer.valueOf(R.drawable.community_default_bg))
                    .into(coverImageIv);
            // The drawable is cast to BitmapDrawable, so the resource has to be a bitmap image.
            Bitmap coverBitmap = ((BitmapDrawable) getResources()
                    .getDrawable(R.drawable.community_default_bg))
                    .getBitmap();
            // The file name is fixed, so every create session overwrites the same
            // default_cover.jpg, saved as JPEG at quality 75.
            String dirPath = FileUtils.ensureUserPicturePath("community_default_cover");
            String path = dirPath + File.separator + "default_cover.jpg";
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(path);
                coverBitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (out != null) {
                        out.flush();
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // coverImagePath is assigned after the try block, whether or not the write succeeded.
            coverImagePath = path;
        } else {
            fetchCommunity();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker request is handled. RESULT_OK carries a list under select_result, while
        // result code 153 carries one path under capture_result, which is wrapped in a one-item
        // list.
        if (requestCode == REQUEST_PICK_IMAGE2) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                ArrayList<String> list = data.getStringArrayListExtra
                        ("select_result");
                onImagesSelected(list);
            } else if (resultCode == 153) {
                if (data == null) {
                    return;
                }
                String imgPath = data.getStringExtra("capture_result");
                ArrayList<String> list = new ArrayList<>();
                list.add(imgPath);
                onImagesSelected(list);
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it already exists when TopBarActivity's
        // onCreate runs.
        setContentView(R.layout.activity_create_community);
        super.onCreate(savedInstanceState);
        initStatusBar(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions dispatches the result to this activity first. Then, for each
        // storage-write entry, the settings dialog is offered with the photo-permission
        // explanation.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        for (String permission : permissions) {
            if (permission.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionDialogFragment.showSettingsDialog(permissions, grantResults, this, R.string
                        .explain_setting_photo_perm);
            }
        }

    }

    public static void start(Context ctx) {
        // Starts in create mode, since no community id is put in the intent.
        Intent v = new Intent(ctx, CreateCommunityActivity.class);
        ctx.startActivity(v);
    }

    /**
     * Starts in edit mode from a fragment, so that fragment receives the result under
     * REQUEST_EDIT_COMMUNITY.
     */
    public static void startForEdit(Fragment fragment, Context ctx, String communityId, int position) {
        Intent v = new Intent(ctx, CreateCommunityActivity.class);
        v.putExtra(EXTRA_COMMUNITY_ID, communityId);
        v.putExtra(EXTRA_NOTIFY_POSITION, position);
        fragment.startActivityForResult(v, REQUEST_EDIT_COMMUNITY);
    }

    @Override
    public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
        // The public URL is the OSS base URL followed by the object key from the request, e.g.
        // base + communityPath + uuid.png.
        String coverImgUrl = Constants.alphanoteOssBaseUrl + putObjectRequest.getObjectKey();
        // GIF, WebP and APNG keys get an OSS image-process query asking for JPG output, e.g.
        // key.gif becomes key.gif?x-oss-process=image/format,jpg.
        if (coverImgUrl.endsWith(".gif") || coverImgUrl.endsWith(".webp") || coverImgUrl.endsWith("" +
                ".apng")) {
            coverImgUrl += "?x-oss-process=image/format,jpg";
        }
        community.setCoverImgUrl(coverImgUrl);
        // The OSS callback thread hands saveCommunity to the main thread.
        runOnUiThread(this::saveCommunity);
    }

    @Override
    public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
        // The loading dialog opened by submitCommunity is dismissed here, since saveCommunity is
        // not called on this path.
        Snackbar.make(coverImageIv, R.string.errmsg_oss_upload_failure, Snackbar.LENGTH_SHORT).show();
        FreshLoadingDialogUtil.dismiss();
        // Either ClientException or ServiceException may be null, so each is checked first.
        if (e != null && StringUtil.isNotEmpty(e.getMessage())) {
            AppLogUtil.error("oss file upload client failure!", e.getMessage());
        }
        if (e1 != null && StringUtil.isNotEmpty(e1.getMessage())) {
            AppLogUtil.error("oss file upload service failure!", e1.getMessage());
        }
    }

    @Override
    protected void onImagesSelected(ArrayList<String> results) {
        com.bumptech.glide.Glide.with(this)
                .load(results.get(0))
                .into(coverImageIv);
        coverImagePath = results.get(0);
    }

}
