package org.velveria.ant_best.mine.account;

import rx.functions.Action1;

/**
 * Routes a failed forgot-password request to onNetworkError.
 */
final class ForgotPwdErrorAction implements Action1 {
    private final AbForgotPwdActivity activity;

    private ForgotPwdErrorAction(AbForgotPwdActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(AbForgotPwdActivity activity) {
        return new ForgotPwdErrorAction(activity);
    }

    @Override
    public void call(Object o) {
        activity.onNetworkError((Throwable) o);
    }
}
