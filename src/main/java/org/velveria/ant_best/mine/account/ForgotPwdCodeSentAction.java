/*
 * Rx success callback for the forgot-password send-code request. It casts the emitted Object to
 * Bean_ABResultWithoutData and hands it to the activity's onCodeSent.
 */
package org.velveria.ant_best.mine.account;

import org.velveria.ant_best.bean.Bean_ABResultWithoutData;

import rx.functions.Action1;

final class ForgotPwdCodeSentAction implements Action1 {
    private final AbForgotPwdActivity activity;

    private ForgotPwdCodeSentAction(AbForgotPwdActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(AbForgotPwdActivity activity) {
        return new ForgotPwdCodeSentAction(activity);
    }

    @Override
    public void call(Object o) {
        // A value of any other type fails here with ClassCastException.
        activity.onCodeSent((Bean_ABResultWithoutData) o);
    }
}
