/*
 * Image picker adapter whose camera tile launches the system camera, which writes the photo to a
 * fresh file under the user picture path. The path and URI are stored on the activity so that its
 * result handling can find the photo after the camera returns. Without camera permission it
 * requests the permission instead.
 */
package com.prinotra.alphanote.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.prinotra.alphanote.adapter.ImageSelectAdapter;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.fragment.PermissionDialogFragment;
import com.prinotra.alphanote.util.FileUtils;

import java.io.File;

class CameraCaptureAdapter extends ImageSelectAdapter {
    final ImageSelectorActivity activity;

    CameraCaptureAdapter(ImageSelectorActivity imageSelectorActivity, Context context, int maxAllow, boolean selectMoreMode) {
        super(context, maxAllow, selectMoreMode);
        activity = imageSelectorActivity;
    }

    @Override
    public void onCameraClick() {
        if (PermissionDialogFragment.hasCameraPermission(activity)) {
            // Res from camera
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // A timestamp name gives each capture its own file; a capture at 1234 ms would be
            // saved as 1234.jpg in the take_photo folder.
            activity.capturePath = FileUtils.ensureUserPicturePath("take_photo") + File.separator + System.currentTimeMillis() + ".jpg";
            if (Build.VERSION.SDK_INT >= 24) {
                activity.captureUri = FileProvider.getUriForFile(AlphaNoteApplication.appContext, AlphaNoteApplication.appContext.getPackageName() + ".fileProvider", new File(activity.capturePath));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                activity.captureUri = Uri.fromFile(new File(activity.capturePath));
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.captureUri);
            // Constants.maxDescriptionLength serves as the request code, and the activity's result
            // handling must compare against the same constant.
            activity.startActivityForResult(intent, Constants.maxDescriptionLength);
        } else {
            PermissionDialogFragment.requestCameraPerm(activity);
        }
    }
}
