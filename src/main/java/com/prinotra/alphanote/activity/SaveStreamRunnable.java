/*
 * Writes the input stream to savePath with FileUtils, then posts ScanDisplayRunnable to the
 * owner's activity on the UI thread, so the display step runs only after the write call returns.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.util.FileUtils;

import java.io.InputStream;

class SaveStreamRunnable implements Runnable {
  final ScanDisplayInfo owner;
  final InputStream stream;
  final String savePath;
  final String fileName;

  SaveStreamRunnable(ScanDisplayInfo owner,
                     InputStream stream, String savePath, String fileName) {
    this.owner = owner;
    this.stream = stream;
    this.savePath = savePath;
    this.fileName = fileName;
  }

  @Override
  public void run() {
    FileUtils.writeStreamToFile(stream, savePath);
    owner.activity.runOnUiThread(new ScanDisplayRunnable(SaveStreamRunnable.this));
  }
}
