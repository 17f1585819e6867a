/*
 * Event with a public remaining count, set by its constructor.
 */
package com.prinotra.alphanote.entity.eventbus.webclipper;

public class WebClipperUploading {
    public int remaining;

    public WebClipperUploading(int remaining) {
        this.remaining = remaining;
    }
}
