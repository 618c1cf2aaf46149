/*
 * Error callback for the traces request: each emitted value is cast to Throwable and passed to the
 * activity's onTracesError.
 */
package org.velveria.ant_best.mine.order;

import rx.functions.Action1;

final class OrderTracesErrorAction implements Action1 {
    private final ABOrderTracesActivity activity;

    private OrderTracesErrorAction(ABOrderTracesActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ABOrderTracesActivity activity) {
        return new OrderTracesErrorAction(activity);
    }

    @Override
    public void call(Object o) {
        // A value that is not a Throwable fails the cast here.
        activity.onTracesError((Throwable) o);
    }
}
