/*
 * Paged list of the user's liked articles with pull to refresh and load more. reloadLikes resets
 * to page 1 and clears the list, requestLikes fetches the current page, and LikeDataSubscriber
 * appends the results and records the total. Tapping a row opens the article, and a double click
 * on the activity's indicator bar scrolls back to the top. The list reloads every time the
 * fragment resumes.
 */
package com.prinotra.alphanote.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.activity.ArticleWebViewActivity;
import com.prinotra.alphanote.activity.MessageActivity;
import com.prinotra.alphanote.adapter.LikeListAdapter;
import com.prinotra.alphanote.base.BaseInjectFragment;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.MyLike;
import com.prinotra.alphanote.api.ShareNoteApi;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class LikeFragment extends BaseInjectFragment implements com.jwenfeng.library.pulltorefresh.BaseRefreshListener,
        BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.like_recycler_view)
    RecyclerView likeRecyclerView;
    @BindView(R.id.like_pulltorefresh_layout)
    PullToRefreshLayout pullToRefreshLayout;
    @BindView(R.id.bg_like_no_data_tv)
    TextView bgTv;
    LikeListAdapter adapter;
    List<MyLike> dataList = new ArrayList<>();
    /**
     * One-based page number; reset to 1 on reload and advanced by loadMore.
     */
    int page = 1;
    int pageSize = Constants.maxRetryCount;
    /**
     * Total items on the server, set by LikeDataSubscriber.
     */
    int totalCount;
    /**
     * Time of the last indicator click, read and reset by ScrollToTopClickListener.
     */
    long lastClickTime = 0;
    private Unbinder unbinder;

    @Override
    public void refresh() {
        reloadLikes();
    }

    @Override
    public void loadMore() {
        // More pages remain while the total exceeds what is loaded; e.g. with a total of 25 and 10
        // loaded, page 2 is requested.
        if (totalCount > dataList.size()) {
            page = page + 1;
            requestLikes();
        } else {
            Snackbar.make(bgTv, R.string.toast_no_more, Snackbar.LENGTH_SHORT).show();
            pullToRefreshLayout.finishLoadMore();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_like, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Guards against a click on a position the list no longer holds, e.g. right after a reload
        // cleared it.
        if (dataList.size() <= position) {
            return;
        }
        String title = dataList.get(position).getTitle();
        ArticleWebViewActivity.startInNewTask(getContext(), dataList.get(position).getShareNoteId(), title, "article_type_article");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LikeFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter was created in onViewCreated, which runs before onResume, so the reload can
        // notify it.
        reloadLikes();
        MobclickAgent.onPageStart("LikeFragment");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        likeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        likeRecyclerView.addItemDecoration(new LikeItemDecoration(this));
        adapter = new LikeListAdapter(R.layout.layout_like_item, dataList);
        likeRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        pullToRefreshLayout.setRefreshListener(this);

        ((MessageActivity) getActivity()).magicIndicatorRl.setOnClickListener(new ScrollToTopClickListener(this));
    }

    private void requestLikes() {
        RetrofitFactory.buildQuaternaryRetrofit().create(ShareNoteApi.class).getMyLikes(page, pageSize).compose(bindToLifecycle())
                .compose(new LoadingTransformer(getContext(), false))
                .subscribe(new LikeDataSubscriber(this, getContext()));
    }

    /**
     * Order matters: the page is reset and the list emptied before the request, so the appended
     * results start from page 1.
     */
    private void reloadLikes() {
        page = 1;
        dataList.clear();
        adapter.notifyDataSetChanged();
        requestLikes();

    }
}
