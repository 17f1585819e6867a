/*
 * Runs the app's main screen: a ViewPager of note, scan and article fragments, plus a community
 * fragment for users who joined or created one, under a MagicIndicator tab header. onCreate reads
 * the saved UserInfo, builds titles and pages from it, binds views and registers six broadcast
 * receivers that onDestroy unregisters; other screens send those broadcasts to switch tabs or open
 * editors. The floating button either acts on the current tab or toggles an expanded menu.
 * Ten-character community codes from ZXing scans, gallery picks or the clipboard are sent to the
 * server as join requests. The static AlphaNoteApplication.startedActivityCount doubles as the tab
 * restored on every resume.
 */
package com.prinotra.alphanote.activity;

import android.Manifest;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.example.zhouwei.library.CustomPopWindow;
import com.google.zxing.Result;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.CommunityPagerAdapter;
import com.prinotra.alphanote.base.ActivityStack;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.base.LifecycleActivity;
import com.prinotra.alphanote.entity.Community;
import com.prinotra.alphanote.entity.NoteItem;
import com.prinotra.alphanote.entity.NoteLoginInfo;
import com.prinotra.alphanote.entity.UserInfo;
import com.prinotra.alphanote.entity.VersionInfo;
import com.prinotra.alphanote.fragment.ArticleFragment;
import com.prinotra.alphanote.fragment.CommunityFragment;
import com.prinotra.alphanote.fragment.NoteFragment;
import com.prinotra.alphanote.fragment.PermissionDialogFragment;
import com.prinotra.alphanote.fragment.ScanFragment;
import com.prinotra.alphanote.api.CommunityApi;
import com.prinotra.alphanote.api.MainApi;
import com.prinotra.alphanote.api.NoteApi;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.service.WebClipperService;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.TrackEvents;
import com.prinotra.alphanote.widget.BaseAlertDialog;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 主Activity
 * 利用顶部tab切换笔记、扫描、美律、密圈等子界面
 */
public class MainActivity extends LifecycleActivity {

    /**
     * Action broadcast by updateWebClipperStatus while WebClipperService reports that it is
     * running.
     */
    private static final String webClipperStatusAction = "WEB_CLIPPER_STATUS";

    private static String noteInfoFromScanKey = "note_info_from_scan";

    private static String fromKey = "from";
    private static String scanSuccessKey = "scan_success";

    /**
     * Intent extra written by launchWithExtra and read in onCreate; it is 0 when absent, while
     * 5001 and 5002 each select a refresh, a jump to tab 3 and a different toast.
     */
    private static final String communityDissolveKey = "community_dissolve_or_be_kicked";

    private Unbinder unbinder;

    //功能：tab title
    private static String[] tabTitles;

    //功能：fab菜单是否已展开
    protected boolean fabExpanded;

    /**
     * Fixed-size list view over tabTitles, replaced whole by initTabTitles; its order matches the
     * fragment order in initFragments: notes 0, scan 1, article 2, community 3.
     */
    List<String> tabTitleList;
    /**
     * Built in initFragments over mFragments; showCommunityTab adds the community page to it
     * later, and its getCurrentPosition decides the fab action and icon.
     */
    CommunityPagerAdapter pagerAdapter;
    BaseAlertDialog alertDialog;

    /**
     * Created in initMagicIndicator; the receivers, onResume and showCommunityTab call
     * notifyDataSetChanged on it to redraw the tab header.
     */
    private net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter adapter;
    /**
     * Pages in tab order; a fourth entry is added at startup only for a user who has joined or
     * created a community, which is why index 3 is reached behind a size check in
     * showCommunityTab.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Built only on a first note login by showArticleGuide; otherwise it stays null.
     */
    CustomPopWindow guidePopup;

    //功能：keyDown时处理
    private long lastBackPressedTime = 0;

    int defaultTabCount = 5;

    //功能：用户信息
    UserInfo userInfo;

    //功能：动画
    AnimatorSet createNoteAnim;
    AnimatorSet createOcrAnim;
    AnimatorSet createArticleAnim;
    AnimatorSet scanCommunityAnim;

    List<String> emptyTitleList = new ArrayList<>();

