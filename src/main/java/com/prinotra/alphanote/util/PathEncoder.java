/*
 * Percent-encodes the path as UTF-8. URLEncoder writes spaces as '+', so they are rewritten to
 * %20. A literal '+' has already become %2B and is left alone.
 */
package com.prinotra.alphanote.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Escapes a Box path for a query value sent with encoded = true: slashes too, spaces as %20.
 */
public class PathEncoder {

    public static String encode(String path) {
        try {
            return URLEncoder.encode(path, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return path;
        }
    }
}
