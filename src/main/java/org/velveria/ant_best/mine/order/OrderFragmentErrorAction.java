package org.velveria.ant_best.mine.order;

import rx.functions.Action1;

/**
 * Forwards receive errors to the fragment; anything that is not a Throwable fails the cast.
 */
final class OrderFragmentErrorAction implements Action1 {
    private final ABMyOrderFragment fragment;

    private OrderFragmentErrorAction(ABMyOrderFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(ABMyOrderFragment fragment) {
        return new OrderFragmentErrorAction(fragment);
    }

    @Override
    public void call(Object o) {
        fragment.showReceiveError((Throwable) o);
    }
}
