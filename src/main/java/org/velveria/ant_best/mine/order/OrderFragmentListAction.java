/*
 * Delivers an emitted order list to the fragment, tagged with the position this action was created
 * for, via handleOrderList.
 */
package org.velveria.ant_best.mine.order;

import org.velveria.ant_best.bean.Bean_ABOrderList;

import rx.functions.Action1;

final class OrderFragmentListAction implements Action1 {
    private final ABMyOrderFragment fragment;
    private final int position;

    private OrderFragmentListAction(ABMyOrderFragment fragment, int position) {
        this.fragment = fragment;
        // Fixed at creation, so every list this instance receives carries the value passed to
        // create, not whatever is current when the list arrives.
        this.position = position;
    }

    public static Action1 create(ABMyOrderFragment fragment, int position) {
        return new OrderFragmentListAction(fragment, position);
    }

    @Override
    public void call(Object o) {
        fragment.handleOrderList(position, (Bean_ABOrderList) o);
    }
}
