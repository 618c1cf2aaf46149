package org.velveria.ant_best.bean;

/**
 * The shop's answer envelope without data: resultCode 0 means success, -3 that the session is no
 * longer valid; resultMsg is the server's message.
 */
public class Bean_ABResultWithoutData {

    /**
     * Also 0 when the field is absent, so an answer with no code reads as success.
     */
    private int resultCode;
    private String resultMsg;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }
}
