/*
 * Shows a bottom sheet with details of one scanned folder. The header lists creation and
 * modification times, the image count, and a folder size computed on a background thread, and a
 * list shows upload records fetched from a remote API. Everything is built in onCreateDialog in a
 * fixed order: inflate, bind, set content, get the sheet behaviour, set up the adapter, load the
 * folder info, then load the records. loadUpdateRecords needs the adapter to exist and
 * directoryItem to be filled, or it does nothing. onDestroyView unbinds the views and clears the
 * disposables composite.
 */
package com.prinotra.alphanote.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.adapter.ScanFolderUpdateRecordAdapter;
import com.prinotra.alphanote.api.ScanApi;
import com.prinotra.alphanote.db.ScanDirArchive;
import com.prinotra.alphanote.entity.DirectoryItem;
import com.prinotra.alphanote.entity.UpdateRecord;
import com.prinotra.alphanote.util.DateUtil;
import com.prinotra.alphanote.util.FileUtils;
import com.prinotra.alphanote.util.RetrofitFactory;
import com.prinotra.alphanote.util.ScanDirDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * The value stored under this key is a directory path string (see newInstance), not a
     * DirectoryItem object.
     */
    public static final String ARG_DIRECTORY_ITEM = "directoryItem";
    @BindView(R.id.closeFrameLayout)
    FrameLayout closeFrameLayout;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.hintTextView)
    TextView hintTextView;
    @BindView(R.id.modifyRecordRecyclerView)
    RecyclerView modifyRecordRecyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Only available after dialog.setContentView, because the sheet container is the content
     * view's parent.
     */
    BottomSheetBehavior behavior;
    private BottomSheetDialog dialog;
    private View contentView;
    private View headerView;

    private TextView createTimeTextView;
    private TextView modifyTimeTextView;
    private TextView amountTextView;
    TextView fileSizeTextView;

    ScanFolderUpdateRecordAdapter adapter;
    private Unbinder unbinder;

    /**
     * Stays null until loadDirectoryInfo finds an archive. loadUpdateRecords checks this field
     * before making its request.
     */
    DirectoryItem directoryItem;
    private String directoryPath;
    private int amount;

    /**
     * The same list instance is passed to the adapter in setupRecyclerView.
     */
    List<UpdateRecord> records = new ArrayList<>();

    io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public static BottomSheetFragment newInstance(String directoryPath) {
        BottomSheetFragment fragment = new BottomSheetFragment();
        Bundle args = new Bundle();
        // Storing the path in the arguments lets it survive fragment re-creation.
        args.putString(ARG_DIRECTORY_ITEM, directoryPath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, directoryPath stays null, the header stays empty, and no records are
        // requested.
        if (getArguments() != null) {
            directoryPath = getArguments().getString(ARG_DIRECTORY_ITEM);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // BottomSheetDialogFragment creates a BottomSheetDialog, so the cast holds.
        dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        headerView = View.inflate(getContext(), R.layout.layout_scan_folder_detail_header, null);
        contentView = View.inflate(getContext(), R.layout.dialog_scan_folder_detail, null);
        createTimeTextView = (TextView) headerView.findViewById(R.id.createTimeTextView);
        modifyTimeTextView = (TextView) headerView.findViewById(R.id.modifyTimeTextView);
        amountTextView = (TextView) headerView.findViewById(R.id.amountTextView);
        fileSizeTextView = (TextView) headerView.findViewById(R.id.fileSizeTextView);
        // Binding is done against contentView because this fragment builds its UI in the dialog,
        // not in onCreateView.
        unbinder = ButterKnife.bind(this, contentView);
        dialog.setContentView(contentView);
        // This must follow setContentView, which gives contentView its parent.
        behavior = BottomSheetBehavior.from((View) contentView.getParent());
        // Posting defers the runnable until contentView is attached to the dialog window.
        contentView.post(new ShowBottomSheetRunnable(this));
        setupRecyclerView();
        loadDirectoryInfo();
        loadUpdateRecords();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (disposables != null) {
            disposables.clear();
        }
    }

    @OnClick(R.id.closeFrameLayout)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.closeFrameLayout:
                // cancel() runs any cancel listener before dismissing, unlike dismiss().
                dialog.cancel();
                break;
        }
    }

    private void setupRecyclerView() {
        modifyRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ScanFolderUpdateRecordAdapter(R.layout.adapter_item_scan_folder_update_record, records);
        modifyRecordRecyclerView.setAdapter(adapter);
        // Adding the info view as an adapter header makes it scroll together with the records.
        adapter.addHeaderView(headerView);
        adapter.notifyDataSetChanged();
    }

    private void loadDirectoryInfo() {
        if (directoryPath == null) {
            return;
        }
        // The directory path is used as the archive's directory id.
        ScanDirArchive archive = ScanDirDao.findArchiveByDirId(directoryPath);
        if (archive == null) {
            return;
        }
        directoryItem = new DirectoryItem();
        directoryItem.setCreateTime(archive.getCreateTime());
        directoryItem.setGmtModified(archive.getGmtModified());
        directoryItem.setPath(archive.getPath());
        amount = ScanDirDao.countImagesByDirId(directoryPath);
        // The stored times are passed to Date(long), so they are read as epoch milliseconds.
        createTimeTextView.setText(DateUtil.formatDate(new Date(directoryItem.getCreateTime()), DateUtil.DEFAULT_FORMAT));
        modifyTimeTextView.setText(DateUtil.formatDate(new Date(directoryItem.getGmtModified()), DateUtil.DEFAULT_FORMAT));
        amountTextView.setText(String.valueOf(amount));
        loadFolderSize();
    }

    private void loadFolderSize() {
        // Observable.just evaluates its argument immediately, so ensureUserPicturePath runs on the
        // calling thread. Only the mapping step runs on the io scheduler, and the result is
        // delivered on the main thread.
        io.reactivex.Observable.just(FileUtils.ensureUserPicturePath(directoryItem.getPath()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new DirectoryPathMapper(this))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DirectoryLoadSubscriber(this));
    }

    private void loadUpdateRecords() {
        if (directoryItem == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        // The request runs on the single scheduler and its results are delivered on the main
        // thread for the adapter.
        RetrofitFactory.buildQuaternaryRetrofit()
                .create(ScanApi.class)
                .getUploadRecords(directoryPath)
                .subscribeOn(io.reactivex.schedulers.Schedulers.single())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new UploadRecordObserver(this));
    }
}
