/*
 * An RxJava Action1 that casts a failed getUserInfo request's error to Throwable and passes it to
 * ABGoodSizeActivity's onUserInfoError, which defers to handleError.
 */
package org.velveria.ant_best.home.good;

import rx.functions.Action1;

final class GoodSizeErrorCallback implements Action1 {
    private final ABGoodSizeActivity activity;

    private GoodSizeErrorCallback(ABGoodSizeActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ABGoodSizeActivity activity) {
        return new GoodSizeErrorCallback(activity);
    }

    @Override
    public void call(Object obj) {
        this.activity.onUserInfoError((Throwable) obj);
    }
}
