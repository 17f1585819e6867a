/*
 * Zip function that turns four repository queries into four flags telling whether each returned a
 * non-empty list. The first three count when non-null and non-empty; the fourth counts only when
 * its result code equals "1", ignoring case, and its data list is non-empty. The flags are
 * returned in argument order.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.entity.BoxRepo;
import com.prinotra.alphanote.entity.OldAlphaResult;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function4;

class RepoTypeCheckFunction implements Function4<List<BoxRepo>, List<BoxRepo>, List<BoxRepo>, OldAlphaResult<List<BoxRepo>>, List<Boolean>> {

    final FileUploadSelectRepoTypeActivity activity;

    RepoTypeCheckFunction(FileUploadSelectRepoTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public List<Boolean> apply(List<BoxRepo> t1, List<BoxRepo> t2, List<BoxRepo> t3, OldAlphaResult<List<BoxRepo>> t4) throws Exception {
        List<Boolean> booleanList = new ArrayList<>();
        boolean oneSuccess = t1 != null && t1.size() > 0;
        boolean twoSuccess = t2 != null && t2.size() > 0;
        boolean threeSuccess = t3 != null && t3.size() > 0;
        boolean fiveSuccess;
        // t4 and its result code must be non-null, or this throws and the combined stream ends in
        // an error.
        if (t4.getResultCode().equalsIgnoreCase("1")) {
            List<BoxRepo> teamReposList = t4.getData();
            fiveSuccess = teamReposList != null && teamReposList.size() > 0;
        } else {
            fiveSuccess = false;
        }
        booleanList.add(oneSuccess);
        booleanList.add(twoSuccess);
        booleanList.add(threeSuccess);
        booleanList.add(fiveSuccess);
        return booleanList;
    }
}
