/*
 * Models a voice record with string ids, times, a URL, a digest and a list of ContentBean
 * segments, and lets it travel through an Android Parcel via CREATOR. Static helpers turn a
 * duration in milliseconds into clock-style text. Each helper divides by 3,600,000 for hours and
 * subtracts that, then by 60,000 for minutes and subtracts again, then by 1,000 for seconds. The
 * helpers differ only in separators and in whether a zero hour part is shown.
 */
package com.prinotra.alphanote.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VoiceInfo  implements Parcelable {

    private String crtTime;
    private String id;
    private String title;
    private String updTime;
    private String voiceUrl;
    private String digest;

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public String getCrtTime() {
        return crtTime;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpdTime() {
        return updTime;
    }

    public void setUpdTime(String updTime) {
        this.updTime = updTime;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    /**
     * One segment of the voice content: text, a cell height, a date string and a marked flag. It
     * is Serializable so that Parcel.writeList can write it inside a VoiceInfo.
     */
    public static class ContentBean implements Serializable {
        private String text;
        private int cellHeight;
        private String dateStr;
        /**
         * 是否被标记过
         */
        private boolean isMarked;

        public int getCellHeight() {
            return cellHeight;
        }

        public void setCellHeight(int cellHeight) {
            this.cellHeight = cellHeight;
        }

        public String getDateStr() {
            return dateStr;
        }

        public void setDateStr(String dateStr) {
            this.dateStr = dateStr;
        }

        public boolean isMarked() {
            return isMarked;
        }

        public void setMarked(boolean marked) {
            isMarked = marked;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.crtTime);
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.updTime);
        dest.writeString(this.voiceUrl);
        dest.writeString(this.digest);
        dest.writeList(this.content);
    }

    public VoiceInfo() {
    }

    protected VoiceInfo(Parcel in) {
        this.crtTime = in.readString();
        this.id = in.readString();
        this.title = in.readString();
        this.updTime = in.readString();
        this.voiceUrl = in.readString();
        this.digest = in.readString();
        // readList fills an existing list, so a fresh ArrayList is created first; ContentBean's
        // class loader is passed so the serialized segments can be resolved.
        this.content = new ArrayList<ContentBean>();
        in.readList(this.content, ContentBean.class.getClassLoader());
    }

    public static final Creator<VoiceInfo> CREATOR = new Creator<VoiceInfo>() {
        @Override
        public VoiceInfo createFromParcel(Parcel source) {
            return new VoiceInfo(source);
        }

        @Override
        public VoiceInfo[] newArray(int size) {
            return new VoiceInfo[size];
        }
    };

    /**
     * Always shows three colon-separated parts. For example, 3,725,000 ms gives hours 1 as "01:",
     * a remainder of 125,000 ms gives minutes 2 as "02:", and 5,000 ms gives seconds "05", for
     * "01:02:05". The int casts drop fractions, so a leftover of 5,999 ms still shows "05".
     */
    public static String fromatAudioTime(float aFloat) {
        int i = 0;
        float time = aFloat;//持续时间

        StringBuffer sb = new StringBuffer();
        i = (int) (time / 1000 / 3600);
        if (i > 10) {
            sb.append(String.valueOf(i) + ":");
        } else {
            sb.append("0" + String.valueOf(i) + ":");

        }
        time = time - (i * 1000 * 3600);

        i = (int) ((time / 60) / 1000);
        if (i >= 10) {
            sb.append(String.valueOf(i) + ":");
        } else {
            sb.append("0" + String.valueOf(i) + ":");
        }

        time = time - (i * 60 * 1000);

        i = (int) (time / 1000);

        if (i >= 10) {
            sb.append(String.valueOf(i));
        } else {
            sb.append("0" + String.valueOf(i));
        }
        String value = sb.toString();
        return value;
    }

    /**
     * Leaves out the hour part when it is zero and ends each part with a unit suffix instead of a
     * colon. For example, 125,000 ms skips hours and gives minutes 2 as "02分" and seconds 5 as
     * "05秒", for "02分05秒".
     */
    public static String fromatMarkTime(float scPosition) {
        int i = 0;
        float time = scPosition;//持续时间
        StringBuffer sb = new StringBuffer();
        i = (int) (time / 1000 / 3600);
        if (i != 0) {
            if (i > 10) {
                sb.append(String.valueOf(i) + "小时");
            } else {
                sb.append("0" + String.valueOf(i) + "小时");
            }
        }
        time = time - (i * 1000 * 3600);

        i = (int) ((time / 60) / 1000);
        if (i >= 10) {
            sb.append(String.valueOf(i) + "分");
        } else {
            sb.append("0" + String.valueOf(i) + "分");
        }

        time = time - (i * 60 * 1000);

        i = (int) (time / 1000);

        if (i >= 10) {
            sb.append(String.valueOf(i) + "秒");
        } else {
            sb.append("0" + String.valueOf(i) + "秒");
        }
        String value = sb.toString();
        return value;
    }

    /**
     * Works like fromatMarkTime, leaving out a zero hour part, but follows every part, seconds
     * included, with a colon rather than a unit suffix.
     */
    public static String fromatNoteAudioTime(float time) {
        int i = 0;
        StringBuffer sb = new StringBuffer();
        i = (int) (time / 1000 / 3600);
        if (i != 0) {
            if (i > 10) {
                sb.append(String.valueOf(i) + ":");
            } else {
                sb.append("0" + String.valueOf(i) + ":");
            }
        }
        time = time - (i * 1000 * 3600);

        i = (int) ((time / 60) / 1000);
        if (i >= 10) {
            sb.append(String.valueOf(i) + ":");
        } else {
            sb.append("0" + String.valueOf(i) + ":");
        }

        time = time - (i * 60 * 1000);

        i = (int) (time / 1000);

        if (i >= 10) {
            sb.append(String.valueOf(i) + ":");
        } else {
            sb.append("0" + String.valueOf(i) + ":");
        }
        String value = sb.toString();
        return value;
    }
}
