package org.velveria.ant_best.mine.order;

import rx.functions.Action1;

/**
 * Forwards confirm-receipt errors to the fragment; a value that is not a Throwable fails the cast.
 */
final class OrderFragmentReceiveErrorAction implements Action1 {
    private final ABMyOrderFragment fragment;

    private OrderFragmentReceiveErrorAction(ABMyOrderFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(ABMyOrderFragment fragment) {
        return new OrderFragmentReceiveErrorAction(fragment);
    }

    @Override
    public void call(Object o) {
        // Null passes the cast unchanged; a value of any other type throws before showReceiveError
        // runs.
        fragment.showReceiveError((Throwable) o);
    }
}
