package pub.devrel.easypermissions;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

/**
 * Stand-in for easypermissions 1.x, which no registry serves for the support library: asks
 * whether to open the app's settings screen, where denied permissions can be granted.
 */
public class AppSettingsDialog {
    private final Fragment mFragment;

    private AppSettingsDialog(Fragment fragment) {
        mFragment = fragment;
    }

    public void show() {
        // easypermissions opens settings for a result that reaches onActivityResult on return;
        // this stub starts it plainly, so none comes back.
        new AlertDialog.Builder(mFragment.getActivity())
                .setTitle("Permissions Required")
                .setMessage("This app may not work correctly without the requested permissions. Open the app settings screen to modify app permissions.")
                .setPositiveButton(android.R.string.ok, (d, w) -> mFragment.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", mFragment.getActivity().getPackageName(), null))))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static class Builder {
        private final Fragment mFragment;

        public Builder(Fragment fragment) {
            mFragment = fragment;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(mFragment);
        }
    }
}
