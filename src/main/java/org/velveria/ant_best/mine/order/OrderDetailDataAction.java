/*
 * Bridges an RxJava Action1 to the order detail screen: each emitted value is cast to
 * Bean_ABOrderDetail and handed to the activity's handleDetail.
 */
package org.velveria.ant_best.mine.order;

import org.velveria.ant_best.bean.Bean_ABOrderDetail;

import rx.functions.Action1;

final class OrderDetailDataAction implements Action1 {
    private final ABOrderDetailActivity activity;

    private OrderDetailDataAction(ABOrderDetailActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ABOrderDetailActivity activity) {
        return new OrderDetailDataAction(activity);
    }

    @Override
    public void call(Object o) {
        // A value of any other type fails this cast with a ClassCastException.
        activity.handleDetail((Bean_ABOrderDetail) o);
    }
}
