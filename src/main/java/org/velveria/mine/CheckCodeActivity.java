/*
 * Collects an SMS code for the phone number passed in the "phone" intent extra, then sends phone,
 * code and the app's channel string to the API to log in. A progress dialog is shown while the
 * request runs, and handleLoginResult or showNetError then reuse that same dialog. On result code
 * 0 the phone is saved in the "userInfo" preferences, the user info is stored in LocalStorage, a
 * sticky Event_Login is posted and the screen closes.
 */
package org.velveria.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;
import org.velveria.R;
import com.dorrivan.doc_xynn.BaseActivity;
import com.dorrivan.doc_xynn.net.ApiClient;
import com.dorrivan.doc_xynn.net.LocalStorage;
import org.velveria.bean.Bean_UserInfo;
import org.velveria.bean.Event_Login;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class CheckCodeActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private EditText codeEdit;
    private TextView verificationText;

    /**
     * Set in onCreate, and null when the starting intent has no "phone" extra.
     */
    private String phone;
    /**
     * Created anew on each submit. Both result handlers use it, so they rely on submit having run
     * first.
     */
    private SweetAlertDialog loadingDialog;

    private void showNetError(Throwable e) {
        Log.e("API-NET", String.valueOf(e.getMessage()));
        loadingDialog.setTitleText(getString(R.string.net_error)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
        Toast.makeText(this, R.string.net_error, Toast.LENGTH_LONG).show();
    }

    /**
     * Result code 0 means success. Any other code turns the progress dialog into a warning showing
     * the server message and leaves the screen open for another try.
     */
    private void handleLoginResult(Bean_UserInfo info) {
        if (info.getResultCode() == 0) {
            loadingDialog.dismiss();
            getSharedPreferences("userInfo", MODE_PRIVATE).edit().putString("phone", phone).apply();
            Bean_UserInfo.ResultDataBean.UserInfoBean userInfo = info.getResultData().getUserInfo();
            LocalStorage.getInstance(CheckCodeActivity.this).put("userInfo", userInfo.toString());
            // An empty or null debt posts Event_Login(1), otherwise Event_Login(2). postSticky
            // keeps the last event for subscribers that register later with sticky delivery.
            if (TextUtils.isEmpty(userInfo.getDebt())) {
                EventBus.getDefault().postSticky(new Event_Login(1));
            } else {
                EventBus.getDefault().postSticky(new Event_Login(2));
            }
            finish();
        } else {
            loadingDialog.setTitleText(info.getResultMsg()).changeAlertType(SweetAlertDialog.WARNING_TYPE);
        }
    }

    /**
     * Returns true for every action, so the keyboard action is always consumed; only
     * IME_ACTION_DONE submits.
     */
    final boolean onEditorAction(TextView view, int action, KeyEvent event) {
        if (action == EditorInfo.IME_ACTION_DONE) {
            submit();
        }
        return true;
    }

    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.linearLayout_CC_back);
        codeEdit = (EditText) findViewById(R.id.editText_CC_code);
        verificationText = (TextView) findViewById(R.id.text_CC_verification);

        codeEdit.setOnEditorActionListener(this::onEditorAction);
        verificationText.setOnClickListener(this);
        backLayout.setOnClickListener(this);
    }

    private void submit() {
        String code = codeEdit.getText().toString().trim();
        // Codes shorter than four characters after trimming are rejected locally. For example,
        // "123" shows a toast and no request is made.
        if (TextUtils.isEmpty(code) || code.length() < 4) {
            Toast.makeText(CheckCodeActivity.this, R.string.verification_is_less, Toast.LENGTH_SHORT).show();
        } else {
            String channel = getString(R.string.channel);
            loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            loadingDialog.setTitleText(getString(R.string.verification));
            loadingDialog.show();
            ApiClient.getInstance().addUserInfo(phone, code, channel, this::handleLoginResult, this::showNetError);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backLayout) {
            finish();
        } else if (v == verificationText) {
            submit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_code);

        phone = getIntent().getStringExtra("phone");

        initViews();
    }
}
