/*
 * Holds a single-article response: a numeric code and data wrapping the article, which has no id,
 * unlike the list item.
 */
package com.dorrivan.doc_xynn.model;

/**
 * One article with its picture, title, date (ms) and content.
 */
public class ArticleResponse {
    private int code;
    private ArticleInfo data;

    public int getCode() {
        return code;
    }

    public ArticleInfo getData() {
        return data;
    }

    public static class ArticleInfo {
        /**
         * Reaching the title takes getData().getArticle().getTitle(), and any of these levels may
         * be null.
         */
        private Article article;

        public Article getArticle() {
            return article;
        }

        public static class Article {
            private String title;
            private String picUrl;
            /**
             * Boxed, so a missing date is null and must be checked before unboxing to long.
             */
            private Long date;
            private String content;

            public String getTitle() {
                return title;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public Long getDate() {
                return date;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
