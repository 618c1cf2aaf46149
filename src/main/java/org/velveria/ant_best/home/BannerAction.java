/*
 * Success callback for an RxJava subscription: each emitted object is cast to Bean_ABBanner and
 * passed to handleBanners, so an item of another type throws ClassCastException.
 */
package org.velveria.ant_best.home;

import org.velveria.ant_best.bean.Bean_ABBanner;

import rx.functions.Action1;

final class BannerAction implements Action1 {
    private final ABHome2Activity activity;

    private BannerAction(ABHome2Activity activity) {
        this.activity = activity;
    }

    public static Action1 create(ABHome2Activity activity) {
        return new BannerAction(activity);
    }

    @Override
    public void call(Object o) {
        activity.handleBanners((Bean_ABBanner) o);
    }
}
