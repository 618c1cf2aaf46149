/*
 * Forwards a loaded comment list to ABGoodDetailActivity's showLatestComment, casting the RxJava
 * Action1 argument to Bean_ABCommentList. Instances are made through the static create factory.
 */
package org.velveria.ant_best.home.good;

import org.velveria.ant_best.bean.Bean_ABCommentList;

import rx.functions.Action1;

final class GoodCommentsCallback implements Action1 {
    private final ABGoodDetailActivity activity;

    private GoodCommentsCallback(ABGoodDetailActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ABGoodDetailActivity activity) {
        return new GoodCommentsCallback(activity);
    }

    @Override
    public void call(Object obj) {
        this.activity.showLatestComment((Bean_ABCommentList) obj);
    }
}
