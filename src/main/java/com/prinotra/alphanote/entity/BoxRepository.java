/*
 * An empty Serializable type with no fields or behaviour.
 */
package com.prinotra.alphanote.entity;

import java.io.Serializable;

public class BoxRepository implements Serializable {
}
