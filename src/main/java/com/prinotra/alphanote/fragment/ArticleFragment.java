/*
 * Shows a paged list of notes under a header that holds the user's avatar, name, office and a
 * three-segment control. The control picks the source: the user's own notes, with local drafts
 * first, a shared list, or a recommended list. refreshList resets the page and the shared articles
 * list, then loadArticles sends one request for the current tab through RetrofitFactory and hands
 * the response to a callback object for that tab, which is given this fragment. currentTab holds a
 * tab value (2, 1 or 0), while AlphaNoteApplication.logLevel holds the segment index (0, 1 or 2);
 * onCreate, onResume and the segment click translate between the two. Taps, long presses and child
 * clicks open, edit, delete, like or comment on the row at a position, and results from the
 * started screens update that row in place. Two broadcast receivers redraw the comment icon, or
 * switch back to the mine tab and reload.
 */
package com.prinotra.alphanote.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.activity.ArticleWebViewActivity;
import com.prinotra.alphanote.activity.CommentActivity;
import com.prinotra.alphanote.activity.EditArticleActivity;
import com.prinotra.alphanote.activity.LikeActivity;
import com.prinotra.alphanote.activity.MainActivity;
import com.prinotra.alphanote.activity.MessageActivity;
import com.prinotra.alphanote.activity.SplashActivity;
import com.prinotra.alphanote.adapter.ArticleListAdapter;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.base.BaseInjectFragment;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.db.ArticleDbContent;
import com.prinotra.alphanote.entity.Article;
import com.prinotra.alphanote.entity.ArticleContent;
import com.prinotra.alphanote.entity.UserInfo;
import com.prinotra.alphanote.api.ShareNoteApi;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.PreferenceHelper;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.TrackEvents;
import com.prinotra.alphanote.widget.BaseAlertDialog;
import com.prinotra.alphanote.widget.CustomLongClickDialog;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.umeng.analytics.MobclickAgent;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own listener for segment clicks, pull-to-refresh, row clicks, child clicks, long
 * presses and header clicks, so every user action arrives as a method of this class.
 */
