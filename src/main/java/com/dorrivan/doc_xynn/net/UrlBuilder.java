/*
 * Holds two small Android helpers: one converts dp to pixels using the display density, and one
 * builds the share page URL, whose state4 query value and fragment route come from the boolean
 * arguments.
 */
package com.dorrivan.doc_xynn.net;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.util.TypedValue;

public class UrlBuilder {
    public static int dpToPx(Resources resources, int dp) {
        // The float result is truncated toward zero: 10 dp at density 1.5 gives 15 px, and 1 dp at
        // 1.5 gives 1 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static String getShareUrl(Context context, boolean stateFour) {
        return buildShareUrl(context, true, stateFour);
    }

    public static String buildShareUrl(Context context, boolean homeRoute, boolean stateFour) {
        // Example: homeRoute false with stateFour true ends the URL with state4=true#, while
        // homeRoute true gives state4=true#/home.
        String url = isDebuggable(context) ? "http://www.lending.example/doctor/marketapp/?device=android&channel=androidpay&state4=" + stateFour + "#" + (homeRoute ? "/home" : "") : "http://www.lending.example/doctor/marketapp/?device=android&channel=androidpay&state4=" + stateFour + "#" + (homeRoute ? "/home" : "");

        return url;
    }

    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

    }
}
