/*
 * Base for activities without the shared top bar. onCreate binds ButterKnife views, lets the
 * subclass initialise them and locks the screen to portrait. onPause and onResume report to
 * analytics. Subclasses call openImagePicker or openVideoSelector and receive the chosen paths
 * through onImagesSelected or onVideoSelected, which onActivityResult dispatches.
 */
package com.prinotra.alphanote.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prinotra.alphanote.activity.VideoSelectorActivity;
import com.prinotra.alphanote.util.ImagePicker;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.widget.CustomToast;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public abstract class BaseActivity extends LifecycleActivity {

	public static final int REQUEST_PICK_IMAGE = 0;

	public static final int REQUEST_PICK_VIDEO = 1;

	private Unbinder unbinder;

	protected abstract void initViews();

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binding comes before initViews, so the bound fields are set when the subclass touches
		// them.
		unbinder = ButterKnife.bind(this);
		initViews();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 强制竖屏
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the shared loading dialog so it does not outlive this activity.
		FreshLoadingDialogUtil.dismiss();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		if (unbinder != null) {
			unbinder.unbind();
			// Nulling marks the binding as released, because the binding throws if it is unbound a
			// second time.
			unbinder = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		CustomToast.dismiss();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Image request: RESULT_OK delivers a list under select_result; code 153 delivers one path
		// under capture_result, wrapped so the hook always gets a list (path p becomes [p]); code
		// 147 calls onExtraResult. Video request: only code 55 is accepted. All other results,
		// including cancellations, are ignored.
		switch (requestCode) {
			case REQUEST_PICK_IMAGE: {
				if (resultCode == RESULT_OK) {
					if (data != null) {
						ArrayList<String> selectionList = data.getStringArrayListExtra("select_result");
						onImagesSelected(selectionList);
					}
				} else if (resultCode == 153 /* 拍照结束 */) {
					if (data != null) {
						String path = data.getStringExtra("capture_result");
						ArrayList<String> selectionList = new ArrayList<>();
						selectionList.add(path);
						onImagesSelected(selectionList);
					}
				} else if (resultCode == 147) {
					onExtraResult();
				}
				break;
			}
			case REQUEST_PICK_VIDEO: {
				if (resultCode == 55) {
					if (data != null) {
						onVideoSelected(data.getStringExtra("video_selector_activity_video_path"));
					}
				}
				break;
			}
		}
	}

	protected void onImagesSelected(ArrayList<String> selectionList) {
	}

	protected void onVideoSelected(String path) {
	}

	protected void onExtraResult() {}

	/**
	 * Unbinds directly; a later onDestroy skips the unbind that has already happened.
	 */
	protected void releaseResources() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}
	}

	public void openImagePicker() {
		ImagePicker.openImageSelectorWithOptions(this, REQUEST_PICK_IMAGE, false, 9);
	}

	public void openVideoSelector() {
		VideoSelectorActivity.start(this, REQUEST_PICK_VIDEO);
	}

}
