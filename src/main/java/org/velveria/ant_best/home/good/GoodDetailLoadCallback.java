/*
 * An RxJava Action1 that receives the good detail response, casts it to Bean_ABGoodDetail and
 * passes it to ABGoodDetailActivity's showGoodDetail. Each create call returns a new instance
 * bound to that activity.
 */
package org.velveria.ant_best.home.good;

import org.velveria.ant_best.bean.Bean_ABGoodDetail;

import rx.functions.Action1;

final class GoodDetailLoadCallback implements Action1 {
    private final ABGoodDetailActivity activity;

    private GoodDetailLoadCallback(ABGoodDetailActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ABGoodDetailActivity activity) {
        return new GoodDetailLoadCallback(activity);
    }

    @Override
    public void call(Object obj) {
        this.activity.showGoodDetail((Bean_ABGoodDetail) obj);
    }
}
