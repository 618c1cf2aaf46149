package org.velveria.ant_best.home;

import android.view.View;

import com.youth.banner.Banner;

/**
 * Passes the banner click, with the clicked view and its position, to ABHome2Activity via
 * onGoodClick.
 */
final class BannerClickListener implements Banner.OnBannerClickListener {
    private final ABHome2Activity activity;

    private BannerClickListener(ABHome2Activity activity) {
        this.activity = activity;
    }

    public static Banner.OnBannerClickListener create(ABHome2Activity activity) {
        return new BannerClickListener(activity);
    }

    @Override
    public void OnBannerClick(View view, int position) {
        activity.onGoodClick(view, position);
    }
}
