/*
 * Crop screen for a CroppedFileItem whose crop is a list of normalized PointF corners. The item
 * travels through the arguments as Gson JSON and is parsed back in onCreate, which also copies its
 * polygon into cropPoints. onCreateView binds the views, posts the padding runnable and starts
 * decoding the original image. confirmCrop reads the ".ori" file through CropResultConsumer on the
 * io scheduler and delivers the result to ImageCropObserver on the main thread. resetCrop restores
 * the saved polygon, or an inset default, and rotation works as in the edit fragment.
 */
package com.prinotra.alphanote.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.CroppedFileItem;
import com.prinotra.alphanote.util.DensityUtil;
import com.prinotra.alphanote.util.FreshLoadingDialogUtil;
import com.prinotra.alphanote.widget.EdgeRecognitionImageView;
import com.prinotra.alphanote.widget.MagnifierView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class ImageCropFragment extends Fragment {
    private static String TAG = "ImageCropFragment";

    private static final String ARG_CROPPED_FILE_ITEM = "croppedFileItem";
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
    CroppedFileItem fileItem;
    private List<PointF> cropPoints = new ArrayList<>();
    /**
     * Package-private so helper classes in this package can read it.
     */
    int rotation;
    private boolean processing;

    /**
     * Single-thread scheduler that is shut down in onDestroyView.
     */
    ScheduledExecutorService executor = new ScheduledThreadPoolExecutor(1, new BasicThreadFactory.Builder().namingPattern("").build());

    io.reactivex.disposables.Disposable disposable;

    public ImageCropFragment() {
        // Required empty public constructor
    }

    public static ImageCropFragment newInstance(CroppedFileItem fileItem, String position) {
        ImageCropFragment fragment = new ImageCropFragment();
        Bundle args = new Bundle();
        Gson gson = new Gson();
        // The item is stored as a JSON string, so CroppedFileItem must round-trip through Gson.
        args.putString(ARG_CROPPED_FILE_ITEM, gson.toJson(fileItem));
        args.putString(ARG_POSITION, position);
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
            String jsonString = getArguments().getString(ARG_CROPPED_FILE_ITEM);
            if (jsonString != null) {
                Gson gson = new Gson();
                fileItem = gson.fromJson(jsonString, CroppedFileItem.class);
            }
            if (fileItem != null) {
                // Each point is copied so cropPoints does not share objects with the item. A null
                // or empty polygon leaves cropPoints empty.
                if (fileItem.getPolygonList() != null && fileItem.getPolygonList().size() != 0) {
                    for (PointF pointF : fileItem.getPolygonList()) {
                        PointF pointF1 = new PointF();
                        pointF1.x = pointF.x;
                        pointF1.y = pointF.y;
                        cropPoints.add(pointF1);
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

        edgeRecognitionImageView.setMagnifierView(magnifierView);
        // Posting defers the padding work until after layout, when the frame has its measured
        // size.
        frameLayout.post(new ImageCropPaddingRunnable(this));
        loadOriginalImage();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Like loadOriginalImage this checks for null, as disposable may not have been set before
        // the view is destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
        unbinder.unbind();
        executor.shutdown();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Marks the fragment busy and then reads the original bitmap asynchronously.
     */
    public void confirmCrop() {
        setProcessing(true);
        loadOriginalBitmap();

    }

    public CroppedFileItem getFileItem() {
        return fileItem;
    }

    public boolean isProcessing() {
        return processing;
    }

    /**
     * Shows the loading dialog before EdgeDetectStartRunnable runs on the view's queue.
     */
    public void startProcessing() {
        FreshLoadingDialogUtil.getInstance().show(getActivity(), "文档处理中...");
        edgeRecognitionImageView.post(new EdgeDetectStartRunnable(this));
    }

    /**
     * Falls back to the 10%-inset CropCornerList when no polygon was saved. It then passes the
     * same copied list to both the view and the item, redraws, and clears the processing flag.
     */
    public void resetCrop() {
        if (cropPoints.size() == 0) {
            ImageCropFragment.CropCornerList polygons = new ImageCropFragment.CropCornerList();
            cropPoints.addAll(polygons);
        }
        List<PointF> newPoint = new ArrayList<>();
        for (PointF point : cropPoints
                ) {
            PointF pointF = new PointF();
            pointF.x = point.x;
            pointF.y = point.y;
            newPoint.add(pointF);
        }
        edgeRecognitionImageView.setCropPoints(newPoint);
        edgeRecognitionImageView.invalidate();
        fileItem.setPolygonList(newPoint);
        setProcessing(false);
    }

    /**
     * Default corners inset 10% from each edge, clockwise from top-left; on a 1000x800 image they
     * map to (100,80), (900,80), (900,720), (100,720).
     */
    public class CropCornerList extends ArrayList<PointF> {
        public CropCornerList() {
            PointF pointF = null;
            pointF = new PointF();
            pointF.x = 0.1f;
            pointF.y = 0.1f;
            add(pointF);
            pointF = new PointF();
            pointF.x = 0.9f;
            pointF.y = 0.1f;
            add(pointF);
            pointF = new PointF();
            pointF.x = 0.9f;
            pointF.y = 0.9f;
            add(pointF);
            pointF = new PointF();
            pointF.x = 0.1f;
            pointF.y = 0.9f;
            add(pointF);
        }
    }

    /**
     * Lowers the rotation by 90 and fits sideways angles (-90, -270, …) to the screen. Portrait
     * bitmaps scale by width / height; the magnifier gets the same rotation and scale.
     */
    public void rotateLeft() {
        rotation = rotation - 90;
        edgeRecognitionImageView.animate().rotation(rotation).setDuration(200).setInterpolator(new AccelerateDecelerateInterpolator()).start();
        float scale = 1.f;
        if (rotation / 90 % 2 == -1) {
            if (edgeRecognitionImageView.getDrawable() != null) {
                try {
                    Bitmap bitmap = ((BitmapDrawable) edgeRecognitionImageView.getDrawable()).getBitmap();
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
        magnifierView.setRotationAndScale(rotation, scale);
    }

    public void refreshPreview() {
        // DefaultCornersRunnable runs after the current layout pass of the crop view.
        edgeRecognitionImageView.post(new DefaultCornersRunnable(this));
    }

    /**
     * Snaps to the angle modulo 360 without animation, then animates back to 0 and scale 1.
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
     * subscribeOn(io) makes both the emission and CropResultConsumer run on the io scheduler; only
     * ImageCropObserver runs on the main thread. The ".ori" suffix is the same file
     * FilterApplyConsumer decodes.
     */
    private void loadOriginalBitmap() {
        io.reactivex.Observable.just(fileItem.getLocalPath() + ".ori")
                .subscribeOn(Schedulers.io())
                .doOnNext(new CropResultConsumer(ImageCropFragment.this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ImageCropObserver(ImageCropFragment.this));
    }

    /**
     * Returns 1 unless both sides exceed the request; otherwise the larger rounded ratio, e.g.
     * 3000x2000 against 1000x1000 gives 3.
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
     * Replacing the item clears processing and reloads the original image for it.
     */
    public void setFileItem(CroppedFileItem fileItem) {
        this.fileItem = fileItem;
        setProcessing(false);
        loadOriginalImage();
    }

    private void loadOriginalImage() {
        if (disposable != null) {
            disposable.dispose();
        }
        // Any earlier load has already been cancelled above, so a null item leaves no load
        // running.
        if (fileItem == null) {
            return;
        }

        // The ImageCropBitmapDecoder map runs on the io scheduler and ImageCropBitmapObserver
        // receives the bitmap on the main thread.
        io.reactivex.Observable.just(fileItem.getOriLocalPath())
                .observeOn(Schedulers.io())
                .map(new ImageCropBitmapDecoder(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ImageCropBitmapObserver(this));

    }

}
