package com.dorrivan.doc_xynn.model;

/**
 * A new captcha image: its URL and the id that the SMS code request sends back with the answer.
 */
public class CaptchaResponse {
    /**
     * Stays 0 when the answer carries no code.
     */
    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private Captcha captcha;

        /**
         * Null when data or captcha is absent; check each level before reading id or url.
         */
        public Captcha getCaptcha() {
            return captcha;
        }

        public static class Captcha {
            private String id;
            private String url;

            public String getId() {
                return id;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
