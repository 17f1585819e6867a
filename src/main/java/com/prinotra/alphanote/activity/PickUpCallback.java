/*
 * Receives a GraffitiView's text results and feeds them into the pick-up activity's page
 * collection. Each result, whether it has lines or none, is put into the texts map under its image
 * index. collectPageModel is then called with the model map, group index, model, texts, the
 * activity's file count, the directory path and the save consumer's index. Both maps come from the
 * constructor and are filled in place, so each callback sees entries left by earlier ones.
 */
package com.prinotra.alphanote.activity;

import com.prinotra.alphanote.entity.PickUpModel;
import com.prinotra.alphanote.widget.pickup.GraffitiView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class PickUpCallback implements GraffitiView.GraffitiListener {
    final Map modelMap;
    final PickUpModel pickUpModel;
    final PickUpSaveConsumer saveConsumer;
    /**
     * Raw map keyed by Integer image index, holding a List of text lines per image.
     */
    final Map texts;

    PickUpCallback(PickUpSaveConsumer pickUpSaveConsumer, Map texts, Map modelMap, PickUpModel pickUpModel) {
        this.saveConsumer = pickUpSaveConsumer;
        this.texts = texts;
        this.modelMap = modelMap;
        this.pickUpModel = pickUpModel;
    }

    @Override
    public void onTextLinesChanged(List<String> textLines, int imageIndex, int groupIndex) {
        PickUpActivity pickUpActivity;
        // No paths is stored as a one-element list holding an empty string, so each page index
        // still gets an entry, matching onEmptyText.
        if (textLines == null || textLines.size() <= 0) {
            List emptyTextLines = new ArrayList();
            emptyTextLines.add("");
            this.texts.put(Integer.valueOf(imageIndex), emptyTextLines);
            pickUpActivity = this.saveConsumer.activity;
            // This call matches the non-empty path below, so an empty page is still counted in the
            // collection.
            pickUpActivity.collectPageModel(this.modelMap, groupIndex, this.pickUpModel, this.texts, pickUpActivity.fileItems.size(), 1, this.saveConsumer.activity.directoryItem.getPath(), this.saveConsumer.index);
            return;
        }
        this.texts.put(Integer.valueOf(imageIndex), textLines);
        pickUpActivity = this.saveConsumer.activity;
        pickUpActivity.collectPageModel(this.modelMap, groupIndex, this.pickUpModel, this.texts, pickUpActivity.fileItems.size(), 1, this.saveConsumer.activity.directoryItem.getPath(), this.saveConsumer.index);
    }

    @Override
    public void onEmptyText(int imageIndex, int groupIndex) {
        List emptyTextLines = new ArrayList();
        emptyTextLines.add("");
        this.texts.put(Integer.valueOf(imageIndex), emptyTextLines);
        PickUpActivity pickUpActivity = this.saveConsumer.activity;
        // Writes the same entry and makes the same call as an empty list in onTextLinesChanged, so
        // both paths leave identical state.
        pickUpActivity.collectPageModel(this.modelMap, groupIndex, this.pickUpModel, this.texts, pickUpActivity.fileItems.size(), 1, this.saveConsumer.activity.directoryItem.getPath(), this.saveConsumer.index);
    }
}
