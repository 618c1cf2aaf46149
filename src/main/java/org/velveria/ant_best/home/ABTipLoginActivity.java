/*
 * Prompt screen that offers to log in or sign up. Each choice starts the chosen account activity
 * and finishes this one, so going back skips the prompt. The back button only closes it.
 */
package org.velveria.ant_best.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import org.velveria.ant_best.R;
import org.velveria.ant_best.mine.account.ABLoginActivity;
import org.velveria.ant_best.mine.account.ABSignUpActivity;

public class ABTipLoginActivity extends Activity {

    public void abTL2Login(View view) {
        Intent intent = new Intent(this, ABLoginActivity.class);
        startActivity(intent);
        finish();
    }

    public void abTL2SignUp(View view) {
        Intent intent = new Intent(this, ABSignUpActivity.class);
        startActivity(intent);
        finish();
    }

    public void abTLBack(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ab_tip_login);

        // Sets the window to full width and height after the content view is in place.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

    }
}
