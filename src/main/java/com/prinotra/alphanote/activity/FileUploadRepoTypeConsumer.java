/*
 * Takes four availability flags and shows each repository-type row whose flag is true, in the
 * order personal, project, share and office. Rows are only ever made visible here, never hidden.
 * The background hint is shown only when all four flags are false, and the loading dialog is
 * dismissed once the views are set.
 */
package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

import java.util.List;

import io.reactivex.functions.Consumer;

class FileUploadRepoTypeConsumer implements Consumer<List<Boolean>> {

    final FileUploadSelectRepoTypeActivity activity;

    FileUploadRepoTypeConsumer(final FileUploadSelectRepoTypeActivity fileUploadSelectRepoTypeActivity) {
        this.activity = fileUploadSelectRepoTypeActivity;
    }

    @Override
    public void accept(List<Boolean> booleanList) throws Exception {
        // the background hint shows only when no repo type is available
        boolean bgVisibility = true;
        if (booleanList.get(0)) {
            activity.repoTypePerSonalRl.setVisibility(View.VISIBLE);
            bgVisibility = false;
        }
        if (booleanList.get(1)) {
            activity.repoTypeProjectRl.setVisibility(View.VISIBLE);
            bgVisibility = false;
        }
        if (booleanList.get(2)) {
            activity.repoTypeShareRl.setVisibility(View.VISIBLE);
            bgVisibility = false;
        }
        if (booleanList.get(3)) {
            activity.repoTypeOfficeRl.setVisibility(View.VISIBLE);
            bgVisibility = false;
        }

        // E.g. flags [false, true, false, false] show only the project row and set bgTv to GONE.
        if (bgVisibility) {
            activity.bgTv.setVisibility(View.VISIBLE);
        } else {
            activity.bgTv.setVisibility(View.GONE);
        }
        // The loading dialog is dismissed only after every view has been updated.
        FreshLoadingDialogUtil.dismiss();
    }

}
