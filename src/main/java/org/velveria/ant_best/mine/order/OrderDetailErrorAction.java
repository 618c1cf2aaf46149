/*
 * Error half of the order detail subscription: each emitted value is cast to Throwable and passed
 * to the activity's showError, so failures reach the screen.
 */
package org.velveria.ant_best.mine.order;

import rx.functions.Action1;

/**
 * Holds only the activity given to create, with no other state.
 */
final class OrderDetailErrorAction implements Action1 {
    private final ABOrderDetailActivity activity;

    private OrderDetailErrorAction(ABOrderDetailActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ABOrderDetailActivity activity) {
        return new OrderDetailErrorAction(activity);
    }

    @Override
    public void call(Object o) {
        activity.showError((Throwable) o);
    }
}
