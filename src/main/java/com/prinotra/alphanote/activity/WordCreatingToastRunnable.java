package com.prinotra.alphanote.activity;

class WordCreatingToastRunnable implements Runnable {
  final WordExportTask host;

  WordCreatingToastRunnable(WordExportTask host) {
    this.host = host;
  }

  @Override
  public void run() {
    com.prinotra.alphanote.util.LoadingDialogUtil2.setMessage("创建Word文件中...");
  }
}
