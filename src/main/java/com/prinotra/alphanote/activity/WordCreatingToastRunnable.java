/*
 * Changes the shared loading dialog's message to the Word-creation text when posted.
 */
package com.prinotra.alphanote.activity;

class WordCreatingToastRunnable implements Runnable {
  final PdfLoadTask host;

  WordCreatingToastRunnable(PdfLoadTask host) {
    this.host = host;
  }

  @Override
  public void run() {
    com.prinotra.alphanote.util.FreshLoadingDialogUtil.setMessage("创建Word文件中...");
  }
}
