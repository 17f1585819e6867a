/*
 * Reply wrapper holding a result code and a list of attendees. The nested entries, unlike the
 * wrapper, are Serializable and carry a selected flag the app toggles per entry.
 */
package com.prinotra.alphanote.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The attorneys of a matter as the server answers them; resultCode 1 means success.
 */
public class AttendeeUserEntityMain {

    /**
     * An int defaults to 0, so an unset code never equals the success value 1.
     */
    private int resultCode;
    private List<AttendeeUserEntity> data;

    public int getResultCode() {
        return resultCode;
    }

    public List<AttendeeUserEntity> getData() {
        return data;
    }

    public static class AttendeeUserEntity implements Serializable {
        private String id;
        private String name;
        private String pic;
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
