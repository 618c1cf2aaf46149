/*
 * Built only through the static factory as a raw Action1; the emitted object is cast to Throwable,
 * so any other type throws ClassCastException before reaching the activity.
 */
package org.velveria.ant_best.home;

import rx.functions.Action1;

/**
 * Error callback that hands the Throwable to ABHome2Activity via onGoodsError.
 */
final class GoodListErrorAction implements Action1 {
    private final ABHome2Activity activity;

    private GoodListErrorAction(ABHome2Activity activity) {
        this.activity = activity;
    }

    public static Action1 create(ABHome2Activity activity) {
        return new GoodListErrorAction(activity);
    }

    @Override
    public void call(Object o) {
        activity.onGoodsError((Throwable) o);
    }
}
