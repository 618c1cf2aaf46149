/*
 * Bridges an Rx error callback to HomeActivity.handleError; the untyped argument is cast to
 * Throwable, so any other object type fails with ClassCastException.
 */
package com.dorrivan.doc_xynn.home;

import rx.functions.Action1;

final class HomeActivityErrorAction implements Action1 {
    private final HomeActivity activity;

    private HomeActivityErrorAction(HomeActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(HomeActivity activity) {
        return new HomeActivityErrorAction(activity);
    }

    @Override
    public void call(Object error) {
        activity.handleError((Throwable) error);
    }
}
