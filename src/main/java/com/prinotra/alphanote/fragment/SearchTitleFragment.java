/*
 * Shows folder entries matching the search text, grouped into sections in a three-column grid.
 * onText maps the text to a list of sections on an IO thread through SearchListMapper and hands it
 * to SearchResultObserver on the main thread. directories is the list given to the adapter, so
 * showResults replaces its contents in place. Tapping a folder row opens that folder unless it is
 * still downloading, and tapping its detail area opens a bottom sheet for it.
 */
package com.prinotra.alphanote.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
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
import com.prinotra.alphanote.activity.ScanFolderListActivity;
import com.prinotra.alphanote.adapter.LocalScanSectionAdapter;
import com.prinotra.alphanote.entity.DirectoryItem;
import com.prinotra.alphanote.entity.DirectoryItemSection;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.util.TrackEvents;
import com.prinotra.alphanote.widget.BottomSheetFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchTitleFragment extends BaseListenerFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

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


    LocalScanSectionAdapter adapter;
    /**
     * Handed to the adapter in setupViews; mutate in place so the adapter keeps seeing the same
     * list.
     */
    List<DirectoryItemSection> directories = new ArrayList<>();

    private FrameLayout emptyView;

    /**
     * Needs adapter to exist, which is why setupViews calls it last.
     */
    private void initListeners() {
        adapter.setOnItemClickListener(this);
    }

    public SearchTitleFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SearchTitleFragment.
     */
    public static SearchTitleFragment newInstance(String param1, String param2) {
        SearchTitleFragment fragment = new SearchTitleFragment();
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
        View view = inflater.inflate(R.layout.fragment_search_title, container, false);
        // Views must be bound before setupViews, which uses recyclerView and searchCountTextView's
        // layout.
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // unbinder is still null if onCreateView never ran.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onText(String text) {
        super.onText(text);
        // Empty text does nothing; otherwise the text is emitted once, mapped off the main thread,
        // and delivered on the main thread so the observer may touch views.
        if (!TextUtils.isEmpty(text)) {
            io.reactivex.Observable.just(text).subscribeOn(io.reactivex.schedulers.Schedulers.io()).map(new SearchListMapper(this)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SearchResultObserver(this));
        }
    }


    void showResults(List<DirectoryItemSection> results) {
        // Clearing and notifying first makes the adapter drop old rows before the new ones are
        // added; the range change then covers every new row. For 4 results the count text shows 4.
        directories.clear();
        adapter.notifyDataSetChanged();
        directories.addAll(results);
        adapter.notifyItemRangeChanged(0, directories.size());
        searchCountTextView.setVisibility(View.VISIBLE);
        searchCountTextView.setText(String.format("共%s条搜索结果", directories.size()));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.scanDirDetailFrameLayout:
                // Positions at or past the end of directories are ignored.
                if (position < directories.size()) {
                    DirectoryItem directoryItem = directories.get(position).t;
                    // The sheet is built from the directory id; it is shown and the event tracked
                    // only while the fragment is attached.
                    DialogFragment directoryDetailFragment = BottomSheetFragment.newInstance(directoryItem.getDirId());
                    if (getActivity() != null) {
                        TrackEvents.trackEvent(getActivity(), TrackEvents.SCAN_FOLDER_LIST_DETAIL);
                        directoryDetailFragment.show(getActivity().getSupportFragmentManager(), "detail");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
        // Header rows are ignored; only folder rows react to a tap.
        DirectoryItemSection directoryItemSection = directories.get(position);
        if (!directoryItemSection.isHeader) {
            DirectoryItem directoryItem = directoryItemSection.t;
            //检测是否在下载文件夹中的文件
            if (directoryItem.isDownloadingDir()) {
                // A folder still downloading is not opened; the user gets a long toast instead.
                ToastUtil.showLongToast(getContext(), "当前文件夹正在下载中，请等待完成");
                return;
            }
            if (getActivity() == null) {
                return;
            }

            ScanFolderListActivity.start(getActivity(), directoryItem.getDirId());
        }
    }

    public void setupViews() {
        // Three columns per row; setupViews runs from onCreateView after binding, so recyclerView
        // is set.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new LocalScanSectionAdapter(R.layout.layout_local_scan_item, R.layout.layout_scan_section_header, directories);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SearchItemDecoration(this));
        // Inflated against the parent for layout params only, not attached; the adapter shows it
        // while directories is empty.
        emptyView = (FrameLayout) getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) recyclerView.getParent(), false);
        adapter.setEmptyView(emptyView);
        // Child clicks reach onItemChildClick; initListeners then adds the row click.
        adapter.setOnItemChildClickListener(this);
        initListeners();
    }
}
