package com.prinotra.alphanote.activity;

import android.view.View;

import com.prinotra.alphanote.widget.BaseAlertDialog;

/*package*/ class DeleteConfirmListener implements View.OnClickListener{
    final SecretMomentDetailActivity activity;
    final BaseAlertDialog dialog;
    DeleteConfirmListener(SecretMomentDetailActivity activity1, BaseAlertDialog dialog1){
        this.activity=activity1;
        this.dialog=dialog1;
    };

    /**
     * Runs deleteMoment first. The dialog is dismissed only after that call returns.
     */
    public void onClick(View view){
        this.activity.deleteMoment();
        this.dialog.dismiss();
    }
}
