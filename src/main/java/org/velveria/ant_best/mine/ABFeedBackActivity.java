/*
 * Screen where the user types feedback and sends it to the server with the current session. A
 * reply shows the server's message as a long toast, and a failure goes to the base activity's
 * shared error handler. abFBSend reads the field that initViews binds in onCreate, so it relies on
 * onCreate having run.
 */
package org.velveria.ant_best.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import org.velveria.ant_best.R;
import org.velveria.ant_best.base.ABBaseActivity;
import org.velveria.ant_best.bean.Bean_ABResultWithoutData;
import org.velveria.ant_best.network.ApiClient;

/**
 * 反馈
 */

public class ABFeedBackActivity extends ABBaseActivity {


    private EditText contentInput;

    private void showResult(Bean_ABResultWithoutData result) {
        showLongToast(result.getResultMsg());
    }

    private void showError(Throwable throwable) {
        handleError(throwable);
    }

    public void abFBBack(View view) {
        finish();
    }

    public void abFBSend(View view) {
        // The text is sent exactly as typed, including empty input, since no check happens before
        // the request.
        String feedback = contentInput.getText().toString();
        ApiClient.getInstance().feedback(getSession(), feedback, o -> {
            showResult(o);
        }, throwable -> {
            showError(throwable);
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abfeed_back);

        initViews();

    }

    private void initViews() {
        contentInput = (EditText) findViewById(R.id.editText_FB_content);

    }
}
