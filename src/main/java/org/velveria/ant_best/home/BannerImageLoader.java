package org.velveria.ant_best.home;

import android.widget.ImageView;

import com.youth.banner.Banner;

/**
 * Forwards banner image loading to ABHome2Activity through access$2100.
 */
final class BannerImageLoader implements Banner.OnLoadImageListener {
    private final ABHome2Activity activity;

    private BannerImageLoader(ABHome2Activity activity) {
        this.activity = activity;
    }

    public static Banner.OnLoadImageListener create(ABHome2Activity activity) {
        return new BannerImageLoader(activity);
    }

    @Override
    public void OnLoadImage(ImageView imageView, Object o) {
        ABHome2Activity.access$2100(activity, imageView, o);
    }
}
