/*
 * Receives text-line changes from a graffiti view for one picked image. It stores the lines for
 * that image in the shared selectedImages map and then has the activity rebuild the page model
 * from all the captured maps, lists and the path.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.entity.PickUpModel;
import com.prinotra.alphanote.widget.pickup.GraffitiView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class PickUpGraffitiListener implements GraffitiView.GraffitiListener {

    final PickUpConsumer holder;
    /**
     * Shared map from image index to that image's text lines. Both callbacks write into it before
     * the page model is rebuilt.
     */
    final Map selectedImages;
    final Map textLines;
    final PickUpModel model;
    final List imageList;
    final List textList;
    final String path;

    PickUpGraffitiListener(PickUpConsumer holder, Map selectedImages, Map textLines, PickUpModel model, List imageList, List textList, String path) {
        this.holder = holder;
        this.selectedImages = selectedImages;
        this.textLines = textLines;
        this.model = model;
        this.imageList = imageList;
        this.textList = textList;
        this.path = path;
    }

    @Override
    public void onTextLinesChanged(List<String> texts, int imageIndex, int offset) {
        // A null or empty text list is stored as a one-item list holding "". For example, clearing
        // image 2 stores [""] under key 2, so each touched index keeps a non-empty entry.
        if (texts != null && texts.size() > 0) {
            selectedImages.put(imageIndex, texts);
        } else {
            List<String> commonList = new ArrayList<>();
            commonList.add("");
            selectedImages.put(imageIndex, commonList);
        }
        // The counts passed are the sizes at the time of the callback, not at construction,
        // because the lists are read live.
        holder.activity.collectPageModel(textLines, offset, model, selectedImages, imageList.size(), textList.size(), path, holder.index);
    }

    @Override
    public void onEmptyText(int imageIndex, int offset) {
        List<String> commonList = new ArrayList<>();
        commonList.add("");
        selectedImages.put(imageIndex, commonList);
        holder.activity.collectPageModel(textLines, offset, model, selectedImages, imageList.size(), textList.size(), path, holder.index);
    }
}
