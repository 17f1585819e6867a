/*
 * Finishes a successful folder-list load: it closes the shared loading dialog, then the host's
 * activity reloads its directory items and runs copyToBox, in that order.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FreshLoadingDialogUtil;

/*package*/ class ScanFolderListSuccessRunnable implements Runnable{
    final ScanFolderListCallback host;
    ScanFolderListSuccessRunnable(ScanFolderListCallback host1){
        this.host=host1;
    }

    public void run(){
        FreshLoadingDialogUtil.dismiss();
        this.host.activity.loadDirectoryItem();
        this.host.activity.copyToBox();
    }
}
