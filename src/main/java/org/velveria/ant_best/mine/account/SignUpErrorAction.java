/*
 * Holds the sign-up activity and, when the error callback fires, casts the emitted Object to
 * Throwable before calling it.
 */
package org.velveria.ant_best.mine.account;

import rx.functions.Action1;

/**
 * Routes a failed sign-up request to onSignUpError.
 */
final class SignUpErrorAction implements Action1 {
    private final ABSignUpActivity activity;

    private SignUpErrorAction(ABSignUpActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so this factory is the only way to build one.
     */
    public static Action1 create(ABSignUpActivity activity) {
        return new SignUpErrorAction(activity);
    }

    @Override
    public void call(Object o) {
        activity.onSignUpError((Throwable) o);
    }
}
