/*
 * Starts as a parameter map with the single key orgImagePath mapped to the given path, which is
 * also kept in imagePath.
 */
package com.prinotra.alphanote.service;

import java.util.HashMap;

class OrgImageParams extends HashMap<String, String> {

    final WebClipperService service;
    final String imagePath;

    OrgImageParams(WebClipperService webClipperService, String s) {
        this.service = webClipperService;
        this.imagePath = s;
        put("orgImagePath", s);
    }
}
