package com.dorrivan.doc_xynn;

/**
 * Maps the resource names used in code to the ids in the generated {@link R} class.
 * The nested classes group them by kind; several names are reachable from two groups.
 */
public final class AppResources {

    private AppResources() {
    }

    /** View ids (R.id). */
    public static final class ViewIds {
        public static final int btn_homeDef_test = R.id.btn_homeDef_test;
        public static final int btn_home_test = R.id.btn_home_test;
        public static final int flowLayout_IM_tagWrap = R.id.flowLayout_IM_tagWrap;
        public static final int imageView_update_update = R.id.imageView_update_update;
        public static final int image_IM_logo = R.id.image_IM_logo;
        public static final int ptrLayout_homeDef = R.id.ptrLayout_homeDef;
        public static final int tab_home = R.id.tab_home;
        public static final int textView_update_cancel = R.id.textView_update_cancel;
        public static final int textView_update_content = R.id.textView_update_content;
        public static final int textView_update_version = R.id.textView_update_version;
        public static final int text_IM_count = R.id.text_IM_count;
        public static final int text_IM_max = R.id.text_IM_max;
        public static final int text_IM_probability = R.id.text_IM_probability;
        public static final int text_IM_rate = R.id.text_IM_rate;
        public static final int text_IM_title = R.id.text_IM_title;
        public static final int text_IM_toDetail = R.id.text_IM_toDetail;
        public static final int text_launcher1 = R.id.text_launcher1;
        public static final int text_launcher2 = R.id.text_launcher2;
        public static final int text_launcher3 = R.id.text_launcher3;
        public static final int text_launcher_skip = R.id.text_launcher_skip;
        public static final int viewPager_home = R.id.viewPager_home;
        public static final int view_IM_dasLine = R.id.view_IM_dasLine;
        public static final int webView_homeDef = R.id.webView_homeDef;
    }

    /** Layouts (R.layout). */
    public static final class LayoutIds {
        public static final int activity_home = R.layout.activity_home;
        public static final int activity_main = R.layout.activity_main;
        public static final int activity_market_item = R.layout.activity_market_item;
        public static final int fragment_def_home = R.layout.fragment_def_home;
        public static final int item_market = R.layout.item_market;
        public static final int view_updata = R.layout.view_updata;
    }

    /** Strings (R.string). */
    public static final class StringIds {
        public static final int channel = R.string.channel;
        public static final int launcher_skip = R.string.launcher_skip;
    }

    /** Styles (R.style). */
    public static final class StyleIds {
        public static final int update_dialog = R.style.update_dialog;
    }

    /** Image placeholders (R.drawable). */
    public static final class PlaceholderIds {
        public static final int pic_loading = R.drawable.pic_loading;
    }

    /** Background drawables (R.drawable). */
    public static final class BackgroundIds {
        public static final int cor_gray_wrap = R.drawable.cor_gray_wrap;
    }

    /** Colours (R.color). */
    public static final class ColorIds {
        public static final int normal_important = R.color.normal_important;
    }

