package org.velveria.ant_best.mine.order;

import rx.functions.Action1;

/**
 * Forwards order-list load errors to the fragment; anything that is not a Throwable fails the
 * cast.
 */
final class OrderFragmentListErrorAction implements Action1 {
    private final ABMyOrderFragment fragment;

    private OrderFragmentListErrorAction(ABMyOrderFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(ABMyOrderFragment fragment) {
        return new OrderFragmentListErrorAction(fragment);
    }

    @Override
    public void call(Object o) {
        // A null value reaches showListError as null, since casting null never fails.
        fragment.showListError((Throwable) o);
    }
}
