/*
 * Shows a cropped file in a zoomable PhotoView and forwards taps and scale changes to a host
 * OnImagePreviewListener. The CroppedFileItem is passed as JSON in the arguments and restored in
 * onCreate. onCreateView loads the cropped image when one exists, otherwise the original, with
 * Glide caching off. applyFilter runs a filter job on the computation scheduler and delivers it on
 * the main thread, and the disposable field lets a new job, cancelLoading or onDetach stop the
 * current one.
 */
package com.prinotra.alphanote.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.CroppedFileItem;
import com.prinotra.alphanote.entity.FilterType;

public class ImagePreviewFragment extends Fragment {
    @BindView(R.id.photoView)
    PhotoView photoView;
    private Unbinder unbinder;
    private static final String ARG_CROPPED_FILE_ITEM = "CroppedFileItem";
    /**
     * Set from the host in onAttach or through setListener, and dropped in onDetach.
     */
    OnImagePreviewListener listener;
    Bitmap bitmap;
    boolean loading;
    /**
     * Null when the arguments carried no item; refreshImage reads it without a check, so it needs
     * a filter type and an item.
     */
    CroppedFileItem croppedFileItem;
    private FilterType filterType;
    /**
     * Handle of the running filter job; disposed before a new one starts and on detach.
     */
    io.reactivex.disposables.Disposable disposable;

    public interface OnImagePreviewListener {
        void onImageTapped(String path);

        void onImageScaled(String path, float matrixScale);

        void onPhotoTap(ImageView view, float x, float y);

        void onLoadingChanged(boolean isLoading);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnImagePreviewListener, or attaching throws.
        if (context instanceof OnImagePreviewListener) {
            listener = (OnImagePreviewListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String croppedFileItemString = getArguments().getString(ARG_CROPPED_FILE_ITEM);
        if (croppedFileItemString != null) {
            croppedFileItem = new Gson().fromJson(croppedFileItemString, CroppedFileItem.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Start time passed to the bitmap target along with the chosen path.
        long start = System.currentTimeMillis();
        final int layoutResourceId = R.layout.fragment_photoview;

        View view = inflater.inflate(layoutResourceId, container, false);
        unbinder = ButterKnife.bind(this, view);

        if (croppedFileItem != null) {
            String path;
            // The cropped path wins when present. For example, an item with only a local path
            // shows the original, and after cropping it shows the crop.
            if (croppedFileItem.getCroppedImagePath() == null) {
                path = croppedFileItem.getLocalPath();
            } else {
                path = croppedFileItem.getCroppedImagePath();
            }
            // With memory and disk cache both disabled, Glide decodes the file again each time, so
            // a crop saved to the same path is not served stale.
            com.bumptech.glide.Glide.with(this).load(path).asBitmap().dontAnimate().skipMemoryCache(true)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .into(new ImagePreviewBitmapTarget(this, start, path));
            photoView.setOnPhotoTapListener(new ImagePreviewViewTapListener(this));
            // The path is bound into the scale listener, so scale reports name the file that was
            // actually loaded.
            photoView.setOnScaleChangeListener(new ImagePreviewScaleListener(this, path));
        }
        return view;
    }

    @Override
    public void onDetach() {
        // Stops the filter job and clears bindings and the host; each null check allows detach
        // before that part was set up.
        super.onDetach();
        if (disposable != null) {
            disposable.dispose();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (listener != null) {
            listener = null;
        }
    }

    /**
     * Disposes the current job and clears the flag without waiting for the job to finish.
     */
    public void cancelLoading() {
        if (disposable != null) {
            disposable.dispose();
        }
        loading = false;
    }

    public FilterType getFilterType() {
        return filterType;
    }

    public PhotoView getPhotoView() {
        return photoView;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Runs only after a filter type was set, and applies the same cropped-or-original path rule as
     * onCreateView.
     */
    public void refreshImage() {
        if (filterType != null) {
            String path = croppedFileItem.getCroppedImagePath() == null ? croppedFileItem.getLocalPath() : croppedFileItem.getCroppedImagePath();
            com.bumptech.glide.Glide.with(this).load(path).skipMemoryCache(true)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .into(photoView);
        }
    }

    public void setFilterType(FilterType filterType) {
        this.filterType = filterType;
    }

    /**
     * The item is serialised to JSON here and parsed back in onCreate.
     */
    public static ImagePreviewFragment newInstance(CroppedFileItem croppedFileItem) {
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        Bundle arguments = new Bundle();
        Gson gson = new Gson();
        arguments.putString(ARG_CROPPED_FILE_ITEM, gson.toJson(croppedFileItem));
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Any earlier job is disposed first. The single emitted filter type is processed by
     * FilterApplyConsumer on a background thread and observed by ImagePreviewFilterObserver on the
     * main thread.
     */
    public void applyFilter(FilterType filterType) {
        this.filterType = filterType;
        if (disposable != null) {
            disposable.dispose();
        }
        io.reactivex.Observable.just(filterType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .doOnNext(new FilterApplyConsumer(this))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ImagePreviewFilterObserver(this));
    }

    /**
     * Replaces the tap listener installed in onCreateView. Before the view exists the call does
     * nothing.
     */
    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        if (photoView != null) {
            photoView.setOnPhotoTapListener(listener);
        }
    }

    public void setListener(OnImagePreviewListener listener) {
        this.listener = listener;
    }
}
