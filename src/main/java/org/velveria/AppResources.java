package org.velveria;

/**
 * Maps the resource names used in code to the ids in the generated {@link R} class.
 * The nested classes group them by kind.
 */
public final class AppResources {

    private AppResources() {
    }

    /** View ids (R.id). */
    public static final class Id {
        public static final int btn_homeDef_test = R.id.btn_homeDef_test;
        public static final int btn_home_test = R.id.btn_home_test;
        public static final int editText_CC_code = R.id.editText_CC_code;
        public static final int editText_LRS_code = R.id.editText_LRS_code;
        public static final int editText_LRS_phone = R.id.editText_LRS_phone;
        public static final int editText_account = R.id.editText_account;
        public static final int editText_pwd = R.id.editText_pwd;
        public static final int image_LRS_code = R.id.image_LRS_code;
        public static final int image_login_back = R.id.image_login_back;
        public static final int image_login_codeImage = R.id.image_login_codeImage;
        public static final int linearLayout_CC_back = R.id.linearLayout_CC_back;
        public static final int linearLayout_about_back = R.id.linearLayout_about_back;
        public static final int linearLayout_diagnosis = R.id.linearLayout_diagnosis;
        public static final int linearLayout_normal = R.id.linearLayout_normal;
        public static final int linearLayout_setting_back = R.id.linearLayout_setting_back;
        public static final int ptrLayout_homeDef = R.id.ptrLayout_homeDef;
        public static final int ptrLayout_msgList = R.id.ptrLayout_msgList;
        public static final int recyclerView_msgList = R.id.recyclerView_msgList;
        public static final int tab_home = R.id.tab_home;
        public static final int text_CC_verification = R.id.text_CC_verification;
        public static final int text_LRS_getCode = R.id.text_LRS_getCode;
        public static final int text_about_name = R.id.text_about_name;
        public static final int text_about_version = R.id.text_about_version;
        public static final int text_login_error = R.id.text_login_error;
        public static final int text_login_login = R.id.text_login_login;
        public static final int text_normal_title = R.id.text_normal_title;
        public static final int text_setting_about = R.id.text_setting_about;
        public static final int text_setting_clear = R.id.text_setting_clear;
        public static final int viewPager_home = R.id.viewPager_home;
        public static final int webView_diagnosis = R.id.webView_diagnosis;
        public static final int webView_homeDef = R.id.webView_homeDef;
        public static final int webView_normal = R.id.webView_normal;
    }

    /** Layouts (R.layout). */
    public static final class Layout {
        public static final int activity_about = R.layout.activity_about;
        public static final int activity_check_code = R.layout.activity_check_code;
        public static final int activity_diagnosis_web = R.layout.activity_diagnosis_web;
        public static final int activity_home = R.layout.activity_home;
        public static final int activity_login = R.layout.activity_login;
        public static final int activity_login_register_small = R.layout.activity_login_register_small;
        public static final int activity_msg_list = R.layout.activity_msg_list;
        public static final int activity_normal_web = R.layout.activity_normal_web;
        public static final int activity_setting = R.layout.activity_setting;
        public static final int activity_verification_code = R.layout.activity_verification_code;
        public static final int fragment_def_home = R.layout.fragment_def_home;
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
        public static final int nav_home2 = R.string.nav_home2;
        public static final int nav_report2 = R.string.nav_report2;
        public static final int account_is_empty = R.string.account_is_empty;
        public static final int app_name = R.string.app_name;
        public static final int channel = R.string.channel;
        public static final int code_is_less = R.string.code_is_less;
        public static final int getMsgCode = R.string.getMsgCode;
        public static final int net_error = R.string.net_error;
        public static final int verification = R.string.verification;
        public static final int verification_is_less = R.string.verification_is_less;
    }

    /** Colours (R.color). */
    public static final class ColorIds {
        public static final int tab_host = R.color.tab_host;
        public static final int normal_important = R.color.normal_important;
        public static final int colorPrimaryCore = R.color.colorPrimaryCore;
        public static final int colorPrimary = R.color.colorPrimary;
        public static final int load_success = R.color.load_success;
        public static final int load_failure = R.color.load_failure;
    }

    /** Styleable attribute arrays and indexes (R.styleable). */
    public static final class StyleableIds {
        public static final int[] FlowLayout = R.styleable.FlowLayout;
        public static final int FlowLayout_width_space = R.styleable.FlowLayout_width_space;
        public static final int FlowLayout_height_space = R.styleable.FlowLayout_height_space;
        public static final int[] HomeTabHost2 = R.styleable.HomeTabHost2;
        public static final int HomeTabHost2_state4 = R.styleable.HomeTabHost2_state4;
        public static final int[] CustomStatusView = R.styleable.CustomStatusView;
        public static final int CustomStatusView_loading_color = R.styleable.CustomStatusView_loading_color;
        public static final int CustomStatusView_load_success_color = R.styleable.CustomStatusView_load_success_color;
        public static final int CustomStatusView_load_failure_color = R.styleable.CustomStatusView_load_failure_color;
        public static final int CustomStatusView_progress_width = R.styleable.CustomStatusView_progress_width;
        public static final int CustomStatusView_progress_radius = R.styleable.CustomStatusView_progress_radius;
    }
}
