/*
 * Plain data holder for a post being published: its text content, picture URLs, attached documents
 * and links. Each list is stored exactly as the caller passed it. The two nested static classes
 * describe the list entries. An attachment pairs a link with display text, and a link entry adds a
 * picture URL to the same pair. Nothing is validated or copied, so a getter returns the same list
 * object that was set.
 */
package com.prinotra.alphanote.entity;

import java.util.List;

public class PublishNewsContent {
    private List<PublishDocument> attachmentList;
    private String content;
    private List<PublishLink> linkList;
    private List<String> picUrls;

    public List<PublishDocument> getAttachmentList() {
        return this.attachmentList;
    }

    public String getContent() {
        return this.content;
    }

    public List<PublishLink> getLinkList() {
        return this.linkList;
    }

    public List<String> getPicUrls() {
        return this.picUrls;
    }

    public void setAttachmentList(List<PublishDocument> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLinkList(List<PublishLink> linkList) {
        this.linkList = linkList;
    }

    public void setPicUrls(List<String> picUrls) {
        this.picUrls = picUrls;
    }

    /**
     * Entry type for attachmentList. It is static, so it can be created without an enclosing
     * PublishNewsContent.
     */
    public static class PublishDocument {
        private String link;
        private String text;

        public String getLink() {
            return this.link;
        }

        public String getText() {
            return this.text;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Entry type for linkList. It differs from PublishDocument only by the extra picUrl.
     */
    public static class PublishLink {
        private String link;
        private String picUrl;
        private String text;

        public String getLink() {
            return this.link;
        }

        public String getPicUrl() {
            return this.picUrl;
        }

        public String getText() {
            return this.text;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
