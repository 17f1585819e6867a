/*
 * Gson type token capturing List<OriImage>, so a JSON array can be read back into a typed list of
 * images.
 */
package com.prinotra.alphanote.activity;

import com.google.gson.reflect.TypeToken;
import com.prinotra.alphanote.entity.OriImage;

import java.util.List;

class ScanImageListTypeToken extends TypeToken<List<OriImage>> {

    final ScanActivity activity;

    ScanImageListTypeToken(ScanActivity context) {
        activity = context;
    }
}
