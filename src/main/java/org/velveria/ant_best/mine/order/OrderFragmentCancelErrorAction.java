/*
 * Error callback for cancelling an order: each emitted value is cast to Throwable and shown
 * through the fragment's showCancelError.
 */
package org.velveria.ant_best.mine.order;

import rx.functions.Action1;

final class OrderFragmentCancelErrorAction implements Action1 {
    private final ABMyOrderFragment fragment;

    private OrderFragmentCancelErrorAction(ABMyOrderFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(ABMyOrderFragment fragment) {
        return new OrderFragmentCancelErrorAction(fragment);
    }

    @Override
    public void call(Object o) {
        // A value that is not a Throwable fails the cast here.
        fragment.showCancelError((Throwable) o);
    }
}
