package org.velveria.ant_best.mine.order;

import rx.functions.Action1;

/**
 * Forwards refund errors to the fragment; a value that is not a Throwable fails the cast.
 */
final class OrderFragmentFailureAction implements Action1 {
    private final ABMyOrderFragment fragment;

    private OrderFragmentFailureAction(ABMyOrderFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(ABMyOrderFragment fragment) {
        return new OrderFragmentFailureAction(fragment);
    }

    @Override
    public void call(Object o) {
        fragment.showRefundError((Throwable) o);
    }
}
