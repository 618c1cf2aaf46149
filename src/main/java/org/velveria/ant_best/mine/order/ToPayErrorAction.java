/*
 * Error callback for the payment request: each emitted value is cast to Throwable and passed to
 * the activity's onPayError.
 */
package org.velveria.ant_best.mine.order;

import rx.functions.Action1;

final class ToPayErrorAction implements Action1 {
    private final ABToPayActivity activity;

    private ToPayErrorAction(ABToPayActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ABToPayActivity activity) {
        return new ToPayErrorAction(activity);
    }

    @Override
    public void call(Object o) {
        // A value that is not a Throwable fails the cast here.
        activity.onPayError((Throwable) o);
    }
}
