/*
 * Rx callback that casts each emitted item to Bean_UserInfo and hands it to
 * HomeActivity.handleUserInfo; an item of another type throws ClassCastException at the cast.
 */
package com.dorrivan.doc_xynn.home;

import org.velveria.bean.Bean_UserInfo;

import rx.functions.Action1;

final class HomeActivityEventAction implements Action1 {
    private final HomeActivity activity;

    private HomeActivityEventAction(HomeActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(HomeActivity activity) {
        return new HomeActivityEventAction(activity);
    }

    @Override
    public void call(Object event) {
        activity.handleUserInfo((Bean_UserInfo) event);
    }
}
