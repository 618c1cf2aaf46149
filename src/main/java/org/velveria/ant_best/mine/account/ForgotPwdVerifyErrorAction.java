/*
 * Holds the forgot-password activity and, when the error callback fires, casts the emitted Object
 * to Throwable before calling it.
 */
package org.velveria.ant_best.mine.account;

import rx.functions.Action1;

/**
 * Routes a failed code check to the activity's onVerifyError.
 */
final class ForgotPwdVerifyErrorAction implements Action1 {
    private final AbForgotPwdActivity activity;

    private ForgotPwdVerifyErrorAction(AbForgotPwdActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so this factory is the only way to build one.
     */
    public static Action1 create(AbForgotPwdActivity activity) {
        return new ForgotPwdVerifyErrorAction(activity);
    }

    @Override
    public void call(Object o) {
        activity.onVerifyError((Throwable) o);
    }
}
