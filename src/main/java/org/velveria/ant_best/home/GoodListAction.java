/*
 * Success callback that remembers the position it was created with and passes it to onGoodsLoaded
 * with the Bean_ABGoodList result, so the activity knows which request the list answers.
 */
package org.velveria.ant_best.home;

import org.velveria.ant_best.bean.Bean_ABGoodList;

import rx.functions.Action1;

final class GoodListAction implements Action1 {
    private final ABHome2Activity activity;
    private final int position;

    private GoodListAction(ABHome2Activity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public static Action1 create(ABHome2Activity activity, int position) {
        return new GoodListAction(activity, position);
    }

    @Override
    public void call(Object o) {
        activity.onGoodsLoaded(position, (Bean_ABGoodList) o);
    }
}
