package com.prinotra.alphanote.scan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.SignIn;
import com.prinotra.alphanote.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeH12Test {
    interface Step { void run() throws Exception; }
    static void step(String name, Step s) {
        try { s.run(); System.out.println("STEP OK " + name); } catch (Throwable e) { System.out.println("STEP FAIL " + name); e.printStackTrace(System.out); }
    }
    @Test
    public void probe() throws Exception {
        MainActivity main = ScanSteps.signIn("probe12");
        ScanSteps.scanFolder(main, ScanSteps.photo("p1", "Meeting at seven"));
        ScanSteps.runSync();
        SignIn.settle(3000);
        RecyclerView local = main.findViewById(R.id.scan_local_recyclerview);
        step("bottomsheet", () -> {
            local.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.scanDirDetailFrameLayout).performClick();
            SignIn.settle(500);
            for (Fragment f : main.getSupportFragmentManager().getFragments()) System.out.println("FRAG " + f + " " + f.getView());
        });
        step("search", () -> {
            ScanSearchActivity s = ScanSteps.open(main, R.id.searchFrameLayout, ScanSearchActivity.class);
        });
        step("quickmark", () -> {
            main.findViewById(R.id.scan_community_iv).performClick();
            Intent i = shadowOf(main).getNextStartedActivityForResult().intent;
            System.out.println("QM " + i);
            Robolectric.buildActivity(ScanQuickMarkActivity.class, i).setup();
        });
        ScanSteps.drainStarted();
        local.findViewHolderForAdapterPosition(0).itemView.performClick();
        ScanFolderListActivity list = ScanSteps.start(main, ScanFolderListActivity.class);
        step("add", () -> ScanSteps.open(list, R.id.scan_folder_add_btn, ScanFolderAddActivity.class));
        step("more", () -> ScanSteps.open(list, R.id.select_more_tv, ScanSelectMoreImageActivity.class));
        step("share", () -> { list.findViewById(R.id.top_bar_share_iv).performClick(); SignIn.settle(200); });
        ScanSteps.drainStarted();
        ScanSteps.clickItem(list.findViewById(R.id.scan_folder_recyclerview), 0);
        ImageActivity image = ScanSteps.start(list, ImageActivity.class);
        step("cropsingle", () -> {
            image.findViewById(R.id.top_bar_edit_image_tv).performClick();
            SignIn.settle(300);
            ScanSteps.open(image, R.id.filterCropImageView, ImageCropEditSingleActivity.class);
        });
        step("pdf", () -> {
            image.findViewById(R.id.toolbar_share_layout).performClick();
            SignIn.settle(300);
        });
        step("preview", () -> {
            ScanActivity scan = ScanSteps.open(main, R.id.create_ocr_iv, ScanActivity.class);
            ScanSteps.importPhotos(scan, ScanSteps.photo("p2", "Second page"));
            RecyclerView rv = scan.findViewById(R.id.scan_temp_recyclerview);
            ScanSteps.drainStarted();
            rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.scan_tmp_img).performClick();
            ImagePreviewActivity p = ScanSteps.start(scan, ImagePreviewActivity.class);
            System.out.println("PREVIEW " + p);
        });
    }
}
