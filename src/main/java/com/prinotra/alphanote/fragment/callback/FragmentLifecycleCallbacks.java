/*
 * Declares code-tagged callbacks for a sender fragment's activity result, its start and its stop,
 * plus two boolean checks that each take a fragment.
 */
package com.prinotra.alphanote.fragment.callback;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public interface FragmentLifecycleCallbacks {
    void onActivityResult(Fragment sender, int code, int resultCode, Bundle data);
    void onFragmentStarted(Fragment sender, int code, Bundle extra);
    boolean isFragmentBlocked(Fragment fragment);
    void onFragmentStopped(Fragment sender, int code, Bundle extra);
    boolean isFragmentDetached(Fragment fragment);
}
