/*
 * Error callback for the address load: each emitted value is cast to Throwable and passed to the
 * activity's onAddressError.
 */
package org.velveria.ant_best.mine.order;

import rx.functions.Action1;

final class ReqOrderErrorAction implements Action1 {
    private final ABReqOrderActivity activity;

    private ReqOrderErrorAction(ABReqOrderActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ABReqOrderActivity activity) {
        return new ReqOrderErrorAction(activity);
    }

    @Override
    public void call(Object o) {
        // A value that is not a Throwable fails the cast here.
        activity.onAddressError((Throwable) o);
    }
}
