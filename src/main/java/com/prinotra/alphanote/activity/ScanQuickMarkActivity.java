/*
 * Activity that hosts a zxing-android-embedded DecoratedBarcodeView. start launches it through
 * IntentIntegrator. onCreate binds the views, then lets CaptureManager read the scan options from
 * the launching intent and begin decoding. The lifecycle callbacks are passed on to
 * CaptureManager, which owns the camera and delivers the result to the caller's onActivityResult.
 */
package com.prinotra.alphanote.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.LifecycleActivity;

/**
 * Reads a QR code with the camera; the text goes back to the caller the way IntentIntegrator
 * expects it.
 */
public class ScanQuickMarkActivity extends LifecycleActivity {
    @BindView(R.id.quick_mark_barcode_view)
    DecoratedBarcodeView barcodeView;

    private CaptureManager captureManager;

    public static void start(Activity context) {
        // The beep is turned off. initiateScan starts this activity for a result, using
        // IntentIntegrator's request code, so the caller reads the text with
        // IntentIntegrator.parseActivityResult.
        new IntentIntegrator(context).setCaptureActivity(ScanQuickMarkActivity.class).setBeepEnabled(false).initiateScan();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_quick_mark);
        // Binding must come first: CaptureManager needs barcodeView to be non-null.
        ButterKnife.bind(this);
        captureManager = new CaptureManager(this, barcodeView);
        // The intent carries the options IntentIntegrator set; savedInstanceState lets
        // CaptureManager restore its state after a recreate.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing onPause on lets CaptureManager release the camera while the activity is in the
        // background, and onResume starts it again.
        captureManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }

    @OnClick(R.id.quick_mark_back_iv)
    public void onClick(View view) {
        // Finishing without setting a result returns RESULT_CANCELED, which the caller sees as a
        // cancelled scan.
        finish();
    }
}
