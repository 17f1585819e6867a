/*
 * Crop-editing screen for a FileItem whose crop is kept as clip info, a comma-separated string of
 * four normalized x,y corner pairs. onCreate parses that string into cropPoints, resetCrop pushes
 * those points back into the crop view, and saveClipInfo writes the view's current corners back
 * into the string. The original image is decoded off the main thread in loadOriginalImage, which
 * runs from onCreateView and again from setFileItem. Rotation is kept in degrees, animated on the
 * crop view and passed to the magnifier together with a fit scale. The processing flag is set by
 * confirmCrop and cleared by resetCrop and setFileItem.
 */
package com.prinotra.alphanote.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.entity.FileItem;
import com.prinotra.alphanote.util.DensityUtil;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.widget.EdgeRecognitionImageView;
import com.prinotra.alphanote.widget.MagnifierView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class ImageCropEditFragment extends Fragment {
    private static String TAG = "ImageCropEditFragment";

    private static final String ARG_FILE_ITEM = "fileItem";
    private static final String ARG_POSITION = "position";
    private static final String CROPPED_SUFFIX = "_cropped";

    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.edgeRecognitionImageView)
    EdgeRecognitionImageView edgeRecognitionImageView;
    @BindView(R.id.magnifierView)
    MagnifierView magnifierView;
    private Unbinder unbinder;

    private String position;
    Bitmap previewBitmap;
    FileItem fileItem;
    /**
     * Corners parsed once in onCreate, in normalized 0..1 coordinates; resetCrop restores the view
     * to these.
     */
    private List<PointF> cropPoints = new ArrayList<>();
    /**
     * Accumulated rotation in degrees; rotateLeft only lowers it by 90, so it is zero or negative
     * until resetRotation sets it back to 0.
     */
    private int rotation;
    private boolean processing;

    ScheduledExecutorService executor = new ScheduledThreadPoolExecutor(1, new BasicThreadFactory.Builder().namingPattern("").build());

    /**
     * Disposed both before a new image load and in onDestroyView; it is null-checked because it
     * may not have been set yet.
     */
    io.reactivex.disposables.Disposable disposable;

    public ImageCropEditFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the item (as Serializable) and the position into the arguments Bundle, so both survive
     * the fragment being recreated.
     */
    public static ImageCropEditFragment newInstance(FileItem fileItem, String position) {
        ImageCropEditFragment fragment = new ImageCropEditFragment();
        Bundle args = new Bundle();
        args.putString(ARG_POSITION, position);
        args.putSerializable(ARG_FILE_ITEM, fileItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Handle arguments.
            fileItem = (FileItem) getArguments().getSerializable(ARG_FILE_ITEM);
            if (fileItem != null) {
                // Missing clip info defaults to the whole image: corners (0,0), (1,0), (1,1),
                // (0,1).
                if (TextUtils.isEmpty(fileItem.getClipInfo())) {
                    fileItem.setClipInfo("0,0,1,0,1,1,0,1");
                }
                String[] value = fileItem.getClipInfo().split(",");
                // Only exactly eight values are parsed; any other count leaves cropPoints empty,
                // and resetCrop then falls back to DefaultCornerList. A non-numeric entry makes
                // Float.parseFloat throw NumberFormatException.
                if (value.length == 8) {
                    for (int i = 0; i < value.length; i++) {
                        // Each even index starts a pair; "0,0,1,0,1,1,0,1" yields (0,0), (1,0),
                        // (1,1), (0,1).
                        if (i % 2 == 0) {
                            PointF pointF = new PointF();
                            pointF.x = Float.parseFloat(value[i]);
                            pointF.y = Float.parseFloat(value[i + 1]);
                            cropPoints.add(pointF);
                        }
                    }
                }
            }
            position = getArguments().getString(ARG_POSITION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_crop, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Links the magnifier to the crop view before the image is loaded into it.
        edgeRecognitionImageView.setMagnifierView(magnifierView);
        loadOriginalImage();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending image load so it cannot deliver a bitmap after the views are unbound.
        if (disposable != null) {
            disposable.dispose();
        }
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Marks the fragment busy and the item cropped and stores the view's current corners. The
     * follow-up work is posted to the view's message queue, so it runs after the current UI pass.
     */
    public void confirmCrop() {
        setProcessing(true);
        fileItem.setCropped(true);
        saveClipInfo();
        edgeRecognitionImageView.postDelayed(new ImageCropActivityRunnable(this), 0);

    }

    private void saveClipInfo() {
        // Builds ",x1,y1,x2,y2,…" and then drops the leading comma. For example (0,0),(1,0.5)
        // gives ",0.0,0.0,1.0,0.5", which is stored as "0.0,0.0,1.0,0.5". An empty point list
        // leaves the clip info unchanged.
        StringBuilder points = new StringBuilder();
        for (int i = 0; i < edgeRecognitionImageView.getCropPoints().size(); i++) {
            points.append(",");
            points.append(edgeRecognitionImageView.getCropPoints().get(i).x);
            points.append(",");
            points.append(edgeRecognitionImageView.getCropPoints().get(i).y);
        }
        if (points.length() > 0) {
            fileItem.setClipInfo(points.toString().substring(1, points.length()));
        }
    }

    public int getRotation() {
        return rotation;
    }

    public FileItem getFileItem() {
        return fileItem;
    }

    public boolean isProcessing() {
        return processing;
    }

    /**
     * Shows the loading dialog first, so it is visible before ImageCropEditRunnable runs on the
     * view's queue.
     */
    public void startProcessing() {
        FreshLoadingDialogUtil.getInstance().show(getActivity(), "文档处理中...");
        edgeRecognitionImageView.post(new ImageCropEditRunnable(this));
    }

    /**
     * Restores the corners parsed in onCreate, or the full-image defaults if none were parsed.
     * Each point is copied, so later drags in the view cannot change cropPoints. The item is then
     * marked uncropped and not processing.
     */
    public void resetCrop() {
        if (cropPoints.size() == 0) {
            ImageCropEditFragment.DefaultCornerList polygons = new ImageCropEditFragment.DefaultCornerList();
            cropPoints.addAll(polygons);
        }
        StringBuilder points = new StringBuilder();
        List<PointF> newPoint = new ArrayList<>();
        for (PointF point : cropPoints) {
            PointF pointF = new PointF();
            pointF.x = point.x;
            pointF.y = point.y;
            newPoint.add(pointF);
            points.append(",");
            points.append(point.x);
            points.append(",");
            points.append(point.y);
        }
        edgeRecognitionImageView.setCropPoints(newPoint);
        fileItem.setClipInfo(points.toString().substring(1, points.length()));
        // Runs after setCropPoints, so the clip info is written again from the view's corner list.
        saveClipInfo();
        fileItem.setCropped(false);
        setProcessing(false);
    }


    /**
     * Each call turns 90 degrees counter-clockwise. Java integer division and remainder keep the
     * sign, so -90 gives -1 % 2 = -1, -270 gives -3 % 2 = -1, and -180 gives -2 % 2 = 0. Only the
     * sideways angles (-90, -270, …) get a fit scale; the others animate back to scale 1.
     */
    public void rotateLeft() {
        rotation = rotation - 90;
        edgeRecognitionImageView.animate().rotation(rotation).setDuration(200).setInterpolator(new AccelerateDecelerateInterpolator()).start();
        float scale = 1.f;
        if (rotation / 90 % 2 == -1) {
            if (edgeRecognitionImageView.getDrawable() != null) {
                try {
                    Bitmap bitmap = ((BitmapDrawable) edgeRecognitionImageView.getDrawable()).getBitmap();
                    // A portrait bitmap shrinks by width / height, so 1000x2000 gives 0.5. A
                    // landscape one uses the screen height minus 220dp divided by the screen
                    // width.
                    if (bitmap.getWidth() <= bitmap.getHeight()) {
                        scale = bitmap.getWidth() * 1.0f / bitmap.getHeight();
                    } else {
                        scale = (DensityUtil.getScreenHeight(getContext()) - DensityUtil.dp2px(getContext(), 220f)) * 1.0f / (DensityUtil.getScreenWidth(getContext()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                edgeRecognitionImageView.animate().scaleX(scale).scaleY(scale).setDuration(200).setInterpolator(new AccelerateDecelerateInterpolator()).start();
            }
        } else {
            edgeRecognitionImageView.animate().scaleX(1.f).scaleY(1.f).setDuration(200).setInterpolator(new AccelerateDecelerateInterpolator()).start();
        }
        // The magnifier gets the same rotation and scale, so its zoomed view matches the rotated
        // image.
        magnifierView.setRotationAndScale(rotation, scale);
    }

    public void updatePreview() {
        if (edgeRecognitionImageView != null) {
            // Skipped when the view is not bound; otherwise CropCornerRunnable runs after the
            // current layout pass.
            edgeRecognitionImageView.post(new CropCornerRunnable(this));
        }

    }

    /**
     * Reduces the angle to within one turn (e.g. -450 becomes -90) and snaps the view there
     * without animation. It then animates to 0 and scale 1, so the animation covers at most 270
     * degrees instead of the whole accumulated angle.
     */
    final void resetRotation() {
        rotation = rotation % 360;
        edgeRecognitionImageView.setRotation(rotation);
        rotation = 0;
        edgeRecognitionImageView.animate().rotation(rotation).setDuration(200).setInterpolator(new AccelerateDecelerateInterpolator()).start();
        edgeRecognitionImageView.animate().scaleX(1.f).scaleY(1.f).setDuration(200).setInterpolator(new AccelerateDecelerateInterpolator()).start();
    }

    public void setProcessing(boolean processing) {
        this.processing = processing;
    }

    /**
     * Swapping the item clears the cropped and processing flags and starts decoding the new
     * original image.
     */
    public void setFileItem(FileItem fileItem) {
        this.fileItem = fileItem;
        this.fileItem.setCropped(false);
        setProcessing(false);
        loadOriginalImage();
    }

    /**
     * Cancels any earlier load first. Observable.just emits on the calling thread, observeOn(io)
     * moves the BitmapDecoder map onto the io scheduler, and the result is delivered to
     * BitmapLoadObserver on the main thread.
     */
    private void loadOriginalImage() {
        if (disposable != null) {
            disposable.dispose();
        }
        if (fileItem.getOriLocalPath() != null) {
            io.reactivex.Observable.just(fileItem.getOriLocalPath())
                    .observeOn(Schedulers.io())
                    .map(new BitmapDecoder(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BitmapLoadObserver(this));
        } else {
            // When the item has no original path, nothing is loaded and a short toast is shown.
            ToastUtil.showDefaultToast(AlphaNoteApplication.appContext, "没有原图");
        }
    }

    /**
     * Needs options.outWidth and outHeight already filled in. The factor is 1 unless both sides
     * exceed the request; otherwise it is the larger rounded ratio, not a power of two. For
     * example 4000x3000 with a 1000x1000 request gives widthRatio 4 and heightRatio 3, so the
     * result is 4.
     */
    static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (width > reqWidth && height > reqHeight) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 取宽和高中较大的比率作为inSampleSize的值
            inSampleSize = Math.max(heightRatio, widthRatio);
        }
        return inSampleSize;
    }


    /**
     * Full-image corners in normalized coordinates, clockwise from top-left.
     */
    private class DefaultCornerList extends ArrayList<PointF> {
        public DefaultCornerList() {
            PointF pointF = null;
            pointF = new PointF();
            pointF.x = 0;
            pointF.y = 0;
            add(pointF);
            pointF = new PointF();
            pointF.x = 1;
            pointF.y = 0;
            add(pointF);
            pointF = new PointF();
            pointF.x = 1;
            pointF.y = 1;
            add(pointF);
            pointF = new PointF();
            pointF.x = 0;
            pointF.y = 1;
            add(pointF);
        }
    }


}
