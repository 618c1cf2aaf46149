/*
 * Holds the category response: a String status, unlike the int code of the other responses, and
 * data listing each item's id, name, description and icon.
 */
package com.dorrivan.doc_xynn.model;

import com.google.gson.Gson;

import java.util.List;

/**
 * The credit product categories. The list is cached as JSON (see {@link ClassList#toString()}).
 */
public class ClassResponse {
    private String status;
    private ClassList data;

    public String getStatus() {
        return status;
    }

    public ClassList getData() {
        return data;
    }

    public static class ClassList {
        private List<ClassItem> list;

        public List<ClassItem> getList() {
            return list;
        }

        @Override
        public String toString() {
            // A fresh Gson writes the fields by name, e.g. {"list":[{"id":3,"name":"A"}]}; Gson
            // leaves out null fields by default, so an item without description or icon has no
            // such key.
            return new Gson().toJson(this);
        }

        public static class ClassItem {
            private int id;
            private String name;
            private String description;
            private String icon;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
