/*
 * Success callback for the logistics traces request: each emitted value is cast to
 * Bean_ABOrderTraces and passed to the activity's showTraces.
 */
package org.velveria.ant_best.mine.order;

import org.velveria.ant_best.bean.Bean_ABOrderTraces;

import rx.functions.Action1;

final class OrderTracesDataAction implements Action1 {
    private final ABOrderTracesActivity activity;

    private OrderTracesDataAction(ABOrderTracesActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ABOrderTracesActivity activity) {
        return new OrderTracesDataAction(activity);
    }

    @Override
    public void call(Object o) {
        // The stream must emit Bean_ABOrderTraces; any other type fails the cast.
        activity.showTraces((Bean_ABOrderTraces) o);
    }
}
