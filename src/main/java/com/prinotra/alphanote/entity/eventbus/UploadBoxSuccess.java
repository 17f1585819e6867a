/*
 * Empty event type with no data; only its class matters.
 */
package com.prinotra.alphanote.entity.eventbus;

public class UploadBoxSuccess {
}
