/*
 * Mirrors the nested shape of a task-list answer: a list of items, each carrying its matter,
 * parent flow and attendees as small nested holders. Every class exposes getters only. Nothing
 * here assigns a field, so any value, including the list itself, is null or zero until filled from
 * outside.
 */
package com.prinotra.alphanote.entity;

import java.util.List;

/**
 * A page of tasks as the task server answers it.
 */
public class TaskListResult {
    /**
     * Null rather than empty when the answer had no items, so check it before iterating.
     */
    private List<TaskItem> items;

    public List<TaskItem> getItems() {
        return items;
    }

    public static class TaskItem {
        private String id;
        private String name;
        /**
         * Epoch milliseconds; zero or less when no due time is set.
         */
        private long dueTime;
        private Matter matter;
        private ParentFlow parentFlow;
        /**
         * May be null. Each attendee supplies a picture link and a user name.
         */
        private List<AttendeeUser> attendeeUsers;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public long getDueTime() {
            return dueTime;
        }

        public Matter getMatter() {
            return matter;
        }

        public ParentFlow getParentFlow() {
            return parentFlow;
        }

        public List<AttendeeUser> getAttendeeUsers() {
            return attendeeUsers;
        }

        /**
         * Only the name of the task's matter is kept.
         */
        public static class Matter {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class ParentFlow {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class AttendeeUser {
            private String pic;
            private String userName;

            public String getPic() {
                return pic;
            }

            public String getUserName() {
                return userName;
            }
        }
    }
}
