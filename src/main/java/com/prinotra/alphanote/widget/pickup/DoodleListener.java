/*
 * Callback interface through which GraffitiView passes on its stroke list.
 */
package com.prinotra.alphanote.widget.pickup;

/**
 * Told by a GraffitiView each time its marks change, with the image size they are measured in.
 */
public interface DoodleListener {
    void onDoodleSaved(Doodle doodle, int width, int height);
}
