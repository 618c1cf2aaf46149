/*
 * Success callback for confirming receipt: each emitted value is cast to Bean_ABResultWithoutData
 * and passed to the fragment's handleReceiveResult.
 */
package org.velveria.ant_best.mine.order;

import org.velveria.ant_best.bean.Bean_ABResultWithoutData;

import rx.functions.Action1;

final class OrderFragmentReceiveResultAction implements Action1 {
    private final ABMyOrderFragment fragment;

    private OrderFragmentReceiveResultAction(ABMyOrderFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(ABMyOrderFragment fragment) {
        return new OrderFragmentReceiveResultAction(fragment);
    }

    @Override
    public void call(Object o) {
        // Any other emitted type fails this cast with a ClassCastException.
        fragment.handleReceiveResult((Bean_ABResultWithoutData) o);
    }
}
