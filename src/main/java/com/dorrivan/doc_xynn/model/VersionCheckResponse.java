package com.dorrivan.doc_xynn.model;

/**
 * Answer of the version check: code 0 carries the update state (1 none, 2 optional, 3 forced,
 * 4 information mode) with the update's title, text and download URL.
 */
public class VersionCheckResponse {
    /**
     * Read data only after code is 0; with any other code, data may be null.
     */
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private UpdateInfo updateInfo;

        public UpdateInfo getUpdateInfo() {
            return updateInfo;
        }

        public static class UpdateInfo {
            /**
             * Defaults to 0 when unset, which matches none of the states 1 to 4.
             */
            private int state;
            private String title;
            /**
             * Null when absent; check it before starting a download.
             */
            private String updateUrl;
            private String desc;

            public int getState() {
                return state;
            }

            public String getTitle() {
                return title;
            }

            public String getUpdateUrl() {
                return updateUrl;
            }

            public String getDesc() {
                return desc;
            }
        }
    }
}
