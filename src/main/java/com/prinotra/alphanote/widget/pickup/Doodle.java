/*
 * Plain holder for a page's strokes, read and written by Gson.
 */
package com.prinotra.alphanote.widget.pickup;

import java.util.List;

/**
 * The marks of one page, as stored in JSON beside the image.
 */
public class Doodle {
    /**
     * Gson maps this by field name, so renaming the field changes the stored JSON.
     */
    private List<PickupStroke> strokes;

    public List<PickupStroke> getStrokes() {
        return strokes;
    }

    public void setStrokes(List<PickupStroke> strokes) {
        this.strokes = strokes;
    }
}
