/*
 * SaveVoiceSubscriber posts this payload-free event after voice info is saved.
 */
package com.prinotra.alphanote.entity.eventbus;

public class VoiceUpdate {
}