public class ArticleFragment extends BaseInjectFragment implements SegmentControl.OnSegmentControlClickListener,
        com.jwenfeng.library.pulltorefresh.BaseRefreshListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemLongClickListener, View.OnClickListener {
    // Values of currentTab for the three list sources
    static int tabMine = 2;
    static int tabShared = 1;
    /**
     * These tab values run opposite to the segment indices: segment 0 is tabMine (2) and segment 2
     * is tabRecommended (0).
     */
    static int tabRecommended = 0;
    /**
     * Result code checked in onActivityResult under request code 23; the returned intent then
     * carries the row position, the like state and the like and comment counts as strings.
     */
    public static final int RESULT_LIKE_COMMENT = 24;

    /**
     * Read from preferences in onCreate. When it is null the header is left unfilled and taps on
     * the like area do nothing.
     */
    private UserInfo user;
    /**
     * Shared by the user menu and the long-press menu; each dismisses the previous dialog before
     * creating a new one.
     */
    CustomLongClickDialog longClickDialog;
    @BindView(R.id.rl_article_fragment_bg)
    RelativeLayout emptyRelativeLayout;
    /**
     * The header views from here down to settingIcon are looked up in initHeader rather than bound
     * by ButterKnife, so unbind does not clear them.
     */
    ImageView userAvatar;
    TextView userName;
    TextView userOffice;
    ImageView verifyIcon;
    SegmentControl tabControl;
    ImageView commentIcon;
    ImageView settingIcon;
    private ArticleActionReceiver receiver;
    /**
     * Created in onViewCreated over the same articles list, so every change to articles needs a
     * notify call to reach the screen.
     */
    ArticleListAdapter adapter;
    @BindView(R.id.article_pulltorefresh_layout)
    PullToRefreshLayout pullToRefreshLayout;
    /**
     * Compared with articles.size() in loadMore to decide whether another page exists.
     */
    int totalCount;
    @BindView(R.id.article_recycler_view)
    RecyclerView recyclerView;
    /**
     * Holds one of tabMine, tabShared or tabRecommended. It is saved as "cullFlag" and restored in
     * onCreate and onViewStateRestored.
     */
    int currentTab;
    /**
     * Position of the last long press, set in onItemLongClick before the menu opens.
     */
    int longClickPosition;
    private Unbinder unbinder;
    CommentStatusReceiver commentReceiver;
    /**
     * Row last opened through openArticle.
     */
    Article currentArticle;

    private View headerView;
    /**
     * Delete confirmation dialog; showDeleteDialog dismisses the old one before creating a new
     * one.
     */
    BaseAlertDialog dialog;
    /**
     * Single backing list for the adapter. Each refresh clears it and each page adds to it, and on
     * the mine tab loadDrafts adds drafts before the first request is sent.
     */
    List<Article> articles = new ArrayList<>();
    /**
     * Page number sent with each request, starting at 1; refreshList resets it and loadMore
     * increments it.
     */
    int page = 1;
    long lastLoadTime = 0;
    /**
     * True only for a first-page load started by refreshList, so local drafts are added once and
     * not again on later pages.
     */
    private boolean refreshing = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_article, container, false);
        // Binds the three @BindView fields through ArticleFragment_ViewBinding; the returned
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @SuppressLint("LongLogTag")
    private void refreshList() {
        // Must be set before loadArticles so that the mine tab adds drafts to this first page.
        refreshing = true;
        page = 1;
        // Clearing and notifying before the request empties the list on screen at once, so rows
        // from the previous tab do not stay visible while loading.
        articles.clear();
        adapter.notifyDataSetChanged();
        loadArticles();
    }

    /**
     * Clears stored preferences, resets the started-activity counter and sets the stored segment
     * index to 1, then opens SplashActivity. A later onCreate maps index 1 to tabShared unless a
     * first-login or enter flag is set.
     */
    final void logout() {
        PreferenceHelper.clearAll2(getContext());
        AlphaNoteApplication.startedActivityCount = 0;
        AlphaNoteApplication.logLevel = 1;
        SplashActivity.start(getContext());
    }

    /**
     * Both the avatar and the settings icon open this menu, with listeners for the agreement,
     * about and logout entries, each given this fragment.
     */
    private void showUserMenu() {
        if (longClickDialog != null) {
            longClickDialog.dismiss();
        }
        longClickDialog = new CustomLongClickDialog(getContext());
        longClickDialog.show();
        longClickDialog.setUserAgreementListener(new UserAgreementClickListener(this));
        longClickDialog.setAboutAlphaNoteListener(new AboutNoteClickListener(this));
        longClickDialog.setLogoutListener(new ArticleLogoutClickListener(this));
    }

    /**
     * Turns each local record of this user that is not marked as an article edit into a draft
     * Article with zero counts, private visibility and the current time, and appends it to
     * articles. The local cover path overrides the remote cover URL when both are present, because
     * it is set second. An empty title falls back to a fixed placeholder title.
     */
    private void loadDrafts() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<ArticleDbContent> findAll = realm.where(ArticleDbContent.class).equalTo("userId", user.getUserId()).findAll();
        if (findAll.size() > 0) {
            for (ArticleDbContent dbContent : findAll) {
                if (!dbContent.isEditArticle()) {
                    Article article = new Article();
                    article.setCommentNum(0);
                    article.setReadNum(0);
                    article.setLikeNum(0);
                    article.setId(dbContent.getId());
                    article.setDraft(true);
                    article.setUserId(user.getUserId());
                    article.setCrtTime(new Date(System.currentTimeMillis()));
                    article.setVisitType(ArticleContent.VISIT_TYPE_PRIVATE);
                    if (StringUtil.isNotEmpty(dbContent.getCoverImgUrl())) {
                        article.setCoverImgUrl(dbContent.getCoverImgUrl());
                    }
                    if (StringUtil.isNotEmpty(dbContent.getLocalCoverImgUrl())) {
                        article.setCoverImgUrl(dbContent.getLocalCoverImgUrl());
                    }
                    if (StringUtil.isNotEmpty(dbContent.getTitle())) {
                        article.setTitle(dbContent.getTitle());
                    } else {
                        article.setTitle("美律草稿");
                    }
                    articles.add(article);
                }
            }
        }

        // The Realm instance is opened and closed inside this method, so the results are only read
        // here.
        realm.close();
    }

    /**
     * Non-cancelable dialog whose red positive button and whose negative button each get a
     * listener holding this fragment and this dialog.
     */
    final void showClearDataDialog() {
        BaseAlertDialog dialog = new BaseAlertDialog(getContext());
        dialog.show();
        dialog.setCancelable(false);
        dialog.setTitleRes(R.string.dialog_clear_data_title)
                .setTitleGravity(1)
                .setMessageRes(R.string.dialog_clear_data)
                .setMessageGravity(1)
                .setPositiveButton("抹掉数据", new ArticleResetDialogListener(this, dialog))
                .setPositiveButtonColor(Color.RED)
                .setNegativeButton("保留", new ArticleClearDialogListener(this, dialog));
    }

    /**
     * Sends one request for the current page of the current tab. Each chain is tied to the
     * fragment lifecycle with bindToLifecycle, shows loading through LoadingTransformer, and
     * delays the response by 200 ms before the tab's own callback type receives it. If currentTab
     * matches none of the three values, nothing is sent.
     */
    private void loadArticles() {
        // Only the mine tab adds local drafts, and only on a refresh.
        if (tabMine == currentTab) {
            if (refreshing) {
                loadDrafts();
            }
            RetrofitFactory.buildQuaternaryRetrofit().create(ShareNoteApi.class)
                    .getMySharedNotes(page, Constants.maxRetryCount)
                    .delay(200L, TimeUnit.MILLISECONDS)
                    .compose(bindToLifecycle())
                    .compose(new LoadingTransformer(getContext(), false))
                    .subscribe(new ArticleLoadCallback(this, getContext()));
        } else if (tabShared == currentTab) {
            // The shared tab passes its own tab value as the string "1" as the third argument,
            // where the recommended tab passes an empty string.
            RetrofitFactory.buildQuaternaryRetrofit().create(ShareNoteApi.class)
                    .findSharedNotes(page, Constants.maxRetryCount, "" + tabShared)
                    .delay(200L, TimeUnit.MILLISECONDS)
                    .compose(bindToLifecycle()).compose(new LoadingTransformer(getContext(), false))
                    .subscribe(new ArticleRefreshCallback(this, getContext()));
        } else if (tabRecommended == currentTab) {
            RetrofitFactory.buildQuaternaryRetrofit().create(ShareNoteApi.class)
                    .findSharedNotes(page, Constants.maxRetryCount, "")
                    .delay(200L, TimeUnit.MILLISECONDS)
                    .compose(bindToLifecycle()).compose(new LoadingTransformer(getContext(), false))
                    .subscribe(new ArticleAppendCallback(this, getContext()));
        }
    }

    /**
     * Shows the empty-state layout when articles is null or empty and hides it otherwise. It does
     * nothing after unbind has set emptyRelativeLayout to null.
     */
    final void updateEmptyView() {
        if (emptyRelativeLayout != null) {
            if (articles != null && articles.size() != 0) {
                emptyRelativeLayout.setVisibility(View.GONE);
            } else {
                emptyRelativeLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            int flag = savedInstanceState.getInt("cullFlag", -1);
            if (flag != -1) {
                currentTab = flag;
            }
        }
    }

    private void addScrollListener() {
        recyclerView.addOnScrollListener(new ArticleCoverParallaxScrollListener(this));
    }

    /**
     * Inflates the header with no parent, wires the avatar, comment and setting icons to onClick
     * and adds the header to the adapter. It must run after the adapter is created, and before
     * anything uses tabControl, which is assigned only here.
     */
    private void initHeader() {
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_article_list_header, null);
        userAvatar = headerView.findViewById(R.id.user_avatar);
        userAvatar.setOnClickListener(this);
        userName = headerView.findViewById(R.id.user_name);
        userOffice = headerView.findViewById(R.id.user_office);
        commentIcon = headerView.findViewById(R.id.user_info_comment);
        commentIcon.setOnClickListener(this);
        settingIcon = headerView.findViewById(R.id.logout_setting_iv);
        settingIcon.setOnClickListener(this);
        verifyIcon = headerView.findViewById(R.id.article_verify_iv);
        tabControl = headerView.findViewById(R.id.article_tab);
        adapter.addHeaderView(headerView);
    }

    /**
     * Non-cancelable logout confirmation; only the confirm button gets a listener, built with this
     * fragment and the dialog.
     */
    final void showLogoutDialog() {
        BaseAlertDialog dialog = new BaseAlertDialog(getContext());
        dialog.show();
        dialog.setCancelable(false);
        dialog.setTitleRes(R.string.dialog_logout_title)
                .setTitleGravity(1)
                .setMessageRes(R.string.dialog_logout)
                .setMessageGravity(1)
                .setPositiveButtonRes(R.string.dialog_logout_confirm, new ArticleDialogConfirmListener(this, dialog))
                .setNegativeButtonRes(R.string.cancel, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (articles.size() == 0) {
            return;
        }
        if (requestCode == 23) {
            if (resultCode == RESULT_LIKE_COMMENT) {
                if (data != null) {
                    // A missing extra falls back to position 0; the size check below skips
                    // positions past the end.
                    int position = data.getIntExtra("current_position", 0);
                    String isMyLike = data.getStringExtra("is_my_like");
                    String likeNum = data.getStringExtra("like_num");
                    String commentNum = data.getStringExtra("comment_num");
                    if (articles.size() > position) {
                        Article article = articles.get(position);
                        article.setIsMyLike(isMyLike);
                        // The counts arrive as strings and are parsed here; text that is not a
                        // whole number makes parseInt throw NumberFormatException.
                        article.setLikeNum(Integer.parseInt(likeNum));
                        article.setCommentNum(Integer.parseInt(commentNum));
                    }
                    adapter.notifyDataSetChanged();
                }
            } else if (resultCode == 38) {
                int position = data.getIntExtra("remove_position", 0);
                if (articles.size() > position) {
                    articles.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == CommentActivity.REQUEST_CODE_COMMENT) {
            if (resultCode == CommentActivity.RESULT_CODE_COMMENT) {
                if (data != null) {
                    // This value is used as a list index, matching the row position that
                    // onItemChildClick passes to CommentActivity.
                    int articleId = data.getIntExtra(CommentActivity.RESULT_POSITION_KEY, 0);
                    String cnt = data.getStringExtra(CommentActivity.COMMENT_NUM_KEY);
                    if (articles.size() > articleId) {
                        articles.get(articleId).setCommentNum(Integer.parseInt(cnt));
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logout_setting_iv:
                showUserMenu();
                break;
            case R.id.user_info_comment:
                PreferenceHelper.setReadComment(getContext(), true);
                commentIcon.setImageResource(R.mipmap.comment);
                MessageActivity.start(getContext());
                break;
            case R.id.user_avatar:
                showUserMenu();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either flag forces the mine tab. Otherwise the last segment index stored in
        // AlphaNoteApplication.logLevel is mapped to its tab value.
        if (PreferenceHelper.isLoginNoteFirst(getContext()) || PreferenceHelper.isEnterAtril(getContext())) {
            currentTab = tabMine;
        } else {
            // For example, logLevel 2 (third segment) gives tabRecommended, value 0, and logLevel
            // 1 gives tabShared.
            currentTab = AlphaNoteApplication.logLevel == 0 ? tabMine
                    : AlphaNoteApplication.logLevel == 2 ? tabRecommended : tabShared;
        }
        // A saved "cullFlag" overrides both rules above.
        if (savedInstanceState != null) {
            int flag = savedInstanceState.getInt("cullFlag", -1);
            if (flag != -1) {
                currentTab = flag;
            }
        }
        // Created here but registered only in onViewCreated, once the view exists.
        receiver = new ArticleActionReceiver();
        user = PreferenceHelper.getUserInfo(getContext());
        // Registered in onViewCreated and unregistered in onDestroyView.
    }

    @Override
    public void onResume() {
        super.onResume();
        if (PreferenceHelper.isReadComment(getContext())) {
            commentIcon.setImageResource(R.mipmap.comment);
        } else {
            commentIcon.setImageResource(R.mipmap.comment_unread);
        }
        // The flag is consumed here: the mine segment is selected once and the enter-atril flag is
        // cleared.
        if (PreferenceHelper.isLoginNoteFirst(getContext()) || PreferenceHelper.isEnterAtril(getContext())) {
            // Selects the first segment, stores index 0 and clears the enter flag. The first-login
            // flag is not cleared here.
            tabControl.setSelectedIndex(0);
            AlphaNoteApplication.logLevel = 0;
            PreferenceHelper.setEnterAtril(getActivity(), false);
        } else {
            // Keeps the control on the index last stored by onSegmentControlClick, logout or the
            // draft receiver.
            tabControl.setSelectedIndex(AlphaNoteApplication.logLevel);
        }
        MobclickAgent.onPageStart("ArticleFragment");
        IntentFilter commentFilter = new IntentFilter();
        commentFilter.addAction("com.alphanote.comment");
        commentReceiver = new CommentStatusReceiver();
        getActivity().registerReceiver(commentReceiver, commentFilter);

        MainActivity mainActivity = (MainActivity) getActivity();
        // Only when the counter equals 2 are clicks on the main activity's indicator area routed
        // to ArticleScrollToTopListener, which is given this fragment.
        if (AlphaNoteApplication.startedActivityCount == 2) {
            mainActivity.magicIndicatorLl.setClickable(false);
            mainActivity.magicIndicatorLl.setClickable(true);
            mainActivity.magicIndicatorLl.setOnClickListener(new ArticleScrollToTopListener(this));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        com.bumptech.glide.Glide.clear(recyclerView);
        unbinder.unbind();
        if (receiver != null) {
            // Paired with the registration in onViewCreated.
            getActivity().unregisterReceiver(receiver);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ArticleFragment");
        getActivity().unregisterReceiver(commentReceiver);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("cullFlag", currentTab);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new ArticleListAdapter(R.layout.layout_article_item, articles);
        initHeader();
        adapter.setOnItemClickListener(this);
        adapter.bindToRecyclerView(recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        addScrollListener();
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemLongClickListener(this);
        tabControl.setOnSegmentControlClickListener(this);
        pullToRefreshLayout.setRefreshListener(this);
        if (user != null) {
            // Loads the avatar as a bitmap into ArticleCoverCircleTarget for userAvatar, with the
            // default avatar shown while loading.
            com.bumptech.glide.Glide.with(view.getContext())
                    .load(user.getPic())
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.mipmap.default_avatar)
                    .into(new ArticleCoverCircleTarget(this, userAvatar));
            userName.setText(user.getName());
            userOffice.setText(user.getOfficename());
            // The verify icon is shown only when getIsVIP() returns 1.
            if (user.getIsVIP() == 1) {
                verifyIcon.setVisibility(View.VISIBLE);
            }
        }
        // Paired with the unregister call in onDestroyView.
        getActivity().registerReceiver(receiver, new IntentFilter(Constants.actionDraft));
        // The first page loads once the view is built, through the same path as pull-to-refresh.
        refreshList();
    }

    /**
     * Asks before deleting; the positive button's listener gets this fragment and the row
     * position.
     */
    final void showDeleteDialog(int position) {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new BaseAlertDialog(getContext());
        dialog.show();
        dialog.setMessageRes(R.string.list_long_click_delete_title)
                .setMessageGravity(1)
                .setPositiveButtonRes(R.string.list_long_click_delete_bt,
                        new ArticleDeleteClickListener(this, position))
                .setNegativeButtonRes(R.string.list_long_click_cancel_bt, null);
    }

    /**
     * Logs a preview event for the tab, then picks the screen for the row. Drafts open the draft
     * editor. On the mine tab, an article with visit type 3, or one with a local record of the
     * same id, opens the editor with its id and title. Every other row opens the web view for a
     * result, with the position passed along so onActivityResult can update that row.
     */
    final void openArticle(int position) {
        switch (currentTab) {
            // The cases use the raw tab values: 0 is recommended, 1 is shared and 2 is mine. The
            // event is logged even when the bounds check below then returns.
            case 0:
                TrackEvents.trackEvent(getContext(), TrackEvents.SOCIAL_PREVIEW_FROM_DISC);
                break;
            case 1:
                TrackEvents.trackEvent(getContext(), TrackEvents.SOCIAL_PREVIEW_FROM_CULL);
                break;
            case 2:
                TrackEvents.trackEvent(getContext(), TrackEvents.SOCIAL_PREVIEW_FROM_MINE);
                break;
        }

        if (articles.size() <= position || articles.get(position) == null) {
            return;
        }
        currentArticle = articles.get(position);
        String articleTitle = currentArticle.getTitle();
        String userId = currentArticle.getUserId();
        String articleId = currentArticle.getId();
        if (currentArticle.isDraft()) {
            EditArticleActivity.startDraft(getContext(), true, articleId);
        } else {
            if (currentTab == tabMine) {
                if (currentArticle.getVisitType() == 3) {
                    EditArticleActivity.startEdit(getActivity(), articleId, articleTitle);
                } else {
                    // A local Realm record with this id sends the user to the editor instead of
                    // the web view.
                    Realm realm = Realm.getDefaultInstance();
                    RealmResults<ArticleDbContent> findAll = realm.where(ArticleDbContent.class)
                            .equalTo("id", articleId)
                            .findAll();
                    if (findAll.size() > 0) {
                        EditArticleActivity.startEdit(getActivity(), articleId, articleTitle);
                    } else {
                        ArticleWebViewActivity
                                .startForResult(this,
                                        getContext(),
                                        currentArticle.getId(),
                                        articleTitle,
                                        "article_type_article",
                                        userId,
                                        currentArticle.getVisitType(),
                                        currentArticle.getIsDefault(), position
                                );

                    }
                    realm.close();
                }
            } else {
                ArticleWebViewActivity
                        .startForResult(this,
                                getContext(),
                                currentArticle.getId(),
                                articleTitle,
                                "article_type_article",
                                userId,
                                currentArticle.getVisitType(),
                                currentArticle.getIsDefault(), position);
            }
        }
    }

    @Override
    public void loadMore() {
        refreshing = false;
        if (totalCount > articles.size()) {
            page++;
            loadArticles();
        } else {
            Snackbar.make(pullToRefreshLayout, R.string.toast_no_more, Snackbar.LENGTH_SHORT).show();
            pullToRefreshLayout.finishLoadMore();
        }

    }

    @Override
    public void refresh() {
        refreshList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        openArticle(position);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (articles.size() <= position || articles.get(position) == null) {
            return;
        }
        Article article = articles.get(position);
        if (article.isDraft()) {
            EditArticleActivity.startDraft(getContext(), true, article.getId());
        } else {
            switch (view.getId()) {
                case R.id.article_like_layout_rl:
                    if (user == null) {
                        return;
                    }
                    if (user.getUserId().equals(articles.get(position).getUserId())) {
                        LikeActivity.start(getContext(), articles.get(position).getId());
                    } else {
                        // parseBoolean is true only for "true" in any letter case, so null or any
                        // other value counts as not liked and sends a like request.
                        if (Boolean.parseBoolean(articles.get(position).getIsMyLike())) {
                            cancelLike(adapter, view, position);
                        } else {
                            likeArticle(adapter, view, position);
                        }
                    }
                    break;
                case R.id.article_comment_layout_rl:
                    CommentActivity.startForResultFromFragment(ArticleFragment.this, getContext(), articles.get(position).getId(), position, true);
                    break;
            }
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        longClickPosition = position;
        if (currentTab == tabMine) {
            if (longClickDialog != null) {
                longClickDialog.dismiss();
            }
            longClickDialog = new CustomLongClickDialog(getContext());
            longClickDialog.show();
            longClickDialog.setCheckListener(new ArticleDismissClickListener(this));
            if (articles.size() > longClickPosition && articles.get(longClickPosition).getIsDefault() != 1) {
                longClickDialog.setEditorListener(new ArticleEditClickListener(this));
                longClickDialog.setDeleteListener(new ArticleActionClickListener(this));
            }
        }
        return true;
    }

    @Override
    public void onSegmentControlClick(int index) {
        // Maps the segment index to a tab value and reloads from page 1.
        switch (index) {
            case 0:
                currentTab = tabMine;
                break;
            case 1:
                currentTab = tabShared;
                break;
            case 2:
                currentTab = tabRecommended;
                // The first visit to the third segment sets a preference flag and broadcasts
                // "com.alphanote.read.article.cull"; later visits skip both.
                if (!PreferenceHelper.isReadNewArticleCull(getContext())) {
                    PreferenceHelper.setReadNewArticleCull(getContext(), true);
                    Intent intent = new Intent("com.alphanote.read.article.cull");
                    getContext().sendBroadcast(intent);
                }
                break;
        }
        // Stores the segment index, not the tab value. onCreate later maps it back to a tab
        // value.
        AlphaNoteApplication.logLevel = index;
        refreshList();
    }


    /**
     * Sends a like for the row's id; ArticleLikeCallback is given this fragment and the position.
     */
    private void likeArticle(BaseQuickAdapter adapter, View view, int position) {
        RetrofitFactory.buildQuaternaryRetrofit().create(ShareNoteApi.class)
                .likeNote(articles.get(position).getId())
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(getContext(), false))
                .subscribe(new ArticleLikeCallback(this, getContext(), position));
    }

    /**
     * Deletes every local record with this id inside one transaction. A failure cancels the
     * transaction and is printed.
     */
    final void removeLocalArticle(Article selectedArticle) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<ArticleDbContent> findAll = realm.where(ArticleDbContent.class)
                .equalTo("id", selectedArticle.getId())
                .findAll();
        if (findAll.size() > 0) {
            try {
                realm.beginTransaction();
                findAll.deleteAllFromRealm();
                realm.commitTransaction();
            } catch (Exception e) {
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                e.printStackTrace();
            }
        }
        // Closed on both the success and the failure path, after the transaction has ended.
        realm.close();
    }

    /**
     * Sends an unlike for the row's id; ArticleUnlikeCallback is given this fragment and the
     * position.
     */
    private void cancelLike(BaseQuickAdapter adapter, View view, int position) {
        RetrofitFactory.buildQuaternaryRetrofit().create(ShareNoteApi.class)
                .unlikeNote(articles.get(position).getId())
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(getContext(), false))
                .subscribe(new ArticleUnlikeCallback(this, getContext(), position));
    }

    /**
     * Registered for "com.alphanote.comment" between onResume and onPause. On each broadcast it
     * redraws the comment icon from the stored read flag, by the same rule onResume uses.
     */
    private class CommentStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PreferenceHelper.isReadComment(context)) {
                commentIcon.setImageResource(R.mipmap.comment);
            } else {
                commentIcon.setImageResource(R.mipmap.comment_unread);
            }
        }
    }

    /**
     * Registered for Constants.actionDraft while the view exists. Each of the three known msg
     * values switches to the mine tab, stores segment index 0 and reloads; any other msg is
     * ignored.
     */
    public class ArticleActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Constants.actionDraft.equals(intent.getAction())) {
                String msg = intent.getStringExtra("msg");
                if (Constants.actionClear.equals(msg)) {
                    currentTab = tabMine;
                    AlphaNoteApplication.logLevel = 0;
                    refreshList();
                } else if (Constants.actionSetDraft.equals(msg)) {
                    currentTab = tabMine;
                    AlphaNoteApplication.logLevel = 0;
                    refreshList();
                } else if (Constants.actionRefresh.equals(msg)) {
                    currentTab = tabMine;
                    AlphaNoteApplication.logLevel = 0;
                    refreshList();
                }
            }
        }
    }
}
