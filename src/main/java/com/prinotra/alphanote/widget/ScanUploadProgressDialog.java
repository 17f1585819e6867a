package com.prinotra.alphanote.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.util.NetSpeedMonitor;
import com.prinotra.alphanote.util.StringUtil;

/**
 * Non-cancelable dialog for an upload of scans: a message, the share done in percent with its
 * bar, and the upload speed sampled every second while the dialog is shown.
 */
public class ScanUploadProgressDialog extends android.app.Dialog {
    private String message;
    private TextView tipTextView;
    private TextView progressTextView;
    private ProgressBar progressBar;
    TextView speedTextView;
    private NetSpeedMonitor netSpeedMonitor;

    public ScanUploadProgressDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_scan_upload_progress);
        // Neither the back button nor an outside tap can close it; it has to be dismissed from
        // code.
        setCancelable(false);
        tipTextView = findViewById(R.id.tipTextView);
        progressTextView = findViewById(R.id.upload_progress_tv);
        progressBar = findViewById(R.id.upload_progress_bar);
        speedTextView = findViewById(R.id.upload_speed_tv);
        // A message set before onCreate was only stored, and it is applied here.
        if (!StringUtil.isEmpty(message)) {
            tipTextView.setText(message);
        }
        netSpeedMonitor = new NetSpeedMonitor(getContext(), new UploadSpeedHandler(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        netSpeedMonitor.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        netSpeedMonitor.stop();
    }

    public void setMessage(String message) {
        this.message = message;
        // Before onCreate only the field is set, and onCreate shows it later.
        if (tipTextView != null) {
            tipTextView.setText(message);
        }
    }

    public void setProgressText(int progress) {
        // Before onCreate this does nothing and the value is lost; 42 shows as "42%".
        if (progressTextView != null) {
            progressTextView.setText(progress + "%");
        }
    }

    public void setUploadProgress(int progress) {
        // Also ignored before onCreate.
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }
}
