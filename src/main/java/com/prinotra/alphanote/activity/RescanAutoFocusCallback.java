/*
 * Autofocus step of a rescan: when focusing ends, it takes a picture and passes the result to a
 * callback built on this object.
 */
package com.prinotra.alphanote.activity;

import android.hardware.Camera;

import java.util.List;

/**
 * Runs once autofocus ends, whether or not focus succeeded, and then takes the picture.
 */
class RescanAutoFocusCallback implements Camera.AutoFocusCallback {
  final ScanEdgeDetectionCallback owner;
  /**
   * Stored with the owner for code that holds this callback; onAutoFocus does not read it.
   */
  final List points;

  RescanAutoFocusCallback(ScanEdgeDetectionCallback owner, List points) {
    this.owner = owner;
    this.points = points;
  }

  @Override
  public void onAutoFocus(boolean success, Camera camera) {
    // The success flag is ignored, so a failed focus still triggers a capture.
    camera.takePicture(null, null, new ScanFolderRescanPictureTakenCallback(this));
  }
}
