/*
 * Base activity that reads values from the private "userInfo" preferences, shows toasts, and
 * reports each pause and resume to the analytics agent.
 */
package com.dorrivan.doc_xynn;

import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends AppCompatActivity {

    /**
     * Returns "" when the key is absent. JsBridge.phoneRegister writes "phone" into this same
     * preferences file.
     */
    public String getUserInfoValue(String key) {
        SharedPreferences preferences = getSharedPreferences("userInfo", MODE_PRIVATE);
        return preferences.getString(key, "");
    }

    public void showLongToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_LONG).show();
    }

    public void showShortToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * Subclasses that override onPause or onResume must call super so these analytics calls still
     * run.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.e("VACK", "BaseActivity Pause");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("VACK", "BaseActivity Resume");
        MobclickAgent.onResume(this);
    }
}
