/*
 * Base for activities whose layout includes the shared top bar. onCreate binds the bar's views,
 * attaches click listeners to back, close, save and settings, runs the subclass's initViews and
 * locks the screen to portrait. Public helpers reshape the bar for each screen: title placement,
 * which buttons are shown, and status-bar padding. openPdf hands a local PDF to an external
 * viewer, and picker results reach the hooks just as in BaseActivity.
 */
package com.prinotra.alphanote.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.activity.VideoSelectorActivity;
import com.prinotra.alphanote.util.DensityUtil;
import com.prinotra.alphanote.util.ImagePicker;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.widget.CustomToast;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.NoSuchElementException;

public abstract class TopBarActivity extends LifecycleActivity {

	public static final int REQUEST_PICK_IMAGE = 0;

	public static final int REQUEST_PICK_VIDEO = 1;

	@BindView(R.id.top_bar_back_btn)
	protected ImageView backBtn;

	@BindView(R.id.top_bar_title_view)
	public TextView titleView;

	@BindView(R.id.top_bar_right_icon)
	protected ImageView rightIcon;

	@BindView(R.id.top_bar_right_2_icon)
	protected ImageView right2Icon;

	@BindView(R.id.alphanote_topbar_layout)
	protected RelativeLayout topBar;

	@BindView(R.id.top_bar_plus_iv)
	ImageView plusImageView;

	@BindView(R.id.top_bar_close_tv)
	TextView closeTextView;

	@BindView(R.id.top_bar_save_tv)
	TextView saveTextView;

	@BindView(R.id.top_bar_setting_iv)
	ImageView settingImageView;

	@BindView(R.id.top_bar_share_iv)
	protected ImageView shareImageView;

	private Unbinder unbinder;

	protected abstract void initViews();

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		unbinder = ButterKnife.bind(this);
		// Listeners are attached right after binding, because bindClickListeners dereferences the
		// bound views, which are null before bind.
		bindClickListeners();
		initViews();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 强制竖屏
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		FreshLoadingDialogUtil.dismiss();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// After this the binding has set every bar field to null, so helpers such as
		// showPlusButton must not run later.
		unbinder.unbind();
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

	protected void finishActivity() {
		finish();
	}

	protected void closeScreen() {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only image results with RESULT_OK, capture code 153 or code 147, and video results with
		// code 55 reach the hooks. Any other result code is dropped without calling
		// onSelectionCanceled or onVideoCanceled.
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

	protected void onSelectionCanceled() {
	}

	protected void onVideoCanceled() {
	}

	protected void onExtraResult() {}

	protected void releaseResources() {
		super.onDestroy();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		unbinder.unbind();
	}

	public void openImagePicker() {
		ImagePicker.openImageSelectorWithOptions(this, REQUEST_PICK_IMAGE, false, 9);
	}

	public void openVideoSelector() {
		VideoSelectorActivity.start(this, REQUEST_PICK_VIDEO);
	}

	public RelativeLayout getTopBar() {
		// From KitKat on, the bar extends under the status bar: its height becomes the action bar
		// dimension plus the status bar height, and its top padding equals the status bar height.
		// E.g. 144 px plus 72 px gives 216 px with 72 px padding; each call reassigns both values,
		// so repeated calls do not accumulate.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			topBar.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.activity_actionbar_height) + DensityUtil.getStatusBarHeight(this);
			topBar.setPadding(0, DensityUtil.getStatusBarHeight(this), 0, 0);
		}

		if (topBar == null) {
			throw new NoSuchElementException("The acitvity contentView must be include 'totwoo_actionbar_layout'!!");
		}

		return topBar;
	}

	protected void bindClickListeners() {
		// Back, save and settings each get a TopBarFirstClickListener, while close gets a
		// TopBarSecondClickListener; every listener is built with this activity.
		backBtn.setOnClickListener(new TopBarFirstClickListener(this));
		closeTextView.setOnClickListener(new TopBarSecondClickListener(this));
		saveTextView.setOnClickListener(new TopBarFirstClickListener(this));
		settingImageView.setOnClickListener(new TopBarFirstClickListener(this));
	}

	public void applyDefaultTheme() {
		backBtn.setImageResource(R.mipmap.back);
		titleView.setTextColor(getResources().getColor(R.color.text_normal));
		topBar.setBackgroundColor(getResources().getColor(R.color.top_bar_background));
	}

	public void centerTitle() {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
		// addRule overwrites any earlier CENTER_IN_PARENT setting, so repeated calls are harmless.
		// setLayoutParams reapplies the params so the view is laid out again.
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleView.setLayoutParams(layoutParams);
	}

	public void showPlusButton() {
		plusImageView.setVisibility(View.VISIBLE);
	}

	public void showShareButton() {
		shareImageView.setVisibility(View.VISIBLE);
	}

	/**
	 * All three title setters centre the title and swap the back button for close.
	 * setTitleWithSave also relabels and shows save, setTitle shows save with its current label,
	 * and setTitleRes leaves save as it is.
	 */
	public void setTitleWithSave(String title, String actionLabel) {
		centerTitle();
		titleView.setText(title);
		saveTextView.setText(actionLabel);
		backBtn.setVisibility(View.GONE);
		closeTextView.setVisibility(View.VISIBLE);
		saveTextView.setVisibility(View.VISIBLE);
	}

	public void setTitleRes(int id) {
		centerTitle();
		titleView.setText(id);
		backBtn.setVisibility(View.GONE);
		closeTextView.setVisibility(View.VISIBLE);
	}
	/**
	 * Overloads rather than overrides Activity.setTitle(CharSequence), so only arguments whose
	 * static type is String reach this method.
	 */
	public void setTitle(String title) {
		centerTitle();
		titleView.setText(title);
		backBtn.setVisibility(View.GONE);
		closeTextView.setVisibility(View.VISIBLE);
		saveTextView.setVisibility(View.VISIBLE);
	}

	private Intent createPdfIntent(String filePath) {
		File file = new File(filePath);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// NEW_TASK lets the viewer start in a task of its own.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			Uri contentUri = FileProvider.getUriForFile(this, getPackageName()+".fileProvider", file);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.setDataAndType(contentUri, "application/pdf");
		} else {
			intent.setDataAndType(Uri.fromFile(file), "application/pdf");
		}
		return intent;
	}

	public void openPdf(String filePath) {
		startActivity(createPdfIntent(filePath));
	}
}
