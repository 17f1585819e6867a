/*
 * Finishes a PDF OCR pass. It deletes the directory at the file's path first. If resultBuilder
 * holds text, it posts a toast runnable and uploads the text under the PDF's base name; otherwise
 * it posts a failure runnable.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FileUtils;

import java.io.File;

/*package*/ class PdfLoadTask implements Runnable{
    final PdfViewActivity activity;
    final File file;
    PdfLoadTask(PdfViewActivity activity1, File file1){
        this.activity=activity1;
        this.file=file1;
    }
    public void run(){
        FileUtils.deleteDirectory(this.file.getPath());
        if(this.activity.resultBuilder.length() > 0){
            this.activity.runOnUiThread(new WordCreatingToastRunnable(this));
            // Example: /docs/report.pdf gives report.pdf, then report.
            int lastSlash = this.activity.pdfPath.lastIndexOf("/");
            String fileName = this.activity.pdfPath.substring(lastSlash + 1);
            String baseName = fileName.substring(0, fileName.lastIndexOf("."));
            this.activity.uploadOcrResult(this.activity.resultBuilder, baseName);
        }else{
            this.activity.runOnUiThread(new PdfLoadParseFailRunnable(this));
        }
    }
}
