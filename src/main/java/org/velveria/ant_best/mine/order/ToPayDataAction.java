/*
 * Success callback for the payment request: each emitted value is cast to Bean_ABPay and passed to
 * the activity's handlePayResult.
 */
package org.velveria.ant_best.mine.order;

import org.velveria.ant_best.bean.Bean_ABPay;

import rx.functions.Action1;

final class ToPayDataAction implements Action1 {
    private final ABToPayActivity activity;

    private ToPayDataAction(ABToPayActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ABToPayActivity activity) {
        return new ToPayDataAction(activity);
    }

    @Override
    public void call(Object o) {
        // Any other emitted type fails the cast.
        activity.handlePayResult((Bean_ABPay) o);
    }
}
