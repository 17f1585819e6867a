package com.prinotra.alphanote.activity;

/*package*/ class ScanFolderRefreshRunnable2 implements Runnable{
    final ScanFolderAddActivity activity;
    ScanFolderRefreshRunnable2(ScanFolderAddActivity activity1){
        this.activity=activity1;
    }

    public void run(){
        // With the filter hidden this does nothing and the list is not refreshed.
        if(this.activity.filterVisible){
            this.activity.showScanList();
        }
    }
}
