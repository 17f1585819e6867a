/*
 * Fieldless event type; subscribers can tell it apart only by class.
 */
package com.prinotra.alphanote.entity.eventbus.webclipper;

public class WebClipperCompleted {
}
