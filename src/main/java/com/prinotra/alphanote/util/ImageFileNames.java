/*
 * Hashes the URL's UTF-8 bytes and formats the 16-byte digest as fixed-width hexadecimal text.
 */
package com.prinotra.alphanote.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Names of cached note images: the lowercase hex MD5 of the image URL, so the same URL always maps
 * to the same file.
 */
public class ImageFileNames {

    public static String md5(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the number positive, and %032x pads with zeros. So a digest whose
            // first byte is 0x0a still gives 32 characters rather than 31.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
