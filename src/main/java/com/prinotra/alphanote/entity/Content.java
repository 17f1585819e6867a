/*
 * Models one content block tagged with an int type, which is compared against the three static
 * constants for text, image and video. getType can reclassify a text-typed block when it is read,
 * so the stored type may change as a side effect of reading it.
 */
package com.prinotra.alphanote.entity;

import com.prinotra.alphanote.util.StringUtil;

import java.io.Serializable;

public class Content implements Serializable {
    public static int CONTENT_TYPE_TEXT = 1;
    public static int CONTENT_TYPE_IMAGE = 0;
    public static int CONTENT_TYPE_VIDEO = 2;
    private String content;
    private int type;

    private String text;
    private String imgUrl;
    private String videoUrl;
    /**
     * Only a text-typed block copies content into text. For any other type, text, imgUrl and
     * videoUrl stay null.
     */
    public Content(String content, int type) {
        this.content = content;
        this.type = type;
        if (type == CONTENT_TYPE_TEXT) {
            this.text = content;
        }
    }

    public Content(String content, int type, String url, String text, String videoUrl) {
        this.content = content;
        this.text = text;
        this.type = type;
        this.imgUrl = url;
        this.videoUrl = videoUrl;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getText() {
        return text;
    }

    /**
     * Only a TEXT type is reconsidered. A videoUrl that StringUtil.isNotEmpty accepts wins over
     * imgUrl, and the result is written back to the field. For example, type 1 with imgUrl "a.png"
     * and no videoUrl returns 0, and it still returns 0 if imgUrl is later cleared.
     */
    public int getType() {
        if (type == Content.CONTENT_TYPE_TEXT) {
            if (StringUtil.isNotEmpty(this.videoUrl)) {
                this.type = Content.CONTENT_TYPE_VIDEO;
            } else if (StringUtil.isNotEmpty(this.imgUrl)) {
                this.type = Content.CONTENT_TYPE_IMAGE;
            }
        }
        return type;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgUrl(String url) {
        this.imgUrl = url;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
