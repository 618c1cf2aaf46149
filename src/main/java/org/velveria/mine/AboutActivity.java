/*
 * Shows the app name and the installed version name, and closes when the back row is tapped.
 * initViews binds the views and listeners after onCreate sets the layout.
 */
package org.velveria.mine;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.velveria.R;

public class AboutActivity extends AppCompatActivity {

    private TextView nameText, versionText;
    private LinearLayout backLayout;

    private void initViews() {
        nameText = (TextView) findViewById(R.id.text_about_name);
        versionText = (TextView) findViewById(R.id.text_about_version);
        backLayout = (LinearLayout) findViewById(R.id.linearLayout_about_back);
        backLayout.setOnClickListener(this::onBackClicked);
        nameText.setText(R.string.app_name);
        try {
            // Reads versionName of this app's own package with flags 0. On NameNotFoundException
            // the text keeps whatever the layout set, and only a stack trace is printed.
            versionText.setText("version:" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    final void onBackClicked(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        initViews();
    }
}
