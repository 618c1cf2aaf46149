/*
 * An RxJava Action1 that casts a failure to Throwable and hands it to ABGoodDetailActivity's
 * onDetailError. Instances are made through the static create factory.
 */
package org.velveria.ant_best.home.good;

import rx.functions.Action1;

final class GoodDetailFetchErrorCallback implements Action1 {
    private final ABGoodDetailActivity activity;

    private GoodDetailFetchErrorCallback(ABGoodDetailActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ABGoodDetailActivity activity) {
        return new GoodDetailFetchErrorCallback(activity);
    }

    @Override
    public void call(Object obj) {
        this.activity.onDetailError((Throwable) obj);
    }
}
