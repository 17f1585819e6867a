/*
 * Stores an image's id, name, path and size as a Realm model object with plain accessors.
 */
package com.prinotra.alphanote.entity;

import io.realm.annotations.PrimaryKey;
import io.realm.RealmObject;

public class ImageInfo extends RealmObject {
    //图片id
    @PrimaryKey
    private String id;
    //图片名称
    private String name;
    //文件路径
    private String path;
    //大小
    private String size;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getSize() {
        return size;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(String size) {
        this.size = size;
    }

}
