/*
 * Screen with two tabs, likes and comments, each a fragment in a ViewPager with a MagicIndicator
 * title strip above it. onCreate sets the layout and binds the views, then builds the pager before
 * the indicator. A page-change listener links the indicator to paging by driving a
 * FragmentContainerHelper. The screen is locked to portrait, reports page start and end to
 * analytics in onResume and onPause, and closes through its close button.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.CommunityPagerAdapter;
import com.prinotra.alphanote.base.LifecycleActivity;
import com.prinotra.alphanote.fragment.CommentFragment;
import com.prinotra.alphanote.fragment.LikeFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MessageActivity extends LifecycleActivity {
    /** 数据数组 -  ViewPager */
    private static final String[] TITLES = {"喜欢", "评论"};
    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * 上、下划线消息的容器
     */
    @BindView(R.id.magic_indicator_layout)
    public RelativeLayout magicIndicatorRl;
    /**
     * ViewPager控件
     */
    @BindView(R.id.comment_view_pager)
    ViewPager viewPager;

    /**
     * A fixed-size list view of TITLES; trying to add or remove entries through it throws.
     */
    List<String> titleList = Arrays.asList(TITLES);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The content view is set before super.onCreate and before ButterKnife.bind, because bind
        // needs the inflated views to exist.
        setContentView(R.layout.activity_message);
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        initStatusBar(true);
        /** 初始化ViewPager */
        initViewPager();
        /** 初始化指示器，获取数据设置对应指示器*/
        initMagicIndicator();

        /**
         * 这个Activity不能横屏显示
         */
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 初始化指示器
     */
    private void initMagicIndicator() {
        // Found directly rather than through ButterKnife, so the layout must contain
        // magic_indicator or setNavigator is called on null.
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        /** 初始化指示器，获取数据设置对应指示器*/
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // The titles are supplied by MessageTitleAdapter, which is built with this activity.
        commonNavigator.setAdapter(new MessageTitleAdapter(this));
        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(
                LinearLayout.SHOW_DIVIDER_MIDDLE);//设置指示器之间的分隔器  显示在指示器中间
        // This drawable is drawn between the two titles.
        titleContainer.setDividerDrawable(new MessageIndicatorDrawable(this));
        /** 使ViewPager和MagicIndicator关联起来*/
        net.lucode.hackware.magicindicator.FragmentContainerHelper mh = new net.lucode.hackware.magicindicator.FragmentContainerHelper(magicIndicator);
        // Overshoot tension 2.0 makes the indicator pass its target and settle back within the 300
        // ms switch.
        mh.setInterpolator(new OvershootInterpolator(2.0f));
        mh.setDuration(300);
        // Page changes are forwarded to the helper through MessagePageChangeListener, so the
        // indicator follows swipes.
        viewPager.addOnPageChangeListener(new MessagePageChangeListener(this, mh));
    }

    /**
     * Filled once in initViewPager, and the pager adapter is given this same list.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // The order of adding fixes the pager positions: LikeFragment at 0 and CommentFragment at
        // 1, matching the order of TITLES.
        LikeFragment fragment1 = new LikeFragment();
        fragments.add(fragment1);

        CommentFragment fragment2 = new CommentFragment();
        fragments.add(fragment2);

        //Fragment列表设置给Adapter
        CommunityPagerAdapter myPagerAdapter = new CommunityPagerAdapter(
                getSupportFragmentManager(), fragments);
        //ViewPager设置Adapter
        viewPager.setAdapter(myPagerAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the view fields that bind set in onCreate.
        unbinder.unbind();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 页面结束
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 页面开始
        MobclickAgent.onResume(this);
    }

    @OnClick({R.id.comment_close})
    public void onViewClicked(View view) {
        // Only the close button is handled; any other id falls through with no action.
        switch (view.getId()) {
            case R.id.comment_close:
                finish();
                break;
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        // NEW_TASK lets a non-activity context start this screen; SINGLE_TOP reuses the instance
        // already at the top of the stack instead of creating another.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
