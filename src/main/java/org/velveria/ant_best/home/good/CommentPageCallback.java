/*
 * Wraps a successful comment-list response as an RxJava Action1 that keeps the page it was created
 * for. ABCommentListActivity's onCommentsLoaded receives both that page number and the response
 * cast to Bean_ABCommentList.
 */
package org.velveria.ant_best.home.good;

import org.velveria.ant_best.bean.Bean_ABCommentList;

import rx.functions.Action1;

final class CommentPageCallback implements Action1 {
    private final ABCommentListActivity activity;
    private final int page;

    private CommentPageCallback(ABCommentListActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    public static Action1 create(ABCommentListActivity activity, int page) {
        return new CommentPageCallback(activity, page);
    }

    @Override
    public void call(Object obj) {
        this.activity.onCommentsLoaded(this.page, (Bean_ABCommentList) obj);
    }
}
