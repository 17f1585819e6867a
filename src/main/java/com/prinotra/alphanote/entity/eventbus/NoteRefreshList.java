/*
 * NoteSaveSubscriber posts this payload-free event after a successful note save.
 */
package com.prinotra.alphanote.entity.eventbus;

public class NoteRefreshList {
}
