/*
 * An RxJava Action1 that casts the getUserInfo result to Bean_ABUserInfo and hands it to
 * ABGoodSizeActivity's handleUserInfo, which branches on the result code.
 */
package org.velveria.ant_best.home.good;

import org.velveria.ant_best.bean.Bean_ABUserInfo;

import rx.functions.Action1;

final class GoodSizeUserInfoCallback implements Action1 {
    private final ABGoodSizeActivity activity;

    private GoodSizeUserInfoCallback(ABGoodSizeActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ABGoodSizeActivity activity) {
        return new GoodSizeUserInfoCallback(activity);
    }

    @Override
    public void call(Object obj) {
        this.activity.handleUserInfo((Bean_ABUserInfo) obj);
    }
}
