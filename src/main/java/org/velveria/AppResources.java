package org.velveria;

/**
 * Maps the resource names used in code to the ids in the generated {@link R} class.
 * The nested classes group them by kind.
 */
public final class AppResources {

    private AppResources() {
    }

    /** Drawables (R.drawable). */
    public static final class Drawables {
        public static final int nav1 = R.drawable.nav1;
        public static final int nav2 = R.drawable.nav2;
        public static final int nav3 = R.drawable.nav3;
        public static final int nav4 = R.drawable.nav4;
        public static final int nav11 = R.drawable.nav11;
        public static final int nav22 = R.drawable.nav22;
        public static final int nav33 = R.drawable.nav33;
        public static final int nav44 = R.drawable.nav44;
        public static final int nav_info = R.drawable.nav_info;
        public static final int nav_info_s = R.drawable.nav_info_s;
        public static final int pic_loading = R.drawable.pic_loading;
    }

    /** Strings (R.string). */
    public static final class Strings {
        public static final int nav_home = R.string.nav_home;
        public static final int nav_report = R.string.nav_report;
        public static final int nav_info = R.string.nav_info;
        public static final int nav_market = R.string.nav_market;
        public static final int nav_mine = R.string.nav_mine;
    }

    /** Colours (R.color). */
    public static final class ColorIds {
        public static final int tab_host = R.color.tab_host;
        public static final int normal_important = R.color.normal_important;
        public static final int colorPrimaryCore = R.color.colorPrimaryCore;
    }

    /** Styleable attribute arrays and indexes (R.styleable). */
    public static final class StyleableIds {
        public static final int[] FlowLayout = R.styleable.FlowLayout;
        public static final int FlowLayout_width_space = R.styleable.FlowLayout_width_space;
        public static final int FlowLayout_height_space = R.styleable.FlowLayout_height_space;
    }
}
