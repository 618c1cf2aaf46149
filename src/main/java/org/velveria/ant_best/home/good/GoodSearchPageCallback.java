/*
 * An RxJava Action1 that keeps the page number it was created with. On success it calls
 * ABGoodSearchActivity's onGoodsLoaded with that page and the response cast to Bean_ABGoodList.
 */
package org.velveria.ant_best.home.good;

import org.velveria.ant_best.bean.Bean_ABGoodList;

import rx.functions.Action1;

final class GoodSearchPageCallback implements Action1 {
    private final ABGoodSearchActivity activity;
    private final int page;

    private GoodSearchPageCallback(ABGoodSearchActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    public static Action1 create(ABGoodSearchActivity activity, int page) {
        return new GoodSearchPageCallback(activity, page);
    }

    @Override
    public void call(Object obj) {
        this.activity.onGoodsLoaded(this.page, (Bean_ABGoodList) obj);
    }
}
