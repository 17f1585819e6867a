/*
 * Declares onResult, which receives the sending fragment, an int code and a data Bundle.
 */
package com.prinotra.alphanote.fragment.callback;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public interface FragmentResultCallback {
    void onResult(Fragment sender, int code, Bundle data);
}
