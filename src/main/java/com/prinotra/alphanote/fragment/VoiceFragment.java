/*
 * Shows the voice notes in a RecyclerView with pull-to-refresh, and shows a background layout when
 * the list is empty. Paging is driven by the adapter's loader, which reports back through the
 * NotePresenterListener methods. The first page loads when the fragment becomes visible to the
 * user. EventBus events for deleting a note or refreshing the list arrive only between onStart and
 * onStop.
 */
package com.prinotra.alphanote.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.VoiceListAdapter;
import com.prinotra.alphanote.entity.eventbus.VoiceNoteDelete;
import com.prinotra.alphanote.entity.eventbus.VoiceUpdate;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import common.paging.loader.PageLoader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceFragment extends Fragment implements PageLoader.NotePresenterListener {
    @BindView(R.id.voice_list_rlcv)
    RecyclerView mVoiceListRlcv;
    @BindView(R.id.voice_list_PullToRefresh)
    PullToRefreshLayout mVoiceListPullToRefresh;
    @BindView(R.id.ll_voice_fragment_bg)
    LinearLayout mVoiceFragmentbg;
    /**
     * Created in initView, so it stays null until onCreateView has run; both event handlers check
     * for that.
     */
    VoiceListAdapter adapter;
    Unbinder unbinder;

    /**
     * Must run after ButterKnife.bind, because it uses the bound view fields.
     */
    private void initView() {
        //设置layoutManager
        mVoiceListRlcv.setLayoutManager(new LinearLayoutManager(getContext()));
        //初始化adapter
        adapter = new VoiceListAdapter(getContext());
        //绑定adapter
        mVoiceListRlcv.setAdapter(adapter);
        adapter.setPresenterListener(this);
        mVoiceListPullToRefresh.setRefreshListener(new VoiceRefreshListener(this));
    }

    @Override
    public void updateEmptyState(Throwable e, List noteItems) {
        // The background shows only for zero items: 0 items gives VISIBLE, 3 gives GONE.
        mVoiceFragmentbg.setVisibility(noteItems.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadCancel() {

    }

    @Override
    public void onDataLoaded(Throwable e, List noteItems) {
        // Ends the pull-to-refresh animation, then applies the same empty-state rule as
        // updateEmptyState.
        mVoiceListPullToRefresh.finishRefresh();
        mVoiceFragmentbg.setVisibility(noteItems.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onReset() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void stopRefreshing(Throwable e, List noteItems) {
        // Ends only the load-more animation and leaves the empty state as it is.
        mVoiceListPullToRefresh.finishLoadMore();
    }

    /**
     * 删除音频记事本
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteVoiceNoteItem(VoiceNoteDelete voiceNoteDelete) {
        // Skipped when the view, and with it the adapter, has not been created yet.
        if (adapter != null)
            adapter.getLoader().removeItem(voiceNoteDelete.getNoteItem());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_voice, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound view fields, and calling it a second time throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page period that onResume started under the same name,
        // "VoiceFragment".
        MobclickAgent.onPageEnd("VoiceFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("VoiceFragment");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each register here is matched by the unregister in onStop; EventBus throws if the same
        // subscriber is registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before onCreateView, while adapter is still null. The catch absorbs
        // that NullPointerException along with any error from loading.
        if (isVisibleToUser) {
            try {
                adapter.getLoader().loadFirstPage();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新语音列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateVoiceList(VoiceUpdate voiceUpdate) throws Exception {
        // Until the view exists the event is ignored, and the list is refreshed through the
        // adapter.
        if (adapter != null) {
            adapter.refresh();
        }
    }
}
