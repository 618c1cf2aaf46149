package com.dorrivan.doc_xynn.model;

/**
 * Answer of the SMS code request: code 0 when the code was sent, otherwise the server's message.
 */
public class SmsCodeResponse {
    /**
     * Defaults to 0 when unset, which reads the same as sent.
     */
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
