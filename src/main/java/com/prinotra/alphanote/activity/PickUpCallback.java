package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.entity.PickUpModel;
import com.prinotra.alphanote.widget.pickup.GraffitiView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Gathers recognized text per page and hands each page to collectPageModel.
 */
class PickUpCallback implements GraffitiView.GraffitiListener {
    final Map modelMap;
    final PickUpModel pickUpModel;
    final PickUpSaveConsumer saveConsumer;
    final Map texts;

    PickUpCallback(PickUpSaveConsumer pickUpSaveConsumer, Map map, Map map2, PickUpModel pickUpModel) {
        this.saveConsumer = pickUpSaveConsumer;
        this.texts = map;
        this.modelMap = map2;
        this.pickUpModel = pickUpModel;
    }

    @Override
    public void onTextLinesChanged(List<String> list, int i, int i2) {
        PickUpActivity pickUpActivity;
        // No paths is stored as a one-element list holding an empty string, so each page index
        // still gets an entry, matching onEmptyText.
        if (list == null || list.size() <= 0) {
            List arrayList = new ArrayList();
            arrayList.add("");
            this.texts.put(Integer.valueOf(i), arrayList);
            pickUpActivity = this.saveConsumer.activity;
            // Total is the activity's current file count, with 1 and the directory path passed
            // through unchanged.
            pickUpActivity.collectPageModel(this.modelMap, i2, this.pickUpModel, this.texts, pickUpActivity.fileItems.size(), 1, this.saveConsumer.activity.directoryItem.getPath(), this.saveConsumer.index);
            return;
        }
        this.texts.put(Integer.valueOf(i), list);
        pickUpActivity = this.saveConsumer.activity;
        pickUpActivity.collectPageModel(this.modelMap, i2, this.pickUpModel, this.texts, pickUpActivity.fileItems.size(), 1, this.saveConsumer.activity.directoryItem.getPath(), this.saveConsumer.index);
    }

    @Override
    public void onEmptyText(int i, int i2) {
        List arrayList = new ArrayList();
        arrayList.add("");
        this.texts.put(Integer.valueOf(i), arrayList);
        PickUpActivity pickUpActivity = this.saveConsumer.activity;
        pickUpActivity.collectPageModel(this.modelMap, i2, this.pickUpModel, this.texts, pickUpActivity.fileItems.size(), 1, this.saveConsumer.activity.directoryItem.getPath(), this.saveConsumer.index);
    }
}
