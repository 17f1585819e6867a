/*
 * Crops and straightens the photo at the given file path using the normalized crop points of the
 * fragment's edge view, then writes the result next to the file item's local image. The points are
 * scaled to pixels for the perspective correction. They are then rebuilt in normalized form and,
 * for a rotated image, remapped into the rotated frame. The cropped path and the normalized
 * polygon are stored on the file item only after the JPEG is written.
 */
package com.prinotra.alphanote.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.prinotra.alphanote.util.BitmapUtils;
import com.prinotra.alphanote.util.ScanFilterUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

class CropResultConsumer implements Consumer<String> {
    final ImageCropFragment fragment;

    CropResultConsumer(ImageCropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(String s) throws Exception {
        Bitmap originBitmap = null;
        try {
            // A decode failure leaves originBitmap null, and the pixel points below then stay at
            // (0, 0).
            originBitmap = BitmapFactory.decodeFile(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<PointF> croppedPolygon = new ArrayList<>();
        if (fragment.edgeRecognitionImageView.getCropPoints() != null) {
            PointF pointF;
            for (int i = 0; i < fragment.edgeRecognitionImageView.getCropPoints().size(); i++) {
                pointF = new PointF();
                if (originBitmap != null) {
                    // Crop points are fractions of the image size; for example, x = 0.25 on a
                    // 2000-pixel-wide bitmap becomes 500 pixels.
                    pointF.x = fragment.edgeRecognitionImageView.getCropPoints().get(i).x * originBitmap.getWidth();
                    pointF.y = fragment.edgeRecognitionImageView.getCropPoints().get(i).y * originBitmap.getHeight();
                }
                croppedPolygon.add(pointF);
            }
        }
        // Without crop points there is nothing to correct, so the file item is left unchanged.
        if(croppedPolygon.size() == 0) return;

        // Java's remainder keeps the sign, so a rotation of -450 gives -90 and -360 gives 0.
        int rotateAngle = fragment.rotation % 360;
        if (rotateAngle != 0) {
            // The rotated copy is written over the source file at s and then freed. The
            // perspective crop below still uses originBitmap and the unrotated pixel points.
            Bitmap temp = BitmapUtils.rotateBitmap(originBitmap, rotateAngle, false);
            if (temp != null) {
                BitmapUtils.compressBitmapToPath(temp, s);
                temp.recycle();
            }
        }
        ScanFilterUtil.applyFilter(fragment.fileItem.getFilterType(), originBitmap);
        Bitmap croppedBitmap = BitmapUtils.correctPerspective(croppedPolygon, originBitmap);
        // The list is reused: the pixel points are dropped and replaced with copies of the
        // normalized points, which are what gets stored when there is no rotation.
        croppedPolygon.clear();
        if (fragment.edgeRecognitionImageView.getCropPoints() != null) {
            for (int i = 0; i < fragment.edgeRecognitionImageView.getCropPoints().size(); i++) {
                PointF pointF = new PointF();
                pointF.x = fragment.edgeRecognitionImageView.getCropPoints().get(i).x;
                pointF.y = fragment.edgeRecognitionImageView.getCropPoints().get(i).y;
                croppedPolygon.add(pointF);
            }
        }
        //裁剪旋转
        if (rotateAngle != 0) {
            // After the cropped bitmap is rotated, the normalized polygon is remapped so it
            // describes the same corners in the rotated frame. Indices wrap modulo 4, which
            // matches a four-point crop.
            croppedBitmap = BitmapUtils.rotateBitmap(croppedBitmap, rotateAngle, true);
            croppedPolygon.clear();
            // Only -90, -180 and -270 are remapped. Any other nonzero angle, such as a positive
            // 90, matches no branch and leaves the polygon empty.
            if (rotateAngle == -90) {
                PointF pointF;
                for (int i = 0; i < fragment.edgeRecognitionImageView.getCropPoints().size(); i++) {
                    pointF = new PointF();
                    // For -90, each point takes (y, 1 - x) of the next point; for example, (0.2,
                    // 0.1) at index 1 becomes (0.1, 0.8) at index 0.
                    pointF.x = fragment.edgeRecognitionImageView.getCropPoints().get((i + 1) % 4).y;
                    pointF.y = 1 - fragment.edgeRecognitionImageView.getCropPoints().get((i + 1) % 4).x;
                    croppedPolygon.add(pointF);
                }
            } else if (rotateAngle == -180) {
                for (int i = 0; i < fragment.edgeRecognitionImageView.getCropPoints().size(); i++) {
                    PointF pointF = new PointF();
                    // For -180, the point two places ahead is mirrored on both axes, so (0.2, 0.1)
                    // becomes (0.8, 0.9).
                    pointF.x = 1 - fragment.edgeRecognitionImageView.getCropPoints().get((i + 2) % 4).x;
                    pointF.y = 1 - fragment.edgeRecognitionImageView.getCropPoints().get((i + 2) % 4).y;
                    croppedPolygon.add(pointF);
                }
            } else if (rotateAngle == -270) {
                for (int i = 0; i < fragment.edgeRecognitionImageView.getCropPoints().size(); i++) {
                    PointF pointF = new PointF();
                    // For -270, the point three places ahead maps to (1 - y, x), so (0.2, 0.1)
                    // becomes (0.9, 0.2).
                    pointF.x = 1 - fragment.edgeRecognitionImageView.getCropPoints().get((i + 3) % 4).y;
                    pointF.y = fragment.edgeRecognitionImageView.getCropPoints().get((i + 3) % 4).x;
                    croppedPolygon.add(pointF);
                }
            }
        }

        // The name keeps everything before the last dot and appends _cropped.jpg, so /x/doc.png
        // becomes /x/doc_cropped.jpg. The dot can also sit in a folder name, and a path with no
        // dot at all makes substring throw.
        String croppedImagePath = fragment.fileItem.getLocalPath().substring(0,
                fragment.fileItem.getLocalPath().lastIndexOf(".")) + "_cropped.jpg";
        // If writing fails, the file item keeps its previous cropped path and polygon.
        if (BitmapUtils.compressBitmapToPath(croppedBitmap, croppedImagePath)) {
            fragment.fileItem.setCroppedImagePath(croppedImagePath);
            fragment.fileItem.setPolygonList(croppedPolygon);
            croppedBitmap.recycle();
        }
    }
}
