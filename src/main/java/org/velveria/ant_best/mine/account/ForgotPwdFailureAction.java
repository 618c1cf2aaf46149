package org.velveria.ant_best.mine.account;

import rx.functions.Action1;

/**
 * Routes a failed forgot-password request to the activity's onError.
 */
final class ForgotPwdFailureAction implements Action1 {
    private final AbForgotPwdActivity activity;

    private ForgotPwdFailureAction(AbForgotPwdActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(AbForgotPwdActivity activity) {
        return new ForgotPwdFailureAction(activity);
    }

    @Override
    public void call(Object o) {
        activity.onError((Throwable) o);
    }
}
