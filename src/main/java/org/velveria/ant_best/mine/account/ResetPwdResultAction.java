/*
 * Rx success callback for the reset-password request. It casts the emitted Object to
 * Bean_ABResultWithoutData and calls onResetResult.
 */
package org.velveria.ant_best.mine.account;

import org.velveria.ant_best.bean.Bean_ABResultWithoutData;

import rx.functions.Action1;

final class ResetPwdResultAction implements Action1 {
    private final ABResetPwdActivity activity;

    private ResetPwdResultAction(ABResetPwdActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ABResetPwdActivity activity) {
        return new ResetPwdResultAction(activity);
    }

    @Override
    public void call(Object o) {
        // A value of any other type fails here with ClassCastException.
        activity.onResetResult((Bean_ABResultWithoutData) o);
    }
}
