/*
 * Groups Video objects under a folder name and carries a selection flag that starts false. The
 * list starts null when the one-argument constructor is used and is created on the first accepted
 * addVideo, so getVideos returns null for such a folder until a video is added. The two-argument
 * constructor and setImages instead install the caller's own list object.
 */
package com.prinotra.alphanote.entity;

import com.prinotra.alphanote.util.StringUtil;

import java.util.ArrayList;

/**
 *
 * 功能：每一个文件夹的实体类
 */

public class VideoFolder {

    private String name;
    private ArrayList<Video> videos;
    private boolean isSelected = false;

    public VideoFolder(String name) {
        this.name = name;
    }

    public void addVideo(Video video) {
        // A null video, or one whose path does not pass StringUtil.isNotEmpty, is ignored without
        // error and creates no list.
        if (video == null || !StringUtil.isNotEmpty(video.getPath()))
            return;
        if (videos == null)
            videos = new ArrayList<>();
        videos.add(video);
    }

    public String getName() {
        return name;
    }

    public ArrayList<Video> getVideos() {
        return videos;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setImages(ArrayList<Video> videos) {
        this.videos = videos;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public String toString() {
        return "Folder{" +
                "name='" + name + '\'' +
                ", images=" + videos +
                '}';
    }

    public VideoFolder(String name, ArrayList<Video> videos) {
        this.name = name;
        this.videos = videos;
    }
}
