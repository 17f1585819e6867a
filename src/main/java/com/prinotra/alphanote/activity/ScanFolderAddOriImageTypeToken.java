/*
 * Gives Gson the full generic type List<OriImage>, which a class literal cannot express.
 */
package com.prinotra.alphanote.activity;

import com.google.gson.reflect.TypeToken;
import com.prinotra.alphanote.entity.OriImage;

import java.util.List;

class ScanFolderAddOriImageTypeToken extends TypeToken<List<OriImage>> {

	final ScanFolderAddActivity activity;

	ScanFolderAddOriImageTypeToken(ScanFolderAddActivity activity) {

		this.activity = activity;
	}
}
