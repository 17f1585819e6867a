/*
 * NoteSaveSubscriber posts this payload-free event on save success, before NoteRefreshList.
 */
package com.prinotra.alphanote.entity.eventbus;

public class NoteUpdate {
}
