/*
 * Shows one file's image in a zoomable PhotoView and forwards taps, scale changes and long presses
 * to a host OnImageListener. The FileItem travels as JSON in the arguments and onCreate rebuilds
 * it. onCreateView loads its local path through Glide with both caches off, so each load reads the
 * file again. applyFilter filters on the computation scheduler and delivers on the main thread.
 * The shared disposable field lets a new filter, cancelLoading or onDetach stop a run that is
 * still going.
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

import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.entity.CroppedFileItem;
import com.prinotra.alphanote.entity.FileItem;
import com.prinotra.alphanote.entity.FilterType;

public class ImageFragment extends Fragment {
    @BindView(R.id.photoView)
    PhotoView photoView;
    private Unbinder unbinder;
    private static final String ARG_FILE_ITEM = "fileItem";
    /**
     * Taken from the host in onAttach, can be replaced through setListener, and is cleared in
     * onDetach.
     */
    OnImageListener listener;
    Bitmap bitmap;
    /**
     * Reported by isLoading; cancelLoading resets it to false.
     */
    boolean loading;
    FileItem fileItem;
    private FilterType filterType;
    /**
     * Subscription of the running filter job; it is disposed before the next job starts and on
     * detach.
     */
    io.reactivex.disposables.Disposable disposable;

    public interface OnImageListener {
        void onImageTapped(String path);

        void onImageScaled(String path, float matrixScale);

        void onPhotoScaled(ImageView photoView, float scale, float initScale);

        void onLoadingChanged(boolean isLoading);

        boolean onLongClick(View v);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that lacks the interface makes attach throw a RuntimeException, so this fragment
        // only works inside activities that implement it.
        if (context instanceof OnImageListener) {
            listener = (OnImageListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String fileItemString = getArguments().getString(ARG_FILE_ITEM);
        if (fileItemString != null) {
            // Parsed as a CroppedFileItem, which can be assigned to the FileItem field. A missing
            // argument string leaves fileItem null.
            fileItem = new Gson().fromJson(fileItemString, CroppedFileItem.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Start time handed to the load target together with the path.
        long start = System.currentTimeMillis();
        final int layoutResourceId = R.layout.fragment_photoview;

        View view = inflater.inflate(layoutResourceId, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Without an item the view stays empty and no gesture listeners are attached.
        if (fileItem != null) {
            String path;
            path = fileItem.getLocalPath();
            // skipMemoryCache plus DiskCacheStrategy.NONE force a fresh decode from the file, so
            // changes written to that path appear on the next load.
            com.bumptech.glide.Glide.with(this).load(path).asBitmap().dontAnimate().skipMemoryCache(true)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .into(new ImageLoadTarget(this, start, path));
            photoView.setOnPhotoTapListener(new PhotoViewTapForwarder(this));
            photoView.setOnScaleChangeListener(new ImageMatrixListener(this, path));
            photoView.setOnLongClickListener(new ImageLongClickForwarder(this));
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleanup runs at detach. The null checks cover a detach before any filter ran or before
        // the view was bound.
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
     * Disposes the running filter, if any, and clears the flag right away.
     */
    public void cancelLoading() {
        if (disposable != null) {
            disposable.dispose();
        }
        loading = false;
    }
    public FileItem getFileItem() {
        return fileItem;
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
     * Does nothing until a filter type has been set. It then reloads the local path straight into
     * the view with caching off.
     */
    public void refreshImage() {
        if (filterType != null) {
            String path;
            path = fileItem.getLocalPath();
            com.bumptech.glide.Glide.with(this).load(path).skipMemoryCache(true)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .into(photoView);
        }
    }

    /**
     * Setting a new item does not reload the image; refreshImage picks it up only when a filter
     * type is set.
     */
    public void setFileItem(FileItem fileItem) {
        this.fileItem = fileItem;
    }

    public void setFilterType(FilterType filterType) {
        this.filterType = filterType;
    }

    /**
     * The item is serialised with Gson here and read back in onCreate.
     */
    public static ImageFragment newInstance(FileItem fileItem) {
        ImageFragment fragment = new ImageFragment();
        Bundle arguments = new Bundle();
        Gson gson = new Gson();
        arguments.putString(ARG_FILE_ITEM, gson.toJson(fileItem));
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The previous run is disposed first so two filter jobs never overlap. Observable.just emits
     * the single filter type, ImageFilterConsumer handles it off the main thread, and
     * ImageFilterObserver receives it on the main thread.
     */
    public void applyFilter(FilterType filterType) {
        this.filterType = filterType;
        if (disposable != null) {
            disposable.dispose();
        }
        io.reactivex.Observable.just(filterType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .doOnNext(new ImageFilterConsumer(this))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ImageFilterObserver(this));
    }

    public void setListener(OnImageListener listener) {
        this.listener = listener;
    }
}
