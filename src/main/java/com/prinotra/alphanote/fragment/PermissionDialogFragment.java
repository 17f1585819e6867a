/*
 * Bottom-sheet fragment that shows which permission groups the app holds, plus static helpers that
 * check and request permissions through EasyPermissions. Every request uses the one REQUEST_CODE.
 * Results reaching this fragment are passed to EasyPermissions, which calls back
 * onPermissionsGranted or onPermissionsDenied, and a permanent denial opens the app settings
 * dialog. The state icons are refreshed on each resume, so they follow changes made in the system
 * prompt or in settings. Two more static helpers turn a raw request result into an alert dialog,
 * keeping at most one of each kind open through static fields.
 */
package com.prinotra.alphanote.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.util.DensityUtil;
import com.prinotra.alphanote.util.ToastUtil;
import com.prinotra.alphanote.widget.BaseAlertDialog;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class PermissionDialogFragment extends BottomSheetDialogFragment implements EasyPermissions.PermissionCallbacks {

    /**
     * Shared by every request here, so results cannot be told apart by code; requestPerm's
     * annotation refers to the same value.
     */
    private final static int REQUEST_CODE = 256;


    /**
     * Each has* check is true only when every listed permission is granted; below Android 6.0
     * EasyPermissions reports them granted without a runtime check.
     */
    public static boolean hasCameraPermission(Context context) {
        return EasyPermissions.hasPermissions(context, Manifest.permission.CAMERA);
    }

    public static boolean hasStoragePermission(Context context) {
        return EasyPermissions.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean hasNetworkPermission(Context context) {
        return EasyPermissions.hasPermissions(context, Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE);
    }

    public static boolean hasPhoneStatePermission(Context context) {
        return EasyPermissions.hasPermissions(context, Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean hasRecordAudioPermission(Context context) {
        return EasyPermissions.hasPermissions(context, Manifest.permission.RECORD_AUDIO);
    }

    public static void requestCameraPerm(Context context) {
        // Each request* helper casts context to Activity, so any other context throws
        // ClassCastException. The rationale text comes from the application context, and the
        // result is delivered to that activity.
        EasyPermissions.requestPermissions((Activity) context,
                AlphaNoteApplication.appContext.getString(R.string.explain_setting_camera_perm),
                REQUEST_CODE, Manifest.permission.CAMERA);
    }

    public static void requestNetworkPerm(Context context) {
        EasyPermissions.requestPermissions((Activity) context,
                AlphaNoteApplication.appContext.getString(R.string.explain_setting_network_perm),
                REQUEST_CODE, Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE);
    }


    public static void requestStoragePerm(Context context) {
        EasyPermissions.requestPermissions((Activity) context,
                AlphaNoteApplication.appContext.getString(R.string.explain_setting_photo_perm),
                REQUEST_CODE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void requestPhoneStatePerm(Context context) {
        EasyPermissions.requestPermissions((Activity) context,
                AlphaNoteApplication.appContext.getString(R.string.explain_setting_state_perm),
                REQUEST_CODE, Manifest.permission.READ_PHONE_STATE);
    }

    public static void requestRecordAudioPerm(Context context) {
        EasyPermissions.requestPermissions((Activity) context,
                AlphaNoteApplication.appContext.getString(R.string.explain_setting_record_audio_perm),
                REQUEST_CODE, Manifest.permission.RECORD_AUDIO);
    }

    @AfterPermissionGranted(REQUEST_CODE)
    public static void requestPerm(Context context) {
        String[] perms = {
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.INTERNET,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO, Manifest.permission.REQUEST_INSTALL_PACKAGES
        };
        // The full set is checked against the application context. A toast confirms when all are
        // held; otherwise they are all requested at once with one rationale.
        if (EasyPermissions.hasPermissions(AlphaNoteApplication.appContext, perms)) {
            ToastUtil.showToastRes(AlphaNoteApplication.appContext, R.string.label_permission_ok, 0);
        } else {
            EasyPermissions.requestPermissions((Activity) context,
                    AlphaNoteApplication.appContext.getString(R.string.explain_setting_app_perm),
                    REQUEST_CODE, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only requests made through this fragment arrive here; EasyPermissions sorts them into
        // granted and denied lists and calls this fragment back.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is kept in a field and built as a PermissionSheetDialog, which sizes its
        // window on creation.
        sheetDialog = new PermissionSheetDialog(getContext());
        return sheetDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View inflate = inflater.inflate(R.layout.fragment_permission, container, false);
        final Button btnConfirmPerm = (Button) inflate.findViewById(R.id.btn_permission_fragment_submit);
        // The submit button's click handling lives in PermissionDialogClickListener, which is
        // given this fragment.
        btnConfirmPerm.setOnClickListener(new PermissionDialogClickListener(this));
        return inflate;
    }

    private void refreshPermissionStates(View permView) {
        // Before onCreateView has run, or after the view is gone, there is nothing to refresh.
        if (permView == null) {
            return;
        }
        final Context context = getContext();
        // Each icon is visible when its whole group is granted and gone otherwise, for the
        // network, storage, camera and audio groups.
        permView.findViewById(R.id.iv_permission_fragment_network_state).setVisibility(
                hasNetworkPermission(context) ? View.VISIBLE : View.GONE
        );
        permView.findViewById(R.id.iv_permission_fragment_read_sdcard_state).setVisibility(
                hasStoragePermission(context) ? View.VISIBLE : View.GONE
        );
        permView.findViewById(R.id.iv_permission_fragment_camera_state).setVisibility(
                hasCameraPermission(context) ? View.VISIBLE : View.GONE
        );
        permView.findViewById(R.id.iv_permission_fragment_record_audio_state).setVisibility(
                hasRecordAudioPermission(context) ? View.VISIBLE : View.GONE
        );
    }


    private PermissionSheetDialog sheetDialog;

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs again after the system permission prompt closes and after returning from
        // the settings screen, so the icons pick up changes made there.
        refreshPermissionStates(getView());
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }


    private static void show2(FragmentManager fm) {
        PermissionDialogFragment permissionDialogFragment = new PermissionDialogFragment();
        permissionDialogFragment.show(fm, PermissionDialogFragment.class.getName());
    }

    public static boolean checkAllPermissions(Context context, FragmentManager fm) {
        // Only four groups count here, and && stops at the first missing one. The return value is
        // the state before any request, since the user answers later; on false, requestPerm asks
        // for the full set.
        boolean res = hasNetworkPermission(context)
                && hasStoragePermission(context)
                && hasCameraPermission(context)
                && hasRecordAudioPermission(context);

        if (!res) {
            requestPerm(context);
        }
        return res;
    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A permission denied with "never ask again" cannot be requested again, so the user is
        // sent to the app's system settings page instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    static BaseAlertDialog settingsDialog;

    public static void showSettingsDialog(@NonNull String[] permissions, @NonNull int[] grantResults, Activity activity, int requestCode) {
        // Results are walked in order, and the walk ends at the first permission not granted, so
        // later entries are never looked at; when all are granted nothing happens.
        for (int i = 0; i < permissions.length; i++) {
            String perm = permissions[i];
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // Should we show an explanation?
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                    // Only deny this permission forever (and do not ask again)
                    if (settingsDialog != null) {
                        // Any earlier dialog is closed first, so only one settings dialog is open
                        // at a time through this static field.
                        settingsDialog.dismiss();
                    }
                    settingsDialog = new BaseAlertDialog(activity);
                    settingsDialog.show();
                    // requestCode is passed to setMessageRes, so callers supply a string resource
                    // id for the message here.
                    settingsDialog.setTitleRes(R.string.title_setting_perm)
                            .setTitleGravity(1)
                            .setMessageRes(requestCode)
                            .setMessageGravity(1)
                            .setPositiveButtonRes(R.string.dialog_confirm, new DismissClickListener());
                }
                // The method returns at the first denied entry whether or not a dialog was shown.
                return;
            }
        }

    }

    static BaseAlertDialog permissionDialog;

    /**
     * Same scan as showSettingsDialog: only the first denied permission is considered, and a
     * dialog appears only when no rationale should be shown for it.
     */
    public static void showRationaleDialog(@NonNull String[] permissions, @NonNull int[] grantResults, Activity activity, int requestCode) {
        for (int i = 0; i < permissions.length; i++) {
            String perm = permissions[i];
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // Should we show an explanation?
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                    if (permissionDialog != null) {
                        permissionDialog.dismiss();
                    }
                    permissionDialog = new BaseAlertDialog(activity);
                    permissionDialog.show();
                    final BaseAlertDialog baseAlertDialog = permissionDialog.setMessageRes(requestCode);
                    baseAlertDialog
                            .setMessageGravity(1)
                            .setPositiveButtonRes(R.string.dialog_confirm, new ConfirmPermissionClickListener(activity))
                            .setNegativeButtonRes(R.string.dialog_cancel, null);
                }
                return;
            }
        }
    }

    /**
     * Bottom sheet whose window fills the width and the screen height less the status bar.
     */
    public static class PermissionSheetDialog extends BottomSheetDialog {


        public PermissionSheetDialog(@NonNull Context context) {
            super(context);
        }

        public PermissionSheetDialog(@NonNull Context context, @StyleRes int theme) {
            super(context, theme);
        }

        protected PermissionSheetDialog(@NonNull Context context, boolean cancelable, OnCancelListener cancelListener) {
            super(context, cancelable, cancelListener);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Window win = getWindow();
            // Without a window there is nothing to size, and the default layout is kept.
            if (win == null) {
                return;
            }

            // For example, a screen height of 1920 and a status bar of 72 give 1848; a result of
            // zero or less falls back to MATCH_PARENT.
            int height = DensityUtil.getScreenHeight(getOwnerActivity()) - DensityUtil.getStatusBarHeight(getOwnerActivity());
            win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
