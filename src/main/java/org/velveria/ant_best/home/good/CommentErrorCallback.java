/*
 * Adapts an RxJava Action1 error handler to ABCommentListActivity, casting the received object to
 * Throwable and passing it to the activity's onLoadError.
 */
package org.velveria.ant_best.home.good;

import rx.functions.Action1;

final class CommentErrorCallback implements Action1 {
    private final ABCommentListActivity activity;

    private CommentErrorCallback(ABCommentListActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ABCommentListActivity activity) {
        return new CommentErrorCallback(activity);
    }

    @Override
    public void call(Object obj) {
        this.activity.onLoadError((Throwable) obj);
    }
}
