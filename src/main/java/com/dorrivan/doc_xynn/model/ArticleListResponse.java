/*
 * Holds an article list response: a numeric code, and data whose list carries each article's id,
 * title, picture URL and date. Only getters exist, and nothing here sets the fields.
 */
package com.dorrivan.doc_xynn.model;

import java.util.List;

/**
 * One page of articles.
 */
public class ArticleListResponse {
    private int code;
    private ArticleListData data;

    public int getCode() {
        return code;
    }

    public ArticleListData getData() {
        return data;
    }

    public static class ArticleListData {
        private List<ArticleItem> list;

        public List<ArticleItem> getList() {
            return list;
        }

        public static class ArticleItem {
            private long id;
            private String title;
            private String picUrl;
            /**
             * Boxed Long: an absent date stays null rather than 0, so unboxing it without a check
             * throws.
             */
            private Long date;

            public long getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public Long getDate() {
                return date;
            }
        }
    }
}
