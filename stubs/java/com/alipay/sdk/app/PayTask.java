/*
 * Stand-in for the Alipay SDK's PayTask, written for this project because the SDK cannot be used
 * here. Only the members the app calls. No money moves: pay() ALWAYS answers that the user
 * cancelled (resultStatus 6001), or 4000 for an empty order string. Only a test may switch it to
 * answer "paid" (9000), through setAnswerPaid(true); the app never calls that switch.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static volatile boolean answerPaid;

    /**
     * The activity is ignored here; the Alipay SDK shows its payment screen over it.
     */
    public PayTask(Activity activity) {
    }

    /** For tests only: true makes later pay() calls answer 9000 (paid), false restores 6001. */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    /**
     * Answers in the SDK's text form "resultStatus={code};memo={text};result={text}". It returns
     * at once; the app still calls it off the main thread, as the real call blocks.
     */
    public String pay(String orderInfo, boolean showLoading) {
        if (orderInfo == null || orderInfo.trim().isEmpty()) {
            return answer("4000", "empty order", "");
        }
        return answerPaid ? answer("9000", "", "") : answer("6001", "user cancelled", "");
    }

    private static String answer(String status, String memo, String result) {
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }
}
