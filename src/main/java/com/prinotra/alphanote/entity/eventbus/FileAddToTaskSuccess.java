/*
 * Empty event type with no fields, so subscribers can react only to its class.
 */
package com.prinotra.alphanote.entity.eventbus;

public class FileAddToTaskSuccess {
}
