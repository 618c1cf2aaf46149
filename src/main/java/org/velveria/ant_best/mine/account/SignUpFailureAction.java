package org.velveria.ant_best.mine.account;

import rx.functions.Action1;

/**
 * Routes a failed request to the sign-up activity's onError.
 */
final class SignUpFailureAction implements Action1 {
    private final ABSignUpActivity activity;

    private SignUpFailureAction(ABSignUpActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ABSignUpActivity activity) {
        return new SignUpFailureAction(activity);
    }

    @Override
    public void call(Object o) {
        activity.onError((Throwable) o);
    }
}
