/*
 * An RxJava Action1 that casts a user-info response to Bean_ABUserInfo and passes it to
 * ABGoodDetailActivity's onUserChecked. Each create call returns a new instance bound to that
 * activity.
 */
package org.velveria.ant_best.home.good;

import org.velveria.ant_best.bean.Bean_ABUserInfo;

import rx.functions.Action1;

final class GoodDetailUserInfoCallback implements Action1 {
    private final ABGoodDetailActivity activity;

    private GoodDetailUserInfoCallback(ABGoodDetailActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ABGoodDetailActivity activity) {
        return new GoodDetailUserInfoCallback(activity);
    }

    @Override
    public void call(Object obj) {
        this.activity.onUserChecked((Bean_ABUserInfo) obj);
    }
}
