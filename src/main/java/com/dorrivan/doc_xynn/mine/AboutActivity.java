/*
 * Shows the app name and the installed version name, and closes when the back area is tapped. Taps
 * reach onBackClicked through AboutBackClickListener, which holds this activity.
 */
package com.dorrivan.doc_xynn.mine;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivan.doc_xynn.R;

public class AboutActivity extends AppCompatActivity {
    private TextView nameText;
    private TextView versionText;
    private LinearLayout backLayout;

    private void initViews() {
        nameText = (TextView) findViewById(R.id.text_about_name);
        versionText = (TextView) findViewById(R.id.text_about_version);
        backLayout = (LinearLayout) findViewById(R.id.linearLayout_about_back);
        backLayout.setOnClickListener(AboutBackClickListener.create(this));
        nameText.setText(R.string.app_name);
        try {
            // Reads versionName of this app's own package with no extra flags. If the lookup
            // throws, the field keeps the text the layout gave it.
            versionText.setText("version:" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called only by AboutBackClickListener. The view argument is ignored.
     */
    final void onBackClicked(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initViews();
    }
}
