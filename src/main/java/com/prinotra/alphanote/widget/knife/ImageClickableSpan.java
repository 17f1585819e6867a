/*
 * A clickable span tied to an image path. Tapping it only shows a message that contains that path.
 */
package com.prinotra.alphanote.widget.knife;

import android.text.style.ClickableSpan;
import android.view.View;

import com.prinotra.alphanote.util.MessageUtil;

class ImageClickableSpan extends ClickableSpan {

    final KnifeText text;
    final String imagePath;

    ImageClickableSpan(KnifeText text, String imagePath) {
        this.text = text;
        this.imagePath = imagePath;
    }


    @Override
    public void onClick(View v) {
        MessageUtil.showMessage("Image Clicked " + imagePath);
    }
}
