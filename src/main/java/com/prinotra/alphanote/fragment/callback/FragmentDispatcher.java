/*
 * Declares two int-coded calls: requestResult returns a nullable Bundle whose value callers should
 * use, and deliverResult passes data from a sender fragment.
 */
package com.prinotra.alphanote.fragment.callback;

import android.os.Bundle;
import android.support.annotation.CheckResult;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

public interface FragmentDispatcher {

    @CheckResult
    @Nullable
    Bundle requestResult(int code, @Nullable Bundle extra);
    void deliverResult(Fragment sender, int code, @Nullable Bundle data);
}
