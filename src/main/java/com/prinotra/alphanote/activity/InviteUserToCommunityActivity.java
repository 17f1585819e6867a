/*
 * Shows a community invite. start passes an image path and an invite code as extras, and bindData
 * loads the image with Glide and shows the code. Tapping the background closes the screen, and the
 * save button decodes the image file and saves it to the gallery. The copy button puts the code on
 * the clipboard and stores it in preferences. onDestroy clears the Glide request before unbinding
 * the views.
 */
package com.prinotra.alphanote.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.prinotra.alphanote.base.LifecycleActivity;
import com.prinotra.alphanote.util.ImageSaver;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.widget.SquareImageView;

public class InviteUserToCommunityActivity extends LifecycleActivity  {

    /**
     * These keys are shared by start and bindData, so the two must match.
     */
    private final static String QUICK_MARK_IMAGE_EXTRA = "invite_user_quick_mark_image";
    private final static String QUICK_MARK_CODE_EXTRA = "invite_user_quick_mark_code";

    /**
     * Both values are read back unchanged in bindData.
     */
    public static void start(Context context, String quickMarkImage, String inviteCode) {
        Intent intent = new Intent(context, InviteUserToCommunityActivity.class);
        intent.putExtra(QUICK_MARK_IMAGE_EXTRA, quickMarkImage);
        intent.putExtra(QUICK_MARK_CODE_EXTRA, inviteCode);
        context.startActivity(intent);
    }

    private String inviteCode;

    @BindView(R.id.community_invite_code_iv)
    TextView inviteCodeIv;

    @BindView(R.id.community_quick_mark_image_iv)
    SquareImageView quickMarkImageIv;

    @BindView(R.id.save_quick_mark_image_btn_tv)
    TextView saveBtnTv;

    @BindView(R.id.click_bg_rl)
    RelativeLayout clickBgRl;

    @BindView(R.id.copy_invite_code_btn_tv)
    TextView copyBtnTv;



    private Unbinder unbinder;
    /**
     * Reassigned with a newly decoded bitmap on every tap of the save button.
     */
    private Bitmap quickMarkBitmap;

    private String quickMarkPath;

    private void bindData(){
        // A missing extra comes back as null.
        quickMarkPath = getIntent().getStringExtra(QUICK_MARK_IMAGE_EXTRA);
        inviteCode = getIntent().getStringExtra(QUICK_MARK_CODE_EXTRA);


		// Glide loads quickMarkPath into quickMarkImageIv.
		com.bumptech.glide.Glide.with(this)
            .load(quickMarkPath)
            .into(quickMarkImageIv);

		inviteCodeIv.setText(inviteCode);
    }

    @OnClick({R.id.click_bg_rl,R.id.save_quick_mark_image_btn_tv,R.id.copy_invite_code_btn_tv})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.click_bg_rl:
                finish();
                break;

            case R.id.save_quick_mark_image_btn_tv:
                // Decodes from the same path that Glide loaded, on the click thread, each time the
                // button is tapped.
                quickMarkBitmap = BitmapFactory.decodeFile(quickMarkPath);
                ImageSaver.saveToGallery(this, quickMarkBitmap);
                ToastUtil.showShortToastRes(this, R.string.toast_save_image_successful);
                break;

	        case R.id.copy_invite_code_btn_tv:
		        ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		        // The code is placed on the clipboard first and then saved through
		        // PreferenceHelper.
		        clip.setText(inviteCode);
		        // The invite code is also stored through PreferenceHelper.setMyInviteCode.
		        PreferenceHelper.setMyInviteCode(this, inviteCode);
		        ToastUtil.showShortToastRes(this,R.string.copy_to_clip_board_success);
	        	break;
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_invite_user_to_community);
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        // initStatusBar runs after binding and before the data is loaded into the views.
        initStatusBar(true);

        // bindData writes into the bound views, so it runs after ButterKnife.bind.
        bindData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Glide.clear cancels the load for this view before unbind sets the field to null.
        if (quickMarkImageIv != null) {
            com.bumptech.glide.Glide.clear(quickMarkImageIv);
        }

        unbinder.unbind();
    }

}
