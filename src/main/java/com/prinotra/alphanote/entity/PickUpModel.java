/*
 * Holds one document's metadata and its pages, where each page is a list of strings, and moves it
 * between Android components as a Parcelable. writeToParcel and the private Parcel constructor are
 * a pair: both handle fields in the same fixed order, createDate, docName, projectName, pageSize,
 * then pageList. A change to one side must be mirrored in the other. CREATOR is what the platform
 * calls to rebuild an instance from a Parcel.
 */
package com.prinotra.alphanote.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PickUpModel implements Parcelable {
    private String createDate;
    private String docName;
    private List<List<String>> pageList;
    private int pageSize;
    private String projectName;

    public String getCreateDate() {
        return createDate;
    }

    public String getDocName() {
        return docName;
    }

    public List<List<String>> getPageList() {
        return pageList;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public void setPageList(List<List<String>> pageList) {
        this.pageList = pageList;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the format. pageSize is an int between the strings and the list, so
     * reordering shifts every later read.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.createDate);
        parcel.writeString(this.docName);
        parcel.writeString(this.projectName);
        parcel.writeInt(this.pageSize);
        parcel.writeList(this.pageList);
    }

    public static final Creator<PickUpModel> CREATOR = new Creator<PickUpModel>() {
        public PickUpModel createFromParcel(Parcel parcel) {
            return new PickUpModel(parcel);
        }

        public PickUpModel[] newArray(int size) {
            return new PickUpModel[size];
        }
    };

    /**
     * Reached only through CREATOR. A list is created here so that readList has a list to add the
     * elements written by writeList into.
     */
    private PickUpModel(Parcel parcel) {
        this.createDate = parcel.readString();
        this.docName = parcel.readString();
        this.projectName = parcel.readString();
        this.pageSize = parcel.readInt();
        if (this.pageList == null) {
            this.pageList = new ArrayList<>();
        }
        parcel.readList(this.pageList, String.class.getClassLoader());
    }

    public PickUpModel() {
    }
}
