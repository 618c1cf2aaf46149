/*
 * Shared helpers for the account screens that extend this class. It shows a red, full-width popup
 * tip anchored below a given view. It pulls the SESSION cookie out of a Retrofit response and
 * stores it in the "userInfo" preferences. It also checks that a string is an eleven-digit mobile
 * number. Subclasses call these helpers from their input checks and network callbacks.
 */
package org.velveria.ant_best.mine.account;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.velveria.ant_best.base.ABBaseActivity;

import okhttp3.Headers;
import retrofit2.Response;

public class ABAccountBaseActivity extends ABBaseActivity {

    /**
     * Three-digit prefix alternatives followed by exactly eight digits, anchored at both ends, so
     * only 11-character strings can match; e.g. "13812345678" matches as "138" plus eight digits.
     */
    private String phonePattern="^((13[0-9])|(14[5|7])|(15([0-3]|[5-9]))|(16[6])|(17[013678])|(18[0-9])|(19[0-9]))\\d{8}$";

    public void showTip(View divider,String message)
    {
        TextView textView=new TextView(this);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.RED);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(8,8,8,8);
        textView.setText(message);
        // The popup fills the width and wraps the text height, and is shown 2 pixels up from the
        // bottom edge of the anchor view.
        PopupWindow popupWindow=new PopupWindow(textView,ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A touch outside the popup dismisses it; nothing here dismisses it on a timer.
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(divider,0,-2);
    }

    public void saveSession(Response response)
    {
        Headers headers=response.headers();
        String setCookie=headers.get("Set-Cookie");
        // The non-greedy group stops at the first semicolon after SESSION=, so later cookie
        // attributes are left out.
        Pattern pattern=Pattern.compile("SESSION=(.*?);");
        Matcher matcher=pattern.matcher(setCookie);
        if(matcher.find())
        {
            // group() is the whole match, not the captured group, so for "SESSION=abc; Path=/"
            // temp is "SESSION=abc;" and the stored value after trimming is "SESSION=abc".
            String temp=matcher.group();
            if(temp.endsWith(";"))
                temp=temp.substring(0,temp.length()-1);
            getSharedPreferences("userInfo",MODE_PRIVATE).edit().putString("session",temp).apply();
        }
    }

    public boolean isPhoneNumber(String number)
    {
        // matches() needs the whole string to fit the pattern, so input with spaces around it
        // fails.
        Pattern pattern=Pattern.compile(phonePattern);
        Matcher matcher=pattern.matcher(number);
        return matcher.matches();
    }
}
