/*
 * Binds the views of a ScanSelectMoreImageActivity in the Butter Knife style. The constructor
 * looks up each required view by id under a root view and stores it in the activity's fields. It
 * also attaches a separate click listener to four of those views. The four clickable views are
 * kept in this object's own fields, so that unbind can later detach their listeners. unbind clears
 * the activity fields and the listeners once; a second call throws.
 */
package com.prinotra.alphanote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinotra.alphanote.R;

public class ScanSelectMoreImageActivity_ViewBinding
    implements Unbinder
{

    /**
     * The activity whose fields are filled; it is null after unbind, which is how a repeated
     * unbind is detected.
     */
    private ScanSelectMoreImageActivity target;
    /**
     * The four clickable views are held here only so unbind can remove their click listeners.
     */
    private View selectAllBtnView;
    private View cancelBtnView;
    private View deleteBtnRlView;
    private View partExportBtnView;

    @Override
    @CallSuper
    public void unbind()
    {
        // The activity is copied to a local before target is cleared, so its fields can still be
        // nulled; a null target means unbind already ran.
        ScanSelectMoreImageActivity scanselectmoreimageactivity = target;
        if(scanselectmoreimageactivity == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        } else
        {
            target = null;
            scanselectmoreimageactivity.selectAllBtn = null;
            scanselectmoreimageactivity.cancelBtn = null;
            scanselectmoreimageactivity.folderNameTv = null;
            scanselectmoreimageactivity.recyclerView = null;
            scanselectmoreimageactivity.deleteBtnRl = null;
            scanselectmoreimageactivity.partExportBtn = null;
            // Each listener was created with this binding and the activity, so it is detached
            // before the view reference is dropped.
            selectAllBtnView.setOnClickListener(null);
            selectAllBtnView = null;
            cancelBtnView.setOnClickListener(null);
            cancelBtnView = null;
            deleteBtnRlView.setOnClickListener(null);
            deleteBtnRlView = null;
            partExportBtnView.setOnClickListener(null);
            partExportBtnView = null;
            return;
        }
    }

    @UiThread
    public ScanSelectMoreImageActivity_ViewBinding(ScanSelectMoreImageActivity pScanSelectMoreImageActivity)
    {
        // Binds against the window's decor view, so every id is searched across the whole activity
        // layout.
        this(pScanSelectMoreImageActivity, pScanSelectMoreImageActivity.getWindow().getDecorView());
    }

    @UiThread
    public ScanSelectMoreImageActivity_ViewBinding(ScanSelectMoreImageActivity pScanSelectMoreImageActivity, View pView)
    {
        target = pScanSelectMoreImageActivity;
        // findRequiredView throws if the id is absent, and the description string names the field
        // and the onViewClick method in that error.
        View lView1=Utils.findRequiredView(pView, R.id.select_all_btn_tv, "field 'selectAllBtn' and method 'onViewClick'");
        pScanSelectMoreImageActivity.selectAllBtn = Utils.castView(lView1, R.id.select_all_btn_tv, "field 'selectAllBtn'", TextView.class);
        selectAllBtnView = lView1;
        // Each clickable view gets its own listener class, and each one is built with this binding
        // and the activity.
        lView1.setOnClickListener(new ScanSelectMoreImageClickListener(this, pScanSelectMoreImageActivity));

        View lView2 = Utils.findRequiredView(pView, R.id.cancel_btn_tv, "field 'cancelBtn' and method 'onViewClick'");
        pScanSelectMoreImageActivity.cancelBtn = Utils.castView(lView2, R.id.cancel_btn_tv, "field 'cancelBtn'", TextView.class);
        cancelBtnView=lView2;
        cancelBtnView.setOnClickListener(new ScanSelectMoreImageViewClickListener(this, pScanSelectMoreImageActivity));

        // folderNameTv and recyclerView are only bound, with no listener, so unbind needs no saved
        // view for them.
        pScanSelectMoreImageActivity.folderNameTv = Utils.findRequiredViewAsType(pView, R.id.folder_name_tv,"field 'folderNameTv'", TextView.class);

        pScanSelectMoreImageActivity.recyclerView = Utils.findRequiredViewAsType(pView, R.id.scan_select_more_recyclerview,"field 'recyclerView'", RecyclerView.class);

        View deleteRlView=Utils.findRequiredView(pView, R.id.scan_select_more_delete_rl,"field 'deleteBtnRl' and method 'onViewClick'");
        pScanSelectMoreImageActivity.deleteBtnRl = Utils.castView(deleteRlView, R.id.scan_select_more_delete_rl, "field 'deleteBtnRl'", RelativeLayout.class);
        deleteBtnRlView=deleteRlView;
        // The delete and share containers are bound as RelativeLayout, matching the activity's
        // field types.
        deleteRlView.setOnClickListener(new ScanSelectClickListener(this, pScanSelectMoreImageActivity));

        View partRlView=Utils.findRequiredView(pView, R.id.scan_select_more_share_rl,"field 'partExportBtn' and method 'onViewClick'");
        pScanSelectMoreImageActivity.partExportBtn = Utils.castView(partRlView, R.id.scan_select_more_share_rl, "field 'partExportBtn'", RelativeLayout.class);
        partExportBtnView=partRlView;
        partRlView.setOnClickListener(new ScanSelectMoreClickListener(this, pScanSelectMoreImageActivity));
    }
}
