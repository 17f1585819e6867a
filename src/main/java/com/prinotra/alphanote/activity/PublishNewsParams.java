/*
 * A string map created with one entry: the index, written as text, under
 * PublishCommunityNewsActivity.KEY_CURRENT_POSITION, so index 3 is stored as "3".
 */
package com.prinotra.alphanote.activity;

import java.util.HashMap;

class PublishNewsParams extends HashMap<String, String> {

    final PublishCommunityNewsActivity activity;
    final int index;

    PublishNewsParams(PublishCommunityNewsActivity activity, int index) {
        this.activity = activity;
        this.index = index;
        put(PublishCommunityNewsActivity.KEY_CURRENT_POSITION, "" + index);
    }
}
