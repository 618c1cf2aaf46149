/*
 * Settings screen that shows the app's version name and has two rows. Tapping the clear row shows
 * a progress dialog and dismisses it after three seconds, and tapping the about row opens
 * AboutActivity.
 */
package org.velveria.ant_best.mine;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dorrivan.doc_xynn.mine.AboutActivity;

import org.velveria.ant_best.R;
import org.velveria.ant_best.base.ABBaseActivity;

public class ABSettingActivity extends ABBaseActivity implements View.OnClickListener {


    private TextView versionText;
    private LinearLayout clearRow, aboutRow;
    private SweetAlertDialog progressDialog;

    /**
     * Dismisses, with animation, whatever dialog the clear row created last, since each tap
     * replaces the field.
     */
    final void dismissProgress() {
        progressDialog.dismissWithAnimation();
    }

    public void abSettingBack(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_absetting);
        initViews();

    }

    private void initViews() {
        versionText = (TextView) findViewById(R.id.text_ABSetting_version);
        try {
            // Flags 0 ask only for basic package info. If the package is not found, the stack
            // trace is printed and the layout's text stays.
            versionText.setText("v " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        clearRow = (LinearLayout) findViewById(R.id.linearLayout_AbSetting_clear);
        clearRow.setOnClickListener(this);
        aboutRow = (LinearLayout) findViewById(R.id.linearLayout_AbSetting_about);
        aboutRow.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearLayout_AbSetting_clear:
                //显示清理进度,3秒后关闭
                progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
                progressDialog.setTitleText("正在清理");
                progressDialog.show();
                // The runnable is posted through clearRow's handler, so it runs on the main thread
                // after 3000 ms.
                clearRow.postDelayed(() -> {
                    dismissProgress();
                }, 3000);
                break;
            case R.id.linearLayout_AbSetting_about:
                //关于页面
                startActivity(new Intent(this, AboutActivity.class));
                break;
        }
    }
}
