/*
 * NoteSaveSubscriber posts this payload-free event when creating a note fails.
 */
package com.prinotra.alphanote.entity.eventbus;

public class NoteSaveError {
}
