package com.prinotra.alphanote.entity;

import java.io.Serializable;

/**
 * The request body for recognising some images of a scan folder into one Word file.
 */
public class PartOcrToWord implements Serializable {
}
