/*
 * Stand-in for the youth Banner library (1.3-style API), written for this project because the
 * library cannot be used here. Only the members the app calls. Images are shown in a ViewPager;
 * with two or more images it turns the page on a timer, and a tap reports the page's position,
 * counted from 1 as the app expects. The images are drawn by the OnLoadImageListener when one is
 * set; otherwise a resource id, Bitmap, Drawable or Uri is set directly and an http(s) URL is
 * downloaded on a background thread.
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Banner extends FrameLayout {
    /** Draws one image into the page's ImageView. */
    public interface OnLoadImageListener {
        void OnLoadImage(ImageView view, Object image);
    }

    /** Told about a tap on a page; position counts from 1. */
    public interface OnBannerClickListener {
        void OnBannerClick(View view, int position);
    }

    // Values the app passes as literals: style 0 hides the indicator, any other shows dots;
    // gravity 5, 6 and 7 put the dots left, centre and right.
    private static final int STYLE_NONE = 0;
    private static final int GRAVITY_LEFT = 5;
    private static final int GRAVITY_RIGHT = 7;
    private static final ExecutorService DOWNLOADS = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "banner-image");
        thread.setDaemon(true);
        return thread;
    });

    private final ViewPager pager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> images = new ArrayList<>();
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (images.size() < 2) {
                return;
            }
            int next = (pager.getCurrentItem() + 1) % images.size();
            // Going from the last page to the first jumps back without animation, and a finger
            // swipe stops at either end. The library instead loops through extra pages at both
            // ends, so both look seamless.
            pager.setCurrentItem(next, next != 0);
            scheduleTurn();
        }
    };
    private int delayTime = 2000;
    private int bannerStyle = 1;
    private boolean attached;
    private OnLoadImageListener imageListener;
    private OnBannerClickListener clickListener;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        pager.setAdapter(new Pages());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.setMargins(dp(8), dp(8), dp(8), dp(8));
        addView(indicator, params);
    }

    public void setImages(Object[] imageArray) {
        images.clear();
        if (imageArray != null) {
            images.addAll(Arrays.asList(imageArray));
        }
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(0, false);
        buildDots();
        scheduleTurn();
    }

    public void setOnBannerImageListener(OnLoadImageListener listener) {
        imageListener = listener;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        clickListener = listener;
    }

    /** Time in ms between two automatic page turns. */
    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        scheduleTurn();
    }

    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        buildDots();
    }

    public void setIndicatorGravity(int gravity) {
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.gravity = Gravity.BOTTOM | (gravity == GRAVITY_LEFT ? Gravity.LEFT
                : gravity == GRAVITY_RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
        indicator.setLayoutParams(params);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The pages stay put while a finger is on them.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(turnPage);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scheduleTurn();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        scheduleTurn();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    private void scheduleTurn() {
        handler.removeCallbacks(turnPage);
        if (attached && images.size() > 1 && delayTime > 0) {
            handler.postDelayed(turnPage, delayTime);
        }
    }

    private void buildDots() {
        indicator.removeAllViews();
        // Any non-zero style gets plain dots here; the library's number and title indicator styles
        // are not drawn.
        boolean show = bannerStyle != STYLE_NONE && images.size() > 1;
        indicator.setVisibility(show ? VISIBLE : GONE);
        if (!show) {
            return;
        }
        for (int i = 0; i < images.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.setMargins(dp(3), 0, dp(3), 0);
            indicator.addView(dot, params);
        }
        markDot(pager.getCurrentItem());
    }

    private void markDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable shape = (GradientDrawable) indicator.getChildAt(i).getBackground();
            shape.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
        }
    }

    private void loadImage(ImageView view, Object image) {
        if (imageListener != null) {
            imageListener.OnLoadImage(view, image);
        } else if (image instanceof Integer) {
            view.setImageResource((Integer) image);
        } else if (image instanceof Bitmap) {
            view.setImageBitmap((Bitmap) image);
        } else if (image instanceof Drawable) {
            view.setImageDrawable((Drawable) image);
        } else if (image instanceof Uri) {
            view.setImageURI((Uri) image);
        } else if (image != null) {
            String text = image.toString();
            if (text.startsWith("http://") || text.startsWith("https://")) {
                download(view, text);
            } else {
                view.setImageURI(Uri.parse(text));
            }
        }
    }

    private void download(ImageView view, String url) {
        DOWNLOADS.execute(() -> {
            Bitmap bitmap = null;
            try {
                URLConnection connection = new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (IOException e) {
                // The page stays blank, as it would with a broken image.
            }
            Bitmap result = bitmap;
            if (result != null) {
                handler.post(() -> view.setImageBitmap(result));
            }
        });
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** One ImageView per image. */
    private final class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.OnBannerClick(v, position + 1);
                }
            });
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            loadImage(view, images.get(position));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // New images replace every page.
            return POSITION_NONE;
        }
    }
}