    /** View ids (R.id). */
    public static final class id {
        public static final int checkbox_HM_myProject = R.id.checkbox_HM_myProject;
        public static final int editText_CC_code = R.id.editText_CC_code;
        public static final int editText_account = R.id.editText_account;
        public static final int editText_pwd = R.id.editText_pwd;
        public static final int gridLayout_HM = R.id.gridLayout_HM;
        public static final int imageView_AMBC_title = R.id.imageView_AMBC_title;
        public static final int image_AMBC_indicator = R.id.image_AMBC_indicator;
        public static final int image_HM_state = R.id.image_HM_state;
        public static final int image_login_back = R.id.image_login_back;
        public static final int image_login_codeImage = R.id.image_login_codeImage;
        public static final int linearLayout_AMBC_back = R.id.linearLayout_AMBC_back;
        public static final int linearLayout_CC_back = R.id.linearLayout_CC_back;
        public static final int linearLayout_about_back = R.id.linearLayout_about_back;
        public static final int linearLayout_marketDetail_back = R.id.linearLayout_marketDetail_back;
        public static final int linearLayout_marketRecord_back = R.id.linearLayout_marketRecord_back;
        public static final int linearLayout_setting_back = R.id.linearLayout_setting_back;
        public static final int radioGroup_HAMBC = R.id.radioGroup_HAMBC;
        public static final int radio_HAMBC_0to1 = R.id.radio_HAMBC_0to1;
        public static final int radio_HAMBC_10to20 = R.id.radio_HAMBC_10to20;
        public static final int radio_HAMBC_1to2 = R.id.radio_HAMBC_1to2;
        public static final int radio_HAMBC_2to5 = R.id.radio_HAMBC_2to5;
        public static final int radio_HAMBC_5to10 = R.id.radio_HAMBC_5to10;
        public static final int radio_HAMBC_gt20 = R.id.radio_HAMBC_gt20;
        public static final int recyclerView_AMBC = R.id.recyclerView_AMBC;
        public static final int recyclerView_market = R.id.recyclerView_market;
        public static final int recyclerView_marketRecord = R.id.recyclerView_marketRecord;
        public static final int text_AMBC_title = R.id.text_AMBC_title;
        public static final int text_CC_verification = R.id.text_CC_verification;
        public static final int text_HM_normal = R.id.text_HM_normal;
        public static final int text_about_name = R.id.text_about_name;
        public static final int text_about_version = R.id.text_about_version;
        public static final int text_login_error = R.id.text_login_error;
        public static final int text_login_login = R.id.text_login_login;
        public static final int text_marketDetail_back = R.id.text_marketDetail_back;
        public static final int text_market_record = R.id.text_market_record;
        public static final int text_setting_about = R.id.text_setting_about;
        public static final int text_setting_clear = R.id.text_setting_clear;
        public static final int viewPager_INM = R.id.viewPager_INM;
        public static final int webView_marketDetail = R.id.webView_marketDetail;
    }

    /** Layouts (R.layout). */
    public static final class layout {
        public static final int activity_about = R.layout.activity_about;
        public static final int activity_browse_record = R.layout.activity_browse_record;
        public static final int activity_check_code = R.layout.activity_check_code;
        public static final int activity_login = R.layout.activity_login;
        public static final int activity_market_by_class = R.layout.activity_market_by_class;
        public static final int activity_market_detail = R.layout.activity_market_detail;
        public static final int activity_setting = R.layout.activity_setting;
        public static final int fragment_market = R.layout.fragment_market;
        public static final int header_ambc = R.layout.header_ambc;
        public static final int header_market = R.layout.header_market;
        public static final int interrupt_market = R.layout.interrupt_market;
        public static final int pop_ambc = R.layout.pop_ambc;
    }

    /** Strings (R.string). */
    public static final class string {
        public static final int account_is_empty = R.string.account_is_empty;
        public static final int app_name = R.string.app_name;
        public static final int channel = R.string.channel;
        public static final int code_is_less = R.string.code_is_less;
        public static final int getMsgCode = R.string.getMsgCode;
        public static final int market_get_my_project = R.string.market_get_my_project;
        public static final int market_my_project = R.string.market_my_project;
        public static final int net_error = R.string.net_error;
        public static final int verification = R.string.verification;
        public static final int verification_is_less = R.string.verification_is_less;
    }

    /** Colours (R.color). */
    public static final class color {
        public static final int app_divider = R.color.app_divider;
        public static final int normal_important = R.color.normal_important;
        public static final int primary_important = R.color.primary_important;
    }

    /** Drawables (R.drawable). */
    public static final class drawable {
        public static final int bg_white = R.drawable.bg_white;
    }

    /** Mipmaps (R.mipmap). */
    public static final class mipmap {
        public static final int banner = R.mipmap.banner;
        public static final int banner2 = R.mipmap.banner2;
        public static final int have_access_to = R.mipmap.have_access_to;
        public static final int not_get = R.mipmap.not_get;
    }
}
