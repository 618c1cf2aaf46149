/*
 * Each create call wraps one ABSignUpActivity, and the action keeps it referenced for as long as
 * the Rx subscription holds the action.
 */
package org.velveria.ant_best.mine.account;

import rx.functions.Action1;

/**
 * Routes a failed send-code request to the sign-up activity's onSendCodeError.
 */
final class SignUpSendCodeErrorAction implements Action1 {
    private final ABSignUpActivity activity;

    private SignUpSendCodeErrorAction(ABSignUpActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ABSignUpActivity activity) {
        return new SignUpSendCodeErrorAction(activity);
    }

    @Override
    public void call(Object o) {
        // Errors from Rx are Throwables, so this cast holds.
        activity.onSendCodeError((Throwable) o);
    }
}