    ArticleCullReceiver articleCullReceiver;
    ReadArticleCullReceiver readArticleCullReceiver;
    //功能：加入密圈（二维码）
    private JoinCommunityReceiver joinCommunityReceiver;
    //功能：webClipper
    private final BroadcastReceiver webClipperReceiver = new WebClipperReceiver(this);
    //功能：发表到密圈成功
    private PublishToCommunityReceiver publishReceiver;
    //功能：扫描OCR转笔记成功
    private OcrNoteReceiver ocrNoteReceiver;
    /**
     * Created in onCreate before showArticleGuide, which posts its runnable to this handler, so
     * the two calls must keep that order.
     */
    Handler mHandler;

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator_layout)
    public LinearLayout magicIndicatorLl;
    @BindView(R.id.main_layout_rl)
    RelativeLayout mainLayoutRl;
    @BindView(R.id.fab)
    ImageView mFab;
    @BindView(R.id.scan_community_iv)
    ImageView mScanCommunityIv;
    @BindView(R.id.create_note_iv)
    ImageView mCreateNoteIv;
    @BindView(R.id.create_ocr_iv)
    ImageView mCreateOcrIv;
    @BindView(R.id.create_article_iv)
    ImageView mCreateArticleIv;
    @BindView(R.id.fab_create_rl)
    RelativeLayout mFabCreateRl;
    @BindView(R.id.fuzzy_bg_iv)
    ImageView mFuzzyBgIv;

    //功能：webClipper上传的图标和进度
    @BindView(R.id.webclipper_uploading_progress)
    ProgressBar mWebClipperProgress;
    @BindView(R.id.webclipper_uploading_tv)
    TextView mWebClipperTv;
    @BindView(R.id.webclipper_message_layout)
    RelativeLayout mWebClipperMessage;

    /**
     * 功能：标记用户已加入密圈，必要时添加密圈tab，并切换到密圈
     */
    final void showCommunityTab() {
        // Re-reads UserInfo from preferences so the field matches the saved copy before the flag
        // is changed and saved back.
        userInfo = PreferenceHelper.getUserInfo(this);
        // Only a user whose join flag is 0 is updated; the flag is saved as 1, so initTabTitles
        // now yields four titles.
        if (userInfo != null && userInfo.getIsAddCommunity() == 0) {
            userInfo.setIsAddCommunity(1);
            PreferenceHelper.setUserInfo(this, userInfo);
            // The page and its title are added together: initTabTitles runs first so the title
            // list already holds four entries, then both the pager adapter and the tab navigator
            // are notified.
            if (!pagerAdapter.containsCommunityFragment()) {
                initTabTitles();
                CommunityFragment communityFragment = new CommunityFragment();
                pagerAdapter.addFragment(communityFragment);
                pagerAdapter.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
            }
        }
        // Runs whether or not the flag changed: with a page at index 3 the pager jumps there
        // without animation; with only three pages the jump is skipped.
        if (mFragments.size() > 3) {
            mViewPager.setCurrentItem(3, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // ZXing returns null for request codes it did not start, and those fall through to super.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            // Null contents means the scan was cancelled, so no message is shown.
            if (result.getContents() == null) {
                return;
            }
            String scanResult = result.getContents();
            // A valid scan must contain both the &* and *& markers; the code sits between them.
            if (!scanResult.contains("&*") || !scanResult.contains("*&")) {
                ToastUtil.showLongToast(MainActivity.this, "二维码错误");
                return;
            }
            // Example: "xx&*AbC1234567*&yy" gives "xx&*AbC1234567" before *&, then "AbC1234567"
            // after &*.
            String scanCode = StringUtils.substringAfter(StringUtils.substringBefore(scanResult, "*&"), "&*");
            // Anything other than exactly ten ASCII letters or digits is rejected with the same
            // toast, e.g. a nine-character code or one containing a dash.
            if (!StringUtil.matchesRegex("^[0-9A-Za-z]{10}$", scanCode)) {
                ToastUtil.showLongToast(MainActivity.this, "二维码错误");
                return;
            }
            submitScannedCode(scanCode);
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Called on every onResume, so a code copied in another app is picked up as soon as the user
     * returns.
     */
    private void checkClipboardCode() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        CharSequence primaryText = clipboard.getText();
        // Missing or empty clipboard text ends the check without any message, unlike the scan
        // paths, which toast an error.
        if (primaryText == null || primaryText.length() <= 0) {
            return;
        }
        String content = primaryText.toString();
        if (StringUtil.isEmpty(content)) {
            return;
        }
        if (content.contains("&*") && content.contains("*&")) {
            // Same marker extraction as onActivityResult; text lacking either marker, or holding a
            // malformed code, is ignored without a message.
            String code = StringUtils.substringAfter(StringUtils.substringBefore(content, "*&"), "&*");
            if (StringUtil.matchesRegex("^[0-9A-Za-z]{10}$", code)) {
                // The whole clipboard text, not just the extracted code, is compared with the
                // stored invite text of this user; an exact match returns without sending a join
                // request.
                if (PreferenceHelper.getMyInviteCode(this).equals(content)) {
                    return;
                }
                submitClipboardCode(code);
            }
        }
    }

    /**
     * 功能：webClipper正在上传时请求更新状态，否则隐藏提示条
     */
    private void updateWebClipperStatus() {
        // While the service runs a status request is broadcast; otherwise a banner still visible
        // from an earlier upload is hidden.
        if (WebClipperService.isRunning()) {
            sendBroadcast(new Intent(webClipperStatusAction));
        } else if (mWebClipperMessage.getVisibility() == View.VISIBLE) {
            mWebClipperMessage.setVisibility(View.GONE);
        }
    }

    /**
     * 功能：利用tab切换下部的子界面
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 设置状态栏黑色字体
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Set before super.onCreate and setContentView so the window starts with a transparent
            // status bar and dark icons; the light status bar flag needs API 23 or later.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must precede the init calls below, which all use bound views such as mViewPager
        // and mFab.
        unbinder = ButterKnife.bind(this);
        mHandler = new Handler();
        // userInfo can be null when nothing is saved; each later use here checks for that.
        userInfo = PreferenceHelper.getUserInfo(this);//用户信息
        // Titles and pages are both derived from the same userInfo, so the tab count and the page
        // count agree.
        initTabTitles();//初始化顶部tab标题
        initFragments();//初始化viewpager和fragments
        initMagicIndicator();//初始化magicindicator
        initFabAnimations();//初始化fab动画
        showArticleGuide();//显示美律引导弹窗
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The push alias is set only for a saved user with a non-empty id.
        if (userInfo != null && StringUtil.isNotEmpty(userInfo.getUserId())) {
            JPushInterface.setAlias(this, 1, userInfo.getUserId());
        }

        ActivityStack.getInstance().finishAllExcept(MainActivity.class);//删除activityStack中其他
        PermissionDialogFragment.checkAllPermissions(this, getSupportFragmentManager());

        // Six receivers are registered here and each is unregistered in onDestroy; a receiver
        // added here needs a matching unregister there.
        IntentFilter articleFilter = new IntentFilter();
        // ArticleCullReceiver listens to three actions, two of them community actions from
        // Constants, and for each it only redraws the tab header.
        articleFilter.addAction("com.alphanote.article.cull");
        articleFilter.addAction(Constants.communityQuestionPackage);
        articleFilter.addAction(Constants.communityPackage);
        articleCullReceiver = new ArticleCullReceiver();
        registerReceiver(articleCullReceiver, articleFilter);

        IntentFilter readArticleFilter = new IntentFilter();
        readArticleFilter.addAction("com.alphanote.read.article.cull");
        readArticleCullReceiver = new ReadArticleCullReceiver();
        registerReceiver(readArticleCullReceiver, readArticleFilter);

        IntentFilter joinFilter = new IntentFilter();
        joinFilter.addAction("com.alphanote.select.quick.mark.join.community");
        joinCommunityReceiver = new JoinCommunityReceiver();
        registerReceiver(joinCommunityReceiver, joinFilter);

        // webClipperReceiver is a field built with this activity at construction, unlike the other
        // receivers, which are created here.
        IntentFilter webClipperFilter = new IntentFilter();
        webClipperFilter.addAction("WEB_CLIPPER_UPLOADING");
        webClipperFilter.addAction("WEB_CLIPPER_UPLOADED_ONE");
        webClipperFilter.addAction("WEB_CLIPPER_COMPLETE");
        registerReceiver(webClipperReceiver, webClipperFilter);

        IntentFilter publishFilter = new IntentFilter();//发表到密圈
        publishFilter.addAction("com.alphanote.mainactivity.note.publish.to.community.success");
        publishReceiver = new PublishToCommunityReceiver();
        registerReceiver(publishReceiver, publishFilter);

        IntentFilter ocrFilter = new IntentFilter();
        ocrFilter.addAction("com.alphanote.mainactivity.scan.ocr.to.note.success");
        ocrNoteReceiver = new OcrNoteReceiver();
        registerReceiver(ocrNoteReceiver, ocrFilter);

        // A missing extra yields 0, which matches neither branch below.
        int communityStatus = getIntent().getIntExtra(communityDissolveKey, 0);
        // Both codes broadcast a community refresh and jump to tab 3; only the toast text differs.
        if (communityStatus == 5001) {
            sendBroadcast(new Intent("com.alphanote.community.fragment.refresh"));
            mViewPager.setCurrentItem(3, false);
            ToastUtil.showLongToastRes(this, R.string.this_community_dissolve);
        } else if (communityStatus == 5002) {
            sendBroadcast(new Intent("com.alphanote.community.fragment.refresh"));
            mViewPager.setCurrentItem(3, false);
            ToastUtil.showLongToastRes(this, R.string.you_not_join_this_community);
        }
        // Crash reports are tagged with the user id only when a user is saved.
        if (userInfo != null) {//bugly
            CrashReport.setUserId(userInfo.getUserId());
        }
    }

    /**
     * 功能：初始化viewpager和fragments
     */
    private void initFragments() {
        // Pages are added in tab order, and the fab, toggleFabMenu and the receivers depend on
        // these positions: 0 notes, 1 scan, 2 article, 3 community.
        NoteFragment noteFragment = new NoteFragment();//笔记
        mFragments.add(noteFragment);
        ScanFragment scanFragment = new ScanFragment();//扫描
        mFragments.add(scanFragment);
        ArticleFragment articleFragment = new ArticleFragment();//美律
        mFragments.add(articleFragment);
        //如果是密圈所有者或者加入了密圈，显示密圈片段
        if (userInfo != null && (userInfo.getIsAddCommunity() == 1 || userInfo.getIsCrtCommunity() == 1)) {
            // The check accepts either a joined or a created community, the same rule
            // initTabTitles uses, so titles and pages stay equal in count.
            CommunityFragment communityFragment = new CommunityFragment();
            mFragments.add(communityFragment);
        }
        pagerAdapter = new CommunityPagerAdapter(getSupportFragmentManager(), mFragments);
        //将viewpager与fragmentlist绑定
        mViewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one alive, so with four tabs every
        // page stays attached while tab 1 or 2 is shown, and page 3 is released from tab 0.
        mViewPager.setOffscreenPageLimit(2);
    }

    /**
     * 功能：设置界面顶部tab
     */
    private void initMagicIndicator() {

        mMagicIndicator = (MagicIndicator) this.findViewById(R.id.magic_indicator);
        net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator commonNavigator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(this);
        adapter = new MainActivityTabAdapter(this);
        commonNavigator.setAdapter(adapter);
        mMagicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The divider appears only between titles because of SHOW_DIVIDER_MIDDLE.
        titleContainer.setDividerDrawable(new MainActivityTabIndicatorDrawable(this));
        // The helper animates indicator moves over 300 ms with an overshoot and is handed to
        // MainPageChangeListener together with this activity.
        net.lucode.hackware.magicindicator.FragmentContainerHelper helper = new net.lucode.hackware.magicindicator.FragmentContainerHelper(mMagicIndicator);
        helper.setInterpolator(new OvershootInterpolator(2.0f));
        helper.setDuration(300);
        //设置viewpager改变监听
        mViewPager.addOnPageChangeListener(new MainPageChangeListener(this,helper));
    }

    /**
     *  功能：是否显示美律功能引导弹窗
     */
    private void showArticleGuide() {
        // The popup is built only when the preference flags a first note login; posting the
        // runnable runs it on a later main-thread turn, after onCreate has returned.
        if (PreferenceHelper.isLoginNoteFirst(this)) {
            View articleContentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.layout_article_guide_pop_window, null);
            guidePopup = new CustomPopWindow.PopupWindowBuilder(this).setView(articleContentView).setFocusable(false).setOutsideTouchable(true).enableOutsideTouchableDissmiss(true).create();
            MainIndicatorRunnable mainIndicatorRunnable = new MainIndicatorRunnable(this);
            mHandler.post(mainIndicatorRunnable);
        }
    }

    /**
     * 功能：产生tabTitles
     */
    private void initTabTitles() {

        // A null userInfo and a user with neither flag set both get the same three base titles.
        if (userInfo != null) {
            int isAddCommunity = userInfo.getIsAddCommunity();
            int isCrtCommunity = userInfo.getIsCrtCommunity();

            if (isAddCommunity == 1 || isCrtCommunity == 1) {
                tabTitles = new String[]{"笔记", "扫描", "美律", "密圈"};
            } else {
                tabTitles = new String[]{"笔记", "扫描", "美律"};

            }
            // Arrays.asList returns a fixed-size view over the new array, so the list cannot grow;
            // adding a tab means calling this method again.
            tabTitleList = Arrays.asList(tabTitles);
        } else {
            tabTitles = new String[]{"笔记", "扫描", "美律"};
            tabTitleList = Arrays.asList(tabTitles);
        }
    }

    @Override
    protected void onDestroy() {
        // Each receiver registered in onCreate is unregistered here; unregistering one that was
        // never registered throws IllegalArgumentException, so the two lists must stay in step.
        super.onDestroy();
        unbinder.unbind();

        unregisterReceiver(articleCullReceiver);
        unregisterReceiver(readArticleCullReceiver);
        unregisterReceiver(webClipperReceiver);
        unregisterReceiver(joinCommunityReceiver);
        unregisterReceiver(publishReceiver);
        unregisterReceiver(ocrNoteReceiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume for session analytics.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to EasyPermissions first, then the loop below adds the settings explanations.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        // Only requests with fewer than three permissions reach the loop; each recognised
        // permission passes the full arrays and its own explanation string to showSettingsDialog,
        // so a two-permission request can show two dialogs.
        if (permissions.length < 3) {
            for (String permission : permissions) {
                if (permission.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    PermissionDialogFragment.showSettingsDialog(permissions, grantResults, this, R.string.explain_setting_photo_perm);
                } else if (permission.equalsIgnoreCase(Manifest.permission.CAMERA)) {
                    PermissionDialogFragment.showSettingsDialog(permissions, grantResults, this, R.string.explain_setting_camera_perm);
                } else if (permission.equalsIgnoreCase(Manifest.permission.READ_PHONE_STATE)) {
                    PermissionDialogFragment.showSettingsDialog(permissions, grantResults, this, R.string.explain_setting_state_perm);
                } else if (permission.equalsIgnoreCase(Manifest.permission.RECORD_AUDIO)) {
                    PermissionDialogFragment.showSettingsDialog(permissions, grantResults, this, R.string.explain_setting_record_audio_perm);
                }
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        updateWebClipperStatus();//webClipper 状态
        checkClipboardCode();//加入密圈二维码
        // The static startedActivityCount serves as the tab to restore: onViewClicked sets it to
        // 0, 1 or 2 before opening an editor or the scanner, so returning lands on the matching
        // tab, and logout and the double back press reset it to 0.
        mViewPager.setCurrentItem(AlphaNoteApplication.startedActivityCount, false);
        // Sends the app version request described on fetchCommunityInfo, so the check repeats on
        // every resume.
        fetchCommunityInfo();//未自动登录时检查版本
        MobclickAgent.onResume(this);
        // Redraws the tab header on each resume so title changes made while away appear.
        adapter.notifyDataSetChanged();
    }

    /**
     * 功能：未自动登录时检查版本
     */
    private void fetchCommunityInfo() {
        // The version request is sent only while no new version is downloading. VersionCheckCallback handles
        // the result.
        if (!PreferenceHelper.isDownloadingNewVersion(this)) {
            // bindToLifecycle ends the subscription with the activity lifecycle, so a late
            // response is not delivered to a destroyed screen.
            RetrofitFactory.buildQuaternaryRetrofit().create(NoteApi.class).getAppVersion(154)
                    .compose(bindToLifecycle())
                    .compose(new LoadingTransformer<>(this, false))
                    .subscribe(new VersionCheckCallback(this, this));
        }
    }

    /**
     * 功能：初始化fab展开动画及点击监听，并加载用户设置
     */
    private void initFabAnimations() {
        // Each menu button gets its own AnimatorSet loaded from the same resource, because
        // setTarget gives a set only one target view.
        createNoteAnim = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.fab_anim);
        createOcrAnim = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.fab_anim);
        createArticleAnim = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.fab_anim);
        scanCommunityAnim = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.fab_anim);
        createNoteAnim.setTarget(mCreateNoteIv);
        createOcrAnim.setTarget(mCreateOcrIv);
        createArticleAnim.setTarget(mCreateArticleIv);
        scanCommunityAnim.setTarget(mScanCommunityIv);

        mFab.setOnLongClickListener(new MainLongClickListener(this));

        mFuzzyBgIv.setOnClickListener(new MainActivityFuzzyBgClickListener(this));

        // Both server loads start here, after views are bound; each returns early when no user
        // token is saved.
        loadUserSettings();
        loadUserProfile();
    }

    private void logout() {
        // Resetting startedActivityCount matters because onResume reads it as the tab index to
        // show.
        PreferenceHelper.clearAll2(this);
        AlphaNoteApplication.startedActivityCount = 0;//当前位置为笔记fm
        AlphaNoteApplication.logLevel = 1;
        SplashActivity.start(this);
    }

    /**
     * 功能：从服务器获取管理员标记
     **/
    private void loadUserProfile() {
        // The admin-flag request is skipped unless the user info token preference holds text.
        if (StringUtil.isEmpty(PreferenceHelper.getUserInfoToken(this))) {
            return;
        }
        // MainShareObserver handles the admin flag; this call uses the one-argument
        // LoadingTransformer, while the other requests in this class pass false.
        RetrofitFactory.buildSecondaryRetrofitWithAuth().create(MainApi.class).getOfficeAdminFlag()
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer<>(this))
                .subscribe(new MainShareObserver(this, this));

    }

    /**
     * 功能：从服务器获取box token
     **/
    private void loadUserSettings() {
        // The box-token request is skipped under the same user info token check.
        if (StringUtil.isEmpty(PreferenceHelper.getUserInfoToken(this))) {
            return;
        }
        RetrofitFactory.buildSecondaryRetrofitWithAuth().create(MainApi.class).getBoxToken()
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer<>(this, false))
                .subscribe(new BoxAuthCallback(this, this));
    }

    @OnClick({R.id.create_ocr_iv, R.id.create_note_iv, R.id.fab, R.id.scan_community_iv, R.id.create_article_iv, R.id.fuzzy_bg_iv})
    public void onViewClicked(View view) {
        // Every case except the collapsed fab reaches toggleFabMenu at the end, so menu items
        // close the menu after launching, and the fuzzy background, which has no case, only
        // toggles it.
        switch (view.getId()) {
            case R.id.create_note_iv:
                EditNoteActivity.start(this);
                // Records the tab to return to; onResume reads it back.
                AlphaNoteApplication.startedActivityCount = 0;
                break;
            case R.id.create_ocr_iv:
                // Without camera permission only the request is made; the menu still collapses
                // below.
                if (PermissionDialogFragment.hasCameraPermission(this)) {
                    TrackEvents.trackEvent(this, TrackEvents.SCAN_NEW);
                    ScanActivity.start(this);
                    AlphaNoteApplication.startedActivityCount = 1;
                } else {
                    PermissionDialogFragment.requestCameraPerm(this);
                }
                break;
            case R.id.fab:
                // Tapping the fab while collapsed runs the current tab's action and returns,
                // leaving the menu closed; tapping it while expanded skips the switch and
                // collapses the menu.
                int position = pagerAdapter.getCurrentPosition();
                if (!fabExpanded) {
                    switch (position) {
                        case 0:
                            EditNoteActivity.start(this);
                            break;
                        case 1:
                            if (PermissionDialogFragment.hasCameraPermission(this)) {
                                TrackEvents.trackEvent(this, TrackEvents.SCAN_NEW);
                                ScanActivity.start(this);
                                // Only the scan case overrides the transition, giving the scanner
                                // its slide-in from the bottom.
                                overridePendingTransition(R.anim.scan_bottom_in, R.anim.half_bottom_out);
                            } else {
                                PermissionDialogFragment.requestCameraPerm(this);
                            }
                            break;
                        case 2:
                            if (PermissionDialogFragment.hasStoragePermission(this)) {
                                EditArticleActivity.start(this);
                            } else {
                                PermissionDialogFragment.requestStoragePerm(this);
                            }
                            break;
                        case 3:
                            CreateCommunityActivity.start(this);
                            break;
                    }
                    return;
                }
                break;
            case R.id.scan_community_iv:
                if (PermissionDialogFragment.hasCameraPermission(this)) {
                    // startedActivityCount is left unchanged here, unlike the other menu launches.
                    ScanQuickMarkActivity.start(this);
                } else {
                    PermissionDialogFragment.requestCameraPerm(this);
                }
                break;
            case R.id.create_article_iv:
                EditArticleActivity.start(this);
                AlphaNoteApplication.startedActivityCount = 2;
                break;
        }
        toggleFabMenu();
    }

    /**
     * 功能：切换fab菜单的展开状态，收起时按当前tab设置fab图标
     */
    public void toggleFabMenu() {
        // The flag flips first, so the checks below see the new state; the menu and the blurred
        // background are shown or hidden together.
        fabExpanded = !fabExpanded;
        mFabCreateRl.setVisibility(fabExpanded ? View.VISIBLE : View.GONE);
        mFuzzyBgIv.setVisibility(fabExpanded ? View.VISIBLE : View.GONE);

        if (fabExpanded) {
            mFab.setImageResource(R.mipmap.button_create_cancel);
        } else {
            // Collapsing restores the icon of the current tab, e.g. position 2 shows
            // create_article; any other position keeps whatever icon was set, such as the cancel
            // icon.
            int position = pagerAdapter.getCurrentPosition();
            switch (position) {
                case 0:
                    mFab.setImageResource(R.mipmap.create_note);
                    break;
                case 1:
                    mFab.setImageResource(R.mipmap.create_scan);
                    break;
                case 2:
                    mFab.setImageResource(R.mipmap.create_article);
                    break;
                case 3:
                    mFab.setImageResource(R.mipmap.create_group);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 功能：ui界面，webClipper 更新笔记上传数量
     **/
    final void showWebClipperProgress(int count) {


        // count comes from the caller as the number of uploads left; the text and uploading colour
        // replace whatever the banner showed before.
        String message = "正在剪藏笔记, 还剩" + count + "个";
        mWebClipperProgress.setVisibility(View.VISIBLE);
        mWebClipperMessage.setVisibility(View.VISIBLE);
        mWebClipperMessage.setBackgroundColor(ContextCompat.getColor(this, R.color.web_clipper_uploading));
        mWebClipperTv.setText(message);
    }

    /**
     * 功能：ui界面，webClipper 提示更新完毕
     **/
    final void showWebClipperComplete() {
        mWebClipperProgress.setVisibility(View.GONE);
        mWebClipperMessage.setVisibility(View.VISIBLE);
        mWebClipperMessage.setBackgroundColor(ContextCompat.getColor(this, R.color.web_clipper_complete));
        mWebClipperTv.setText(getResources().getString(R.string.web_clipper_completed));
        // The completion banner hides itself after 1750 ms through a runnable posted on the banner
        // view.
        mWebClipperMessage.postDelayed(new HideWebClipperMessageRunnable(this), 1750L);
    }

    /**
     * 功能：连按两次返回键退出
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {     //捕捉返回键
            long current = System.currentTimeMillis();
            // The first press, or a press after the window, only toasts and records its time; a
            // press within the window exits. lastBackPressedTime starts at 0, so the first gap
            // equals the full current time in milliseconds.
            if (current - lastBackPressedTime > Constants.maxTextLength) {
                Toast.makeText(this, R.string.toast_click_again_back, Toast.LENGTH_SHORT).show();
                lastBackPressedTime = System.currentTimeMillis();
            } else {
                // Resets the static tab index and log level before finishing this and every
                // stacked activity, so a later start in the same process opens on the notes tab.
                AlphaNoteApplication.startedActivityCount = 0;
                AlphaNoteApplication.logLevel = 1;
                finish();
                ActivityStack.getInstance().finishAllActivities();
            }
            // Returning true consumes the back key, so the default finish never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 功能：扫码加入密圈
     */
    private class JoinCommunityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The Result is read from preferences, where the gallery pick stores it; a missing one
            // ends with a recognition-failure toast.
            Result session = PreferenceHelper.getQuickMarkResultFromGallery(MainActivity.this);
            if (session != null) {
                //提取二维码中有效解
                String text = session.getText();
                if (!text.contains("&*") || !text.contains("*&")) {
                    // Each failure path dismisses the loading dialog before its toast; the success
                    // path does not dismiss it here.
                    FreshLoadingDialogUtil.dismiss();
                    ToastUtil.showLongToast(MainActivity.this, "二维码错误");
                    return;
                }
                String scanCode = StringUtils.substringAfter(StringUtils.substringBefore(text, "*&"), "&*");
                if (!StringUtil.matchesRegex("^[0-9A-Za-z]{10}$", scanCode)) {
                    FreshLoadingDialogUtil.dismiss();
                    ToastUtil.showLongToast(MainActivity.this, "二维码错误");
                    return;
                }
                submitScannedCode(scanCode);
            } else {
                FreshLoadingDialogUtil.dismiss();
                ToastUtil.showLongToast(MainActivity.this, "识别失败");
            }
        }
    }

    /**
     * 功能：发表到密圈
     */
    private class PublishToCommunityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getStringExtra("msg");
            // Jumps to the community tab, then opens the moments screen for the community saved in
            // preferences.
            mViewPager.setCurrentItem(3, false);
            Community community = PreferenceHelper.getCommunity(MainActivity.this);
            SecretMomentsActivity.start(MainActivity.this, community);
        }
    }

    /**
     * 功能：扫描拍照并插入到笔记文本
     */
    private class OcrNoteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Switches to the notes tab first; when the ImageActivity extra holds no NoteItem,
            // only the switch happens.
            mViewPager.setCurrentItem(0, false);
            NoteItem noteItem = (NoteItem) intent.getSerializableExtra(ImageActivity.FROM_SCAN_OCR_NOTE_ITEM);
            if (noteItem != null) {
                EditNoteActivity.start(MainActivity.this, noteItem);
            }
        }
    }

    /**
     * 功能：刷新顶部tab
     */
    private class ArticleCullReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the tab header is redrawn; no page is added or removed.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 功能：刷新顶部tab
     */
    private class ReadArticleCullReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 清空任务栈并启动主界面，同时传入密圈状态
     * @param context
     * @param communityStatus
     */
    public static void launchWithExtra(Context context, int communityStatus) {
        // NEW_TASK with CLEAR_TASK starts a fresh task, so onCreate runs again and reads the
        // status extra; launch below, with only SINGLE_TOP, can reach an existing top instance
        // through onNewIntent, which ignores extras.
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(communityDissolveKey, communityStatus);
        context.startActivity(intent);
        // Other tracked activities are finished right after the start request.
        ActivityStack.getInstance().finishAllExcept(MainActivity.class);
    }

    /**
     * 启动主界面，并结束其他activity
     * @param context
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        ActivityStack.getInstance().finishAllExcept(MainActivity.class);
    }


    /**
     * 功能：提交加入密圈（剪切版）
     * @param code
     */
    private void submitClipboardCode(String code) {
        // Same join request as submitScannedCode; only the callback differs, so clipboard and scan
        // results are handled by separate classes.
        RetrofitFactory.buildQuaternaryRetrofit().create(CommunityApi.class).joinCommunity(code)
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer<>(this, false))
                .subscribe(new ClipboardJoinCommunityCallback(this, this, code));
    }

    /**
     * 功能：提交加入密圈
     * @param code
     */
    private void submitScannedCode(String code) {
        RetrofitFactory.buildQuaternaryRetrofit().create(CommunityApi.class).joinCommunity(code)
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer<>(this, false))
                .subscribe(new JoinCommunityCallback(this, this, code));
    }


    /**
     * 功能：与本地保存的版本比较，无保存时保存新版本，版本变化时重新登录
     * @param versionInfo
     */
    void checkAppVersion(VersionInfo versionInfo) {
        // Three cases: nothing saved stores the server version; a different saved version triggers
        // a login call; an equal version or a null versionInfo does nothing. Example: saved "A"
        // and server "B" start the login, and UserInfoObserver receives the new VersionInfo.
        String prevVersion = PreferenceHelper.getCurrentVersionCode(this);
        if (StringUtil.isEmpty(prevVersion)) {
            if (versionInfo != null) {
                PreferenceHelper.setCurrentVersionCode(this, versionInfo.getVersion());
            }
        } else if (versionInfo != null && !prevVersion.equals(versionInfo.getVersion())) {
            // The login request carries only the saved avatar URL; with no saved user no request
            // is sent.
            NoteLoginInfo loginInfo = new NoteLoginInfo();
            UserInfo user = PreferenceHelper.getUserInfo(this);
            if (user != null) {
                loginInfo.setHeadUrl(user.getPic());
                RetrofitFactory.buildQuaternaryRetrofit().create(MainApi.class).loginByNote(loginInfo)
                        .compose(bindToLifecycle())
                        .compose(new LoadingTransformer<>(this, false))
                        .subscribe(new UserInfoObserver(this, versionInfo));
            }
        }
    }


}
