/*
 * Success callback for cancelling an order: each emitted value is cast to Bean_ABResultWithoutData
 * and given to the fragment's handleCancelResult.
 */
package org.velveria.ant_best.mine.order;

import org.velveria.ant_best.bean.Bean_ABResultWithoutData;

import rx.functions.Action1;

final class OrderFragmentCancelResultAction implements Action1 {
    private final ABMyOrderFragment fragment;

    private OrderFragmentCancelResultAction(ABMyOrderFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(ABMyOrderFragment fragment) {
        return new OrderFragmentCancelResultAction(fragment);
    }

    @Override
    public void call(Object o) {
        // The cast throws ClassCastException if the stream emits any other type.
        fragment.handleCancelResult((Bean_ABResultWithoutData) o);
    }
}
