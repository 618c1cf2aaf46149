/*
 * Settings screen with three actions: close, open AboutActivity, or clear the stored login.
 * Clearing empties the "userInfo" preferences written by CheckCodeActivity and removes the
 * "userInfo" LocalStorage entry. It then posts a sticky Event_Login(0) and finishes with result
 * code 10012.
 */
package com.dorrivan.doc_xynn.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivan.doc_xynn.R;
import com.dorrivan.doc_xynn.BaseActivity;
import com.dorrivan.doc_xynn.net.LocalStorage;
import org.velveria.bean.Event_Login;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout backLayout;
    private TextView clearButton;
    private TextView aboutButton;

    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.linearLayout_setting_back);
        backLayout.setOnClickListener(this);

        clearButton = (TextView) findViewById(R.id.text_setting_clear);
        clearButton.setOnClickListener(this);

        aboutButton = (TextView) findViewById(R.id.text_setting_about);
        aboutButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The checks are independent ifs, but each view has a single id, so one tap runs at most
        // one branch.
        if (id==R.id.linearLayout_setting_back) {
            finish();
        }

        if (id==R.id.text_setting_about) {
            startActivity(new Intent(this,AboutActivity.class));
        }

        if (id==R.id.text_setting_clear) {
            getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().clear().apply();
            LocalStorage.getInstance(this).remove("userInfo");
            EventBus.getDefault().postSticky(new Event_Login(0));
            // The result reaches a caller that started this screen for a result only if it is set
            // before finish.
            this.setResult(10012);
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
