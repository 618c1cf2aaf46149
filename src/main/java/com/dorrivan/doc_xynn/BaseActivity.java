package com.dorrivan.doc_xynn;

import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends AppCompatActivity {

    public String getUserInfoValue(String key) {
        SharedPreferences preferences = getSharedPreferences("userInfo", MODE_PRIVATE);
        return preferences.getString(key, "");
    }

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
