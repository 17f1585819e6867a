/*
 * RxJava error-mapping function that replaces any throwable with a new list of four false flags,
 * so a failure arrives downstream as an ordinary list value rather than an error.
 */
package com.prinotra.alphanote.activity;

import java.util.ArrayList;
import java.util.List;

class FailureFlagsFunction implements io.reactivex.functions.Function<Throwable, List<Boolean>> {
    final FileUploadSelectRepoTypeActivity activity;

    FailureFlagsFunction(FileUploadSelectRepoTypeActivity _activity) {
        activity = _activity;
    }

    @Override
    public List<Boolean> apply(Throwable throwable) throws Exception {
        List<Boolean> results = new ArrayList<>();
        results.add(false);
        results.add(false);
        results.add(false);
        results.add(false);
        return results;
    }
}
