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
import com.prinotra.alphanote.adapter.CommentListAdapter;
import com.prinotra.alphanote.base.BaseInjectFragment;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.entity.Comment;
import com.prinotra.alphanote.api.ShareNoteApi;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of the user's own comments with pull to refresh and load more.
 */
public class CommentFragment extends BaseInjectFragment implements BaseRefreshListener,
        BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.comment_pulltorefresh_layout)
    PullToRefreshLayout pullToRefreshLayout;

    @BindView(R.id.comment_recycler_view)
    RecyclerView commentRecyclerView;

    @BindView(R.id.bg_comment_no_data_tv)
    TextView bgTv;

    private Unbinder unbinder;
    CommentListAdapter adapter;
    List<Comment> comments = new ArrayList<>();

    int page = 1;
    /**
     * The page size borrows Constants.maxRetryCount, so changing that constant changes how many
     * comments each request fetches.
     */
    int pageSize = Constants.maxRetryCount;
    long lastId = 0;
    int totalCount;

    /**
     * load comments
     */
    private void loadComments() {
        // bindToLifecycle drops the reply once the fragment is gone, so the observer never touches
        // views that were unbound.
        RetrofitFactory.buildQuaternaryRetrofit().create(ShareNoteApi.class)
                .getMyComments(page, pageSize)
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(getContext(), false))
                .subscribe(new CommentLoadObserver(this, getContext()));
    }

    /**
     * Pull to refresh: refresh all comments
     */
    @Override
    public void refresh() {
        page = 1;
        // The list is cleared before the request, so it stays empty until the first page arrives.
        comments.clear();
        adapter.notifyDataSetChanged();
        loadComments();
    }

    /**
     * Load more comments
     */
    @Override
    public void loadMore() {
        // More pages exist only while the server total is above what is loaded; totalCount starts
        // at 0, so before any reply this shows "no more".
        if (totalCount > comments.size()) {
            page++;
            loadComments();
        } else {
            Snackbar.make(bgTv, R.string.toast_no_more, Snackbar.LENGTH_SHORT).show();
            // Ends the load-more animation, because no request will end it here.
            pullToRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     * This is optional, and non-graphical fragments can return null (which
     * is the default implementation).  This will be called between
     * {@link #onCreate(Bundle)} and {@link #onActivityCreated(Bundle)}.
     * <p>
     * <p>If you return a View from here, you will later be called in
     * {@link #onDestroyView} when the view is being released.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.  The fragment should not add the view itself,
     *                           but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     * @return Return the View for the fragment's UI, or null.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Called when the view previously created by {@link #onCreateView} has
     * been detached from the fragment.  The next time the fragment needs
     * to be displayed, a new view will be created.  This is called
     * after {@link #onStop()} and before {@link #onDestroy()};  It is called
     * <em>regardless</em> of whether {@link #onCreateView} returned a view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called before unbind while the recycler view reference is still set.
        com.bumptech.glide.Glide.clear(commentRecyclerView);
        unbinder.unbind();
    }

    /**
     * Opens the article of the clicked comment.
     *
     * @param adapter  The adapter of the list
     * @param view     The view that was clicked
     * @param position The position of the clicked comment
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Guards against a tap that arrives after a refresh has cleared or shortened the list.
        if (comments != null && comments.size() > position) {
            Comment comment = comments.get(position);
            ArticleWebViewActivity.startInNewTask(getContext(), comment.getShareNoteId(), comment.getTitle(), "article_type_article");
        }
    }

    /**
     * Fragment is paused
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CommentFragment");
    }

    /**
     * Fragment is visiable
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so returning to the screen resets paging.
        refresh();
        MobclickAgent.onPageStart("CommentFragment");
    }

    /**
     * Called immediately after {@link #onCreateView} has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once they know their view hierarchy has been completely created.
     * The fragment's view hierarchy is not however attached to its parent at this point.
     *
     * @param view               The View returned by {@link #onCreateView}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state as given here.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        commentRecyclerView.addItemDecoration(new CommentItemDecoration(this));

        adapter = new CommentListAdapter(R.layout.layout_comment_item, comments);
        commentRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        pullToRefreshLayout.setRefreshListener(this);

        ((MessageActivity) getActivity()).magicIndicatorRl.setOnClickListener(new CommentListClickListener(this));
    }
}
