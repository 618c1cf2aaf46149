/*
 * Kept as a raw Action1 built through the static factory; the emitted object is cast to Throwable,
 * so anything else emitted here throws ClassCastException.
 */
package org.velveria.ant_best.home;

import rx.functions.Action1;

/**
 * Error callback that hands the Throwable to ABHome2Activity via onBannerError.
 */
final class BannerErrorAction implements Action1 {
    private final ABHome2Activity activity;

    private BannerErrorAction(ABHome2Activity activity) {
        this.activity = activity;
    }

    public static Action1 create(ABHome2Activity activity) {
        return new BannerErrorAction(activity);
    }

    @Override
    public void call(Object o) {
        activity.onBannerError((Throwable) o);
    }
}
