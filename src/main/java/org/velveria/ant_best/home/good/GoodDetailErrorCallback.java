package org.velveria.ant_best.home.good;

import rx.functions.Action1;

/**
 * Passes a comment request failure to the activity's error handler.
 */
final class GoodDetailErrorCallback implements Action1 {
    private final ABGoodDetailActivity activity;

    private GoodDetailErrorCallback(ABGoodDetailActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ABGoodDetailActivity activity) {
        return new GoodDetailErrorCallback(activity);
    }

    @Override
    public void call(Object obj) {
        this.activity.onCommentError((Throwable) obj);
    }
}
