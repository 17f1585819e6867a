/*
 * An attachment, a link with display text, that can also pick a file-type icon resource from the
 * link's extension. getIcon gets the extension through FilenameUtils and lowercases it. It then
 * maps the extension to one of the R.mipmap file-type icons and falls back to a default icon for
 * anything unlisted.
 */
package com.prinotra.alphanote.entity;

import com.prinotra.alphanote.R;

import java.io.Serializable;

import org.apache.commons.io.FilenameUtils;

public class SecretMomentAttachment implements Serializable {
    private String link;
    private String text;

    public int getIcon() {
        int icon;
        // link is passed to getExtension as it is; a null link gives null here.
        String lowerCase = FilenameUtils.getExtension(this.link).toLowerCase();
        // Matching is on the lowercased extension, so "Report.PDF" gives "pdf" and the PDF icon.
        // "pages" and "key" share the ppt icon. An unlisted extension, or a link with no extension
        // (an empty string), takes the default branch.
        switch (lowerCase) {
            case "jpg":
            case "jpeg":
            case "png":
                icon = R.mipmap.filetypeimage;
                break;
            case "pdf":
                icon = R.mipmap.filetypepdf;
                break;
            case "ppt":
            case "pptx":
            case "pages":
            case "key":
                icon = R.mipmap.filetypeppt;
                break;
            case "mp3":
                icon = R.mipmap.filetypemusic;
                break;
            case "doc":
            case "docx":
                icon = R.mipmap.filetypedoc;
                break;
            case "zip":
                icon = R.mipmap.filetypezip;
                break;
            case "xls":
            case "xlsx":
            case "csv":
                icon = R.mipmap.filetypeexcel;
                break;
            case "av":
            case "mp4":
                icon = R.mipmap.filetypevideo;
                break;
            default:
                icon = R.mipmap.filetypedefault;
                break;
        }
        return icon;
    }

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
