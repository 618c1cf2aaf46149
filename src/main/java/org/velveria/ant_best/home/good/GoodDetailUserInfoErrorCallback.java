/*
 * Rx error Action1 bound through create to one ABGoodDetailActivity, which it keeps referenced for
 * as long as the subscription holds it.
 */
package org.velveria.ant_best.home.good;

import rx.functions.Action1;

/**
 * Passes a failed user info check to the activity's error handler.
 */
final class GoodDetailUserInfoErrorCallback implements Action1 {
    private final ABGoodDetailActivity activity;

    private GoodDetailUserInfoErrorCallback(ABGoodDetailActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ABGoodDetailActivity activity) {
        return new GoodDetailUserInfoErrorCallback(activity);
    }

    @Override
    public void call(Object obj) {
        // Rx passes errors as Throwable, so the cast holds on the error path.
        this.activity.onUserInfoError((Throwable) obj);
    }
}
