/*
 * Settings screen with back, about and clear entries. Clearing logs the user out: it empties the
 * "userInfo" preferences, removes the "userInfo" LocalStorage entry, posts a sticky
 * Event_Login(0), sets result code 10012 for the caller and closes.
 */
package org.velveria.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.velveria.R;
import com.dorrivan.doc_xynn.BaseActivity;
import com.dorrivan.doc_xynn.net.LocalStorage;
import org.velveria.bean.Event_Login;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private TextView clearText, aboutText;

    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.linearLayout_setting_back);
        backLayout.setOnClickListener(this);
        clearText = (TextView) findViewById(R.id.text_setting_clear);
        clearText.setOnClickListener(this);
        aboutText = (TextView) findViewById(R.id.text_setting_about);
        aboutText.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.linearLayout_setting_back) {
            finish();
        } else if (id == R.id.text_setting_about) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (id == R.id.text_setting_clear) {
            // apply writes the preferences asynchronously. The sticky event that follows lets
            // login-state subscribers, including ones registered later with sticky delivery, see
            // value 0.
            getSharedPreferences("userInfo", MODE_PRIVATE).edit().clear().apply();
            LocalStorage.getInstance(this).remove("userInfo");
            EventBus.getDefault().postSticky(new Event_Login(0));
            // Only a caller that started this screen for a result receives 10012; otherwise the
            // value goes nowhere.
            setResult(10012);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initViews();
    }
}
