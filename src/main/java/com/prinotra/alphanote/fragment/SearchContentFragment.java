/*
 * Shows scanned images whose content matches the search text, grouped into sections in a
 * three-column grid. Text arriving through onText starts a network search on an IO thread, where a
 * load consumer sees each response before the observer receives it on the main thread. The images
 * list holds the raw results and sections backs the adapter. Both must stay in step, because click
 * handling matches a clicked section position back to an image by id. clearAndRefresh empties both
 * lists and redraws on the UI thread.
 */
package com.prinotra.alphanote.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.activity.PreViewImageActivity;
import com.prinotra.alphanote.activity.ScanFolderListActivity;
import com.prinotra.alphanote.adapter.SearchImageAdapter;
import com.prinotra.alphanote.entity.SearchImage;
import com.prinotra.alphanote.entity.SearchImageContent;
import com.prinotra.alphanote.entity.SearchImageSection;
import com.prinotra.alphanote.api.ScanApi;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SearchContentFragment extends BaseListenerFragment implements BaseQuickAdapter.OnItemChildClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private Unbinder unbinder;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.search_count_textView)
    TextView searchCountTextView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Raw search results; the preview list built on an image click is made from every entry here,
     * not from the sections.
     */
    List<SearchImage> images = new ArrayList<>();
    SearchImageAdapter adapter;
    /**
     * The same list object is handed to the adapter in initRecyclerView, so it is cleared and
     * refilled in place instead of being reassigned.
     */
    List<SearchImageSection> sections = new ArrayList();
    private FrameLayout emptyView;
    int currentIndex;
    //功能：搜索请求进行中
    boolean loading;

    /**
     * Empties both lists and posts the adapter refresh to the UI thread, so it may be called off
     * the main thread; if the fragment is detached, the lists are still cleared but no redraw is
     * posted.
     */
    final void clearAndRefresh() {
        images.clear();
        sections.clear();
        if (getActivity() != null)
            getActivity().runOnUiThread(new NotifyAdapterRunnable(this));
    }


    private void initRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        adapter = new SearchImageAdapter(getActivity(), R.layout.layout_search_content_item, R.layout.layout_search_content_header, sections);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        recyclerView.addItemDecoration(new SearchSpacingDecoration(this));
        // Inflated against the RecyclerView's parent for layout params only, not attached; the
        // adapter shows it while sections is empty.
        emptyView = (FrameLayout) getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) recyclerView.getParent(), false);
        adapter.setEmptyView(emptyView);
    }


    public SearchContentFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SearchContentFragment.
     */
    public static SearchContentFragment newInstance(String param1, String param2) {
        SearchContentFragment fragment = new SearchContentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_content, container, false);
        // Views must be bound before initRecyclerView, which uses recyclerView.
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // unbinder is still null if onCreateView never ran, so the check avoids unbinding nothing.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onText(String text) {
        // Null or empty text starts no request and leaves the current results as they are.
        // Otherwise the request and the load consumer run on an IO thread, and only then is each
        // result moved to the main thread for the observer.
        super.onText(text);
        // search scanned images by their content
        if (!TextUtils.isEmpty(text))
            RetrofitFactory.buildQuaternaryRetrofit().create(ScanApi.class).searchScanImages(text).subscribeOn(io.reactivex.schedulers.Schedulers.io()).doOnNext(new SearchImageLoadConsumer(this)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SearchContentObserver(this));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.search_img:
                //查看大图
                List<SearchImageContent> contents = new ArrayList<>();
                // Stays 0 when no image id matches the clicked section, so the preview then opens
                // at the first image.
                int index = 0;
                for (int i = 0; i < images.size(); i++) {
                    SearchImage image = images.get(i);
                    SearchImageContent content = new SearchImageContent();
                    // The local file is preferred over the download link; if both are empty, no
                    // path is set.
                    if (StringUtil.isNotEmpty(image.getLocalPath()))
                        content.setPath(image.getLocalPath());
                    else if (StringUtil.isNotEmpty(image.getDownLink()))
                        content.setPath(image.getDownLink());
                    // The name is joined to its folder path when one exists, e.g. path docs and
                    // name a.jpg give docs/a.jpg where the separator is '/'; an empty name leaves
                    // it unset.
                    if (StringUtil.isNotEmpty(image.getFileName()))
                        content.setFileName(StringUtil.isNotEmpty(image.getFilePath()) ? image.getFilePath() + File.separator + image.getFileName() : image.getFileName());
                    content.setContentList(image.getContent());
                    contents.add(content);

                    // Finds the clicked row's image among all images by id, ignoring case; e.g.
                    // with images A, B, C and the clicked section holding B, index becomes 1. If
                    // ids repeat, the last match wins.
                    if (position < sections.size())
                        if (sections.get(position).t.getId().equalsIgnoreCase(image.getId()))
                            index = i;
                }
                PreViewImageActivity.start10(getContext(), index, contents);

                break;
            case R.id.search_section_header_check:
                // Positions at or past the end of sections are ignored; the folder opens only if
                // the row has an image with a directory id and the fragment is attached.
                if (position < sections.size()) {
                    SearchImage image = sections.get(position).t;
                    if (image != null && image.getDirId() != null && getActivity() != null) {
                        ScanFolderListActivity.start(getActivity(), image.getDirId());
                    }
                }
                break;
            default:
                break;
        }
    }
}
