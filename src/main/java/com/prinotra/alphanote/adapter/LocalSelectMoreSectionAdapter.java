/*
 * Section adapter for choosing several directories with checkboxes. Selection is kept in
 * selectedItems, keyed by each entry's index in the adapter data, so recycled rows get their
 * checked state back on every bind. The row at argsPosition is selected automatically the first
 * time it is bound, and the count listener is told the new selection size. Toggling on row clicks
 * goes to a LocalSelectCheckListener built with the adapter, checkbox and index.
 */
package com.prinotra.alphanote.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.entity.DirectoryItem;
import com.prinotra.alphanote.entity.DirectoryItemSection;
import com.prinotra.alphanote.util.FileUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LocalSelectMoreSectionAdapter extends BaseSectionQuickAdapter<DirectoryItemSection, BaseViewHolder> {

    //CheckBox是否被勾选的存储，key:网格的下标，value:网格的下标对应的CheckBox的状态
    public Map<Integer, Boolean> selectedItems = new LinkedHashMap<>();
    //CheckBox状态更改的监听接口
    CountChangeListener selectionListener = null;
    /**
     * Data index to select automatically on its first bind; it counts header entries too because
     * indexes come from getData().
     */
    private int argsPosition;
    //是否需要自动选中argsPosition位置的item
    private boolean isAutoCheck = true;


    /**
     * The listener is called during binding, so it must be non-null when argsPosition matches a
     * row.
     */
    public LocalSelectMoreSectionAdapter(int layoutResId, int sectionHeadResId, List<DirectoryItemSection> data, CountChangeListener listener, int position) {
        super(layoutResId, sectionHeadResId, data);
        this.selectionListener = listener;
        this.argsPosition = position;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, DirectoryItemSection item) {

        // Header entries only set their title text.
        helper.setText(R.id.selectmore_section_header_title,item.header);

    }


    /**
     * 设置内容item数据
     */
    @Override
    protected void convert(BaseViewHolder holder, DirectoryItemSection itemdata) {
        // Index over the whole data list, headers included; indexOf uses equals, so equal entries
        // share the first matching index.
        int index = getData().indexOf(itemdata);
        DirectoryItem item = itemdata.t;
        String showName = item.getShowName();
        try {
            showName = FileUtils.stripNoteSuffix(showName);
        }catch (NumberFormatException  e){}


        CheckBox btn = (CheckBox) holder.getView(R.id.selectmore_item_checkbox);
        View layout = holder.getView(R.id.selectmore_item_parent);
        // A fresh listener per bind carries the current index and checkbox.
        layout.setOnClickListener(new LocalSelectCheckListener(this,btn,index));
        // Only the key's presence counts as selected; the stored Boolean is never read here.
        if (selectedItems != null && selectedItems.containsKey(index)) {
            btn.setChecked(true);
        } else {
            btn.setChecked(false);
        }
        // Runs once at most: the flag is cleared first, so later rebinds of this row rely only on
        // selectedItems.
        if (isAutoCheck && index == argsPosition){
            isAutoCheck = false;
            btn.setChecked(true);
            selectedItems.put(index, true);
            selectionListener.onCountChanged(selectedItems.size());
        }
        holder.setText(R.id.selectmore_item_title_tv, showName);
        // Template is filled with the directory's total count.
        String template = AlphaNoteApplication.appContext.getResources().getText(R.string.text_selectmore_item_count).toString();
        holder.setText(R.id.selectmore_item_count_tv, String.format(template, item.getTotal()));
    }

    public interface CountChangeListener {
        void onCountChanged(int count);
    }

}
