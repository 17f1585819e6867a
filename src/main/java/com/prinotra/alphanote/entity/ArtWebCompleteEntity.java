/*
 * Declares an empty class that carries no fields, state or behaviour.
 */
package com.prinotra.alphanote.entity;

public class ArtWebCompleteEntity {
}
