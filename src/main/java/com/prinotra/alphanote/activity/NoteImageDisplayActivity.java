/*
 * Screen for a note exported as one image. start passes the image path and a voice flag, and
 * onCreate hands the file to Glide with a target for the subsampling view. The share button opens
 * a dialog whose items call back into performMenuAction. imagePath is kept so that saving and
 * sharing both use the same file.
 */
package com.prinotra.alphanote.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.LifecycleActivity;
import com.prinotra.alphanote.fragment.PermissionDialogFragment;
import com.prinotra.alphanote.util.ImageSaver;
import com.prinotra.alphanote.util.NetworkUtils;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.WeChatShare;

import java.io.File;

/**
 * Shows a note rendered as one (often long) image and shares or saves it.
 */
public class NoteImageDisplayActivity extends LifecycleActivity {
    /**
     * Intent keys written by start and read back in onCreate.
     */
    private static final String EXTRA_IMAGE_PATH = "image_path";
    private static final String EXTRA_HAS_VOICE = "has_voice";
    @BindView(R.id.note_image_display_iv)
    SubsamplingScaleImageView noteImageDisplayIv;
    /**
     * Set once in onCreate from the intent. Saving decodes this file, and sharing sends it by
     * path.
     */
    String imagePath;
    NoteImageShareDialog shareDialog;
    private Unbinder unbinder;

    public static void start(Activity activity, String imagePath, boolean hasVoice) {
        Intent intent = new Intent(activity, NoteImageDisplayActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        intent.putExtra(EXTRA_HAS_VOICE, hasVoice);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_image_display);
        unbinder = ButterKnife.bind(this);
        imagePath = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
        // Voices cannot be drawn into the image, so the user is told they are left out.
        if (getIntent().getBooleanExtra(EXTRA_HAS_VOICE, false)) {
            ToastUtil.showShortToastRes(this, R.string.note_image_without_voice);
        }
        // downloadOnly delivers the file itself to NoteImageDisplayTarget, not a decoded bitmap.
        com.bumptech.glide.Glide.with(this).load(new File(imagePath)).downloadOnly(new NoteImageDisplayTarget(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind throws if called twice, and onDestroy is its only caller here.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // A new dialog is built on each tap. The items are added after show, in the order
                // chat, Moments, save, more.
                shareDialog = new NoteImageShareDialog(this, this, R.style.share_dialog);
                shareDialog.show();
                shareDialog.addWechatItem();
                shareDialog.addMomentsItem();
                shareDialog.addSaveItem();
                shareDialog.addMoreItem();
                break;
        }
    }

    /**
     * 0 shares to a WeChat chat, 1 to WeChat Moments, 2 saves to the gallery.
     */
    final void performMenuAction(int action) {
        // Saving needs storage permission but no network. Without the permission, it is requested
        // and nothing is saved, so the user has to tap save again.
        if (action == 2) {
            if (PermissionDialogFragment.hasStoragePermission(this)) {
                ImageSaver.saveToGallery(this, BitmapFactory.decodeFile(imagePath));
                ToastUtil.showShortToastRes(this, R.string.toast_save_image_successful);
            } else {
                PermissionDialogFragment.requestStoragePerm(this);
            }
        } else if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.showShortToast(this, "网络未连接");
        } else {
            // Only 0 selects the chat scene. Action 1, or any other value that is not 2, shares to
            // Moments, and only when a network is available.
            WeChatShare.getInstance().shareImageToScene(this, imagePath, action == 0 ? WeChatShare.SCENE_SESSION : WeChatShare.SCENE_TIMELINE);
        }
    }
}
