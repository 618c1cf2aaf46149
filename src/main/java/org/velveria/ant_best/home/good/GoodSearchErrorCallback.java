/*
 * An RxJava Action1 that casts a failure to Throwable and forwards it to ABGoodSearchActivity's
 * onLoadError. Each create call returns a new instance for the given activity.
 */
package org.velveria.ant_best.home.good;

import rx.functions.Action1;

final class GoodSearchErrorCallback implements Action1 {
    private final ABGoodSearchActivity activity;

    private GoodSearchErrorCallback(ABGoodSearchActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ABGoodSearchActivity activity) {
        return new GoodSearchErrorCallback(activity);
    }

    @Override
    public void call(Object obj) {
        this.activity.onLoadError((Throwable) obj);
    }
}
