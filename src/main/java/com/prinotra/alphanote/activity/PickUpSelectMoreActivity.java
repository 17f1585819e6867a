/*
 * Lets the user pick several scanned directories and returns their ids and their total image count
 * to PickUpActivity as an activity result. The list holds an optional 未上传 header with the local
 * directories from the scan-done folder, followed by database directories that have images. The
 * row whose path matches the launching directory's path is remembered as currentPosition for the
 * adapter. The sections list is shared with the adapter and refilled on each resume, while the
 * bottom bar shows the selected count as HTML.
 */
package com.prinotra.alphanote.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.LocalSelectMoreSectionAdapter;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.base.TopBarActivity;
import com.prinotra.alphanote.entity.DirectoryItem;
import com.prinotra.alphanote.entity.DirectoryItemSection;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.ScanDirDao;
import com.prinotra.alphanote.util.StringUtil;
import com.prinotra.alphanote.util.TrackEvents;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PickUpSelectMoreActivity extends TopBarActivity {

    @BindView(R.id.selectmore_bottom_count_tv)
    TextView bottomCountView;
    @BindView(R.id.selectmore_bottom_cancel_tv)
    TextView bottomCancelView;
    @BindView(R.id.selectmore_bottom_confirm_tv)
    TextView bottomConfirmView;
    @BindView(R.id.selectmore_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.top_bar_title_view)
    TextView titleView;
    @BindView(R.id.top_bar_save_tv)
    TextView saveView;

    private LocalSelectMoreSectionAdapter adapter;
    private List<DirectoryItemSection> sections = new ArrayList<>();
    private int currentPosition = 0;

    /**
     * Intent extra holding the path of the directory the caller is showing; loadDirectories
     * compares it with each item's path.
     */
    public static String CURRENT_DIR_KEY = "pickUpSelectMoreCurrentDir";
    private String currentPath = "";

    /**
     * HTML template for the count label; Html.fromHtml renders the number in the given colour.
     */
    String selectedCountFormat = "共<font color=\"#ed6c00\">%s</font>个";

    /**
     * Selected positions are indexes into sections, used as keys in adapter.selectedItems. Each
     * one adds its dirId and its image total, so two directories with 3 and 5 images send two ids
     * and a count of 8. Order follows the map's key set, not the list order. The result goes back
     * under PickUpActivity's keys and result code.
     */
    private void returnSelection() {
        TrackEvents.trackEvent(this, TrackEvents.SCAN_DOODLE_MULTI_EXPORT);
        Set<Integer> set = adapter.selectedItems.keySet();
        List<Integer> positions = new ArrayList<>(set);
        ArrayList<String> strings = new ArrayList<>();
        int selectedPicCount = 0;
        for (int i = 0; i < positions.size(); i++) {
            DirectoryItem directoryItem = sections.get(positions.get(i)).t;
            strings.add(directoryItem.getDirId());

            DirectoryItemSection directoryItemSection = sections.get(positions.get(i));
            selectedPicCount += directoryItemSection.t.getTotal();
        }
        Intent intent = new Intent();
        intent.putExtra(PickUpActivity.SELECT_MORE_LIST_KEY, strings);
        intent.putExtra(PickUpActivity.SELECT_PIC_COUNT_KEY, selectedPicCount);
        setResult(PickUpActivity.RESULT_CODE_SELECT_MORE, intent);
        finish();
    }

    /**
     * Disables both confirm controls, then returns whatever is selected in the same way the
     * confirm button does.
     */
    @Override
    protected void onSelectionCanceled() {
        bottomConfirmView.setClickable(false);
        saveView.setClickable(false);
        returnSelection();
    }

    /**
     * The adapter receives currentPosition as it stands at this moment, so loadDirectories must
     * run first.
     */
    private void setupAdapter() {
        adapter = new LocalSelectMoreSectionAdapter(R.layout.layout_selectmore_item, R.layout.layout_selectmore_section_header, sections,
                new PickUpSelectCountListener(this), currentPosition
        );
        recyclerView.setAdapter(adapter);
    }

    /**
     * Rebuilds sections in place, adding the 未上传 header only when local directories exist.
     * currentPosition becomes the index, headers included, of the last item whose path equals
     * currentPath: one header and two local items put the first database item at 3. The adapter is
     * notified only once it exists, and the first call from initViews comes before it is created.
     */
    private void loadDirectories() {
        sections.clear();
        List<DirectoryItemSection> sectionList = FileUtils.listDirectoryItems(Constants.scanDoneDir);
        if (sectionList.size() > 0) {
            sections.add(new DirectoryItemSection(true, "未上传"));
            sections.addAll(sectionList);
        }
        List<DirectoryItemSection> items = ScanDirDao.listDirectoryItemsWithImages();
        sections.addAll(items);
        for (int i = 0; i < sections.size(); i++) {
            if (!sections.get(i).isHeader) {
                if (sections.get(i).t != null && StringUtil.isNotEmpty(sections.get(i).t.getPath())) {
                    if (StringUtil.isNotEmpty(currentPath) && sections.get(i).t.getPath().equals(currentPath)) {
                        currentPosition = i;
                    }
                }
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initViews() {
        applyDefaultTheme();
        currentPath = getIntent().getStringExtra(CURRENT_DIR_KEY);
        titleView.setText("选择多个文档");
        saveView.setText("确认");
        saveView.setTextColor(ContextCompat.getColorStateList(this, R.color.select_text_color));
        bottomCountView.setText(Html.fromHtml(String.format(selectedCountFormat, 0)));
        saveView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Both confirm controls start disabled, with a count of 0.
        bottomConfirmView.setEnabled(false);
        saveView.setEnabled(false);

        loadDirectories();
        setupAdapter();
    }

    @Override
    public void applyDefaultTheme() {
        titleView.setTextColor(Color.BLACK);
        topBar.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pickup_selectmore);
        super.onCreate(savedInstanceState);
        initStatusBar(true);

    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onDestroy() {
        releaseResources();
    }

    /**
     * Reloading here means the list is also rebuilt every time the screen returns to the
     * foreground, including right after initViews.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadDirectories();
    }

    @OnClick({R.id.selectmore_bottom_confirm_tv, R.id.selectmore_bottom_cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selectmore_bottom_cancel_tv:
                //取消选择
                bottomConfirmView.setEnabled(false);
                saveView.setEnabled(false);
                adapter.selectedItems.clear();
                bottomCountView.setText(Html.fromHtml(String.format(selectedCountFormat, 0)));
                adapter.notifyDataSetChanged();
                break;
            case R.id.selectmore_bottom_confirm_tv:
                // Clickability is turned off before returning so a second tap cannot send another
                // result while the activity is finishing.
                bottomConfirmView.setClickable(false);
                saveView.setClickable(false);
                returnSelection();
                break;
            default:
                break;
        }
    }

}
