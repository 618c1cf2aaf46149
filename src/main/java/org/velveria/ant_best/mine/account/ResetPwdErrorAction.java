/*
 * Rx error callback for the reset-password request. It casts the emitted Object to Throwable and
 * passes it to the activity's onError.
 */
package org.velveria.ant_best.mine.account;

import rx.functions.Action1;

final class ResetPwdErrorAction implements Action1 {
    private final ABResetPwdActivity activity;

    private ResetPwdErrorAction(ABResetPwdActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ABResetPwdActivity activity) {
        return new ResetPwdErrorAction(activity);
    }

    @Override
    public void call(Object o) {
        activity.onError((Throwable) o);
    }
}
