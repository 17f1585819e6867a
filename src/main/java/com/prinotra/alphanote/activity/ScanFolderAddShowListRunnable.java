/*
 * Posted work for the add-pages screen. filterVisible is read when the runnable runs, not when it
 * is created.
 */
package com.prinotra.alphanote.activity;

/*package*/ class ScanFolderAddShowListRunnable implements Runnable{
    final ScanFolderAddActivity activity;
    ScanFolderAddShowListRunnable(ScanFolderAddActivity activity1){
        this.activity=activity1;
    }

    public void run(){
        // With the filter hidden this does nothing and the list is not refreshed.
        if(this.activity.filterVisible){
            this.activity.showScanList();
        }
    }
}
