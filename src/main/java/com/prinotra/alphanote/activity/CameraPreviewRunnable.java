/*
 * Restarts the camera preview. It runs only when the activity still has a camera and is not
 * saving: it re-enables edge recognition if that view exists, reattaches the preview callback and
 * starts preview, printing any exception.
 */
package com.prinotra.alphanote.activity;

/*package*/ class CameraPreviewRunnable implements Runnable{
    final ScanActivity activity;

    CameraPreviewRunnable(ScanActivity activity1){
        this.activity=activity1;
    }

    public void run(){
        if(this.activity.camera != null && !this.activity.isSavingInProgress){
            try{
                if(this.activity.edgeRecognitionView != null){
                    this.activity.edgeRecognitionView.setRecognitionEnabled(true);
                }

                this.activity.camera.setPreviewCallback(this.activity.previewCallback);
                this.activity.camera.startPreview();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
}
