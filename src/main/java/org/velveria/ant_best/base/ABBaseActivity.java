/*
 * Shared base for the app's activities: it shows short or long toasts, reports a failure by
 * printing its stack trace and showing one fixed long toast, and reads strings from the private
 * "userInfo" preferences file, returning an empty string for a missing key.
 */
package org.velveria.ant_best.base;

import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

public abstract class ABBaseActivity extends AppCompatActivity {
    public String getSession(){
        return getUserInfo("session");
    }
    public void showLongToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_LONG).show();
    }
    public void handleError(Throwable throwable){
        throwable.printStackTrace();
        Toast.makeText(this,"网络/服务异常",Toast.LENGTH_LONG).show();
    }
    public void showShortToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }
    public String getUserInfo(String key){
        return getSharedPreferences("userInfo",MODE_PRIVATE).getString(key,"");
    }
}
