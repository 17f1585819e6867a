/*
 * Captures the generic type List<CroppedFileItem> for Gson. A plain class literal would lose the
 * element type at runtime.
 */
package com.prinotra.alphanote.activity;

import com.google.gson.reflect.TypeToken;
import com.prinotra.alphanote.entity.CroppedFileItem;

import java.util.List;

class ImagePreviewCroppedFilesTypeToken extends TypeToken<List<CroppedFileItem>> {

	final ImagePreviewActivity activity;

	ImagePreviewCroppedFilesTypeToken(ImagePreviewActivity activity) {

		this.activity = activity;
	}
}
