/*
 * Lets ABHome2Activity fill the banner's images: the Banner widget supplies each ImageView along
 * with its image object, and both pass to loadImage unchanged.
 */
package org.velveria.ant_best.home;

import android.widget.ImageView;

import com.youth.banner.Banner;

/**
 * Forwards banner image loading to ABHome2Activity via loadImage.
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
        activity.loadImage(imageView, o);
    }
}
