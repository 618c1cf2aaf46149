/*
 * Rx success callback for the code check. It keeps the phone number given at creation and passes
 * it to onVerifyResult, together with the response cast to Bean_ABResultWithoutData.
 */
package org.velveria.ant_best.mine.account;

import org.velveria.ant_best.bean.Bean_ABResultWithoutData;

import rx.functions.Action1;

final class ForgotPwdVerifyResultAction implements Action1 {
    private final AbForgotPwdActivity activity;
    /**
     * Captured when the action is built, not read when the response arrives.
     */
    private final String phoneNumber;

    private ForgotPwdVerifyResultAction(AbForgotPwdActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    public static Action1 create(AbForgotPwdActivity activity, String phoneNumber) {
        return new ForgotPwdVerifyResultAction(activity, phoneNumber);
    }

    @Override
    public void call(Object o) {
        activity.onVerifyResult(phoneNumber, (Bean_ABResultWithoutData) o);
    }
}
