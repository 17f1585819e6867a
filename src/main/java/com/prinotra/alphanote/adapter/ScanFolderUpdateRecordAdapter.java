/*
 * Binds upload records to a list, one row per record, showing where the file was uploaded and when
 * the record was created.
 */
package com.prinotra.alphanote.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.UpdateRecord;
import com.prinotra.alphanote.util.DateUtil;

import java.util.Date;
import java.util.List;

/**
 * 上传信息Adapter
 */
public class ScanFolderUpdateRecordAdapter extends BaseQuickAdapter<UpdateRecord, BaseViewHolder> {

    public ScanFolderUpdateRecordAdapter(int layoutResId, @Nullable List<UpdateRecord> data) {
        super(layoutResId, data);
    }


    /**
     * gmtCreate is wrapped in a Date, so it is read as epoch milliseconds, then printed with
     * DateUtil.DEFAULT_FORMAT.
     */
    @Override
    protected void convert(BaseViewHolder holder, UpdateRecord item) {
        ((TextView)holder.getView(R.id.recordTextView)).setText(item.getUploadPath());
        ((TextView)holder.getView(R.id.gmtCreateTextView)).setText(DateUtil.formatDate(new Date(item.getGmtCreate()),DateUtil.DEFAULT_FORMAT));

    }

}
