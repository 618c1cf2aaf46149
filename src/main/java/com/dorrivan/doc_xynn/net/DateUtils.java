/*
 * Converts HTML text to a styled Spanned and formats millisecond timestamps as text with
 * SimpleDateFormat in the default time zone. For HTML it uses the API 24 overload with compact
 * mode when that is available and the older single-argument call otherwise.
 */
package com.dorrivan.doc_xynn.net;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * HTML 解析与日期格式化工具。
 */
public class DateUtils {

    public static Spanned fromHtml(String html) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
        } else {
            return Html.fromHtml(html);
        }
    }

    public static String formatDate(Long dateLong) {
        return formatDate("yyyy-MM-dd", dateLong);
    }

    public static String formatDate(String format, Long dateLong) {
        String date = "";
        try {
            Date d1 = new Date(dateLong);
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            date = sdf.format(d1);
        } catch (Exception e) {

        }
        // Returns an empty string when formatting throws, for example on a null dateLong or an
        // invalid pattern.
        return date;
    }

}
