/*
 * Rx success callback for the sign-up send-code request. It casts the emitted Object to
 * Bean_ABResultWithoutData and calls onCodeSent.
 */
package org.velveria.ant_best.mine.account;

import org.velveria.ant_best.bean.Bean_ABResultWithoutData;

import rx.functions.Action1;

final class SignUpCodeSentAction implements Action1 {
    private final ABSignUpActivity activity;

    private SignUpCodeSentAction(ABSignUpActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ABSignUpActivity activity) {
        return new SignUpCodeSentAction(activity);
    }

    @Override
    public void call(Object o) {
        // A value of any other type fails here with ClassCastException.
        activity.onCodeSent((Bean_ABResultWithoutData) o);
    }
}
