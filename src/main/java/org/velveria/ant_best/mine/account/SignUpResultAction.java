/*
 * Rx success callback for the sign-up request. It casts the emitted Object to
 * Bean_ABResultWithoutData and calls onSignUpResult.
 */
package org.velveria.ant_best.mine.account;

import org.velveria.ant_best.bean.Bean_ABResultWithoutData;

import rx.functions.Action1;

final class SignUpResultAction implements Action1 {
    private final ABSignUpActivity activity;

    private SignUpResultAction(ABSignUpActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ABSignUpActivity activity) {
        return new SignUpResultAction(activity);
    }

    @Override
    public void call(Object o) {
        // A value of any other type fails here with ClassCastException.
        activity.onSignUpResult((Bean_ABResultWithoutData) o);
    }
}
