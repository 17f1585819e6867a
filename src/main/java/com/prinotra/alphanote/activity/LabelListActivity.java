/*
 * Lets the user pick a note label from a list fetched through the note API, with a search box that
 * narrows the list. allLabels is the source that search filters, and labels is the list the
 * adapter shows, rebuilt in place on each search. Tapping a non-empty label finishes the activity
 * with that label in the result intent.
 */
package com.prinotra.alphanote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.LabelListAdapter;
import com.prinotra.alphanote.base.TopBarActivity;
import com.prinotra.alphanote.api.NoteApi;
import com.prinotra.alphanote.rx.LoadingTransformer;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.widget.DividerItemDecoration;
import com.prinotra.alphanote.widget.SearchEditText;

import java.util.ArrayList;
import java.util.List;

public class LabelListActivity extends TopBarActivity implements BaseQuickAdapter.OnItemClickListener, SearchEditText.OnSearchClickListener {

    /**
     * Key under which the chosen label is put into the result intent.
     */
    public static String EXTRA_LABEL_NAME = "label_name";

    @BindView(R.id.label_list_rv)
    RecyclerView tagRecyclerView;
    @BindView(R.id.top_bar_close_tv)
    TextView closeTv;

    @BindView(R.id.label_list_search_et)
    SearchEditText searchEditText;

    /**
     * The adapter is given this exact list, so it is changed in place and then
     * notifyDataSetChanged is called; it is never replaced.
     */
    List<String> labels = new ArrayList<>();
    List<String> allLabels = new ArrayList<>();

    LabelListAdapter labelAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_label_list);
        super.onCreate(savedInstanceState);
        initStatusBar(true);
    }

    @Override
    protected void initViews() {
        setTitleRes(R.string.note_label_list_title);
        setupViews();
        setListeners();

        // Called after setupViews, so labelAdapter already exists before any response arrives.
        loadLabels();
    }

    private void loadLabels() {
        // The request is bound to the activity lifecycle, and LabelListCallback handles the
        // response.
        RetrofitFactory.buildQuaternaryRetrofit().create(NoteApi.class)
                .getNoteLabels()
                .compose(bindToLifecycle())
                .compose(new LoadingTransformer(this, true))
                .subscribe(new LabelListCallback(this, this));
    }

    private void setupViews() {
        searchEditText.setOnSearchClickListener(this);
        closeTv.setText(R.string.close);
        labelAdapter = new LabelListAdapter(R.layout.layout_label_item, labels);
        tagRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        tagRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        tagRecyclerView.setAdapter(labelAdapter);
    }

    private void setListeners() {
        labelAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the filtered labels list, not allLabels, because the adapter shows the
        // filtered one.
        String label = labels.get(position);

        // An empty label ignores the tap and leaves the activity open.
        if (StringUtil.isNotEmpty(label)) {
            Intent data = new Intent();
            data.putExtra(EXTRA_LABEL_NAME, label);
            setResult(RESULT_CANCELED, data);
            finish();
        }
    }

    @Override
    public void onSearchClick(View v) {
        String search = searchEditText.getText().toString();
        // The match is a case-sensitive substring test. With the search "work", the labels
        // ["Work", "homework"] keep only "homework", and an empty search brings back every label.
        if (StringUtil.isNotEmpty(search)) {
            labels.clear();
            for (String label : allLabels) {
                if (label.contains(search)) {
                    labels.add(label);
                }
            }
            labelAdapter.notifyDataSetChanged();
        } else {
            labels.clear();
            labels.addAll(allLabels);
            labelAdapter.notifyDataSetChanged();
        }
    }
}
