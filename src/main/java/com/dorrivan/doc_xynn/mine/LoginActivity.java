/*
 * Drives the first login screen. A captcha image is fetched on every resume, and the fields are
 * checked on focus loss and on the login button. Captcha replies go through
 * LoginCaptchaResultAction and LoginNetErrorAction. SMS replies go through LoginSmsResultAction
 * and LoginErrorAction, and only this pair touches loadingDialog, which submitLogin creates. The
 * activity stays registered with EventBus from onCreate to onDestroy, so it remains subscribed
 * while CheckCodeActivity runs above it.
 */
package com.dorrivan.doc_xynn.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivan.doc_xynn.R;
import com.dorrivan.doc_xynn.net.ApiClient;
import com.dorrivan.doc_xynn.model.CaptchaResponse;
import org.velveria.bean.Event_Login;
import com.dorrivan.doc_xynn.model.SmsCodeResponse;
import com.bumptech.glide.Glide;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * First login step: the account, captcha text and captcha id are sent to request an SMS code, then
 * CheckCodeActivity is opened. This screen closes on any Event_Login it receives.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView backImage;
    private EditText accountInput;
    private EditText captchaInput;
    private TextView errorText;
    private TextView loginButton;
    private ImageView codeImage;
    private SweetAlertDialog loadingDialog;

    /**
     * Holds the id from the latest successful captcha response and is sent with the SMS request
     * alongside the typed text. A failed captcha response leaves the previous id in place.
     */
    private String captchaId = "";

    private void initViews() {
        backImage = (ImageView) findViewById(R.id.image_login_back);
        accountInput = (EditText) findViewById(R.id.editText_account);
        captchaInput = (EditText) findViewById(R.id.editText_pwd);
        errorText = (TextView) findViewById(R.id.text_login_error);
        loginButton = (TextView) findViewById(R.id.text_login_login);
        codeImage = (ImageView) findViewById(R.id.image_login_codeImage);
        backImage.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        codeImage.setOnClickListener(this);
        // The account and captcha are validated when their fields lose focus, and any failure is
        // written into errorText.
        accountInput.setOnFocusChangeListener(LoginAccountFocusListener.create(this));
        captchaInput.setOnFocusChangeListener(LoginCaptchaFocusListener.create(this));
        // The shared editor listener only reports whether the action was Done. It does not submit
        // the form.
        captchaInput.setOnEditorActionListener(LoginEditorActionListener.getInstance());
    }

    final void onCaptchaFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            validateCaptcha();
        }
    }

    /**
     * Code 0 stores the new captcha id and loads the image URL into codeImage with Glide. Any
     * other code shows the server message in a toast.
     */
    void handleCaptchaResponse(CaptchaResponse captchaResponse) {
        if (captchaResponse.getCode() == 0) {
            String url = captchaResponse.getData().getCaptcha().getUrl();
            this.captchaId = captchaResponse.getData().getCaptcha().getId();
            Glide.with(this).load(url).into(codeImage);
        } else {
            Toast.makeText(getApplicationContext(), captchaResponse.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * On code 0 the untrimmed account text becomes the "phone" extra of CheckCodeActivity, and
     * this screen stays open until an Event_Login finishes it. Other codes keep the dialog up as a
     * warning with the server message.
     */
    void handleSmsResponse(SmsCodeResponse smsResponse) {
        if (smsResponse.getCode() == 0) {
            loadingDialog.dismiss();
            Intent intent = new Intent(this, CheckCodeActivity.class);
            intent.putExtra("phone", accountInput.getText().toString());
            startActivity(intent);
        } else {
            loadingDialog.setTitleText(getString(R.string.getMsgCode)).setContentText(smsResponse.getMessage()).changeAlertType(SweetAlertDialog.WARNING_TYPE);
        }
    }

    /**
     * Error path of the SMS request; the loading dialog is dismissed.
     */
    void handleError(Throwable e) {
        loadingDialog.dismiss();
        Log.e("VACK", String.valueOf(e.getMessage()));
        Toast.makeText(getApplicationContext(), R.string.net_error, Toast.LENGTH_LONG).show();
    }

    /**
     * Called from onResume and from taps on the captcha image, so each return to this screen and
     * each tap loads a fresh captcha.
     */
    private void requestCaptcha() {
        ApiClient.getInstance().getImgCode(LoginCaptchaResultAction.create(this), LoginNetErrorAction.create(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestCaptcha();
    }

    final void onAccountFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            validateAccount();
        }
    }

    /**
     * Error path of the captcha request. Unlike handleError, it leaves loadingDialog untouched.
     */
    final void handleNetError(Throwable e) {
        Toast.makeText(getApplicationContext(), getString(R.string.net_error), Toast.LENGTH_LONG).show();
        Log.e("API-NET", String.valueOf(e.getMessage()));
    }

    /**
     * Static, so the shared LoginEditorActionListener can call it without an activity. It returns
     * true only for IME_ACTION_DONE, which marks that action as consumed.
     */
    static boolean isDoneAction(TextView view, int actionId, KeyEvent event) {
        return actionId == EditorInfo.IME_ACTION_DONE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        EventBus.getDefault().register(this);
        initViews();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops Event_Login delivery to this instance. Without it, EventBus
        // would keep a reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    private boolean validateAccount() {
        String account = accountInput.getText().toString().trim();
        boolean valid = false;
        // An account that is empty after trimming, such as "   ", is invalid and writes
        // account_is_empty into errorText. A valid account leaves errorText unchanged.
        if (TextUtils.isEmpty(account)) {
            valid = false;
            errorText.setText(R.string.account_is_empty);
        } else {
            valid = true;
        }
        return valid;
    }

    private boolean validateCaptcha() {
        String captcha = captchaInput.getText().toString().trim();
        boolean valid = false;
        // The captcha needs at least 4 characters after trimming. For example, "ab12" passes,
        // while " ab1 " trims to "ab1" and fails with code_is_less. A pass does not clear
        // errorText.
        if (!TextUtils.isEmpty(captcha) && captcha.length() >= 4) {
            valid = true;
        } else {
            valid = false;
            errorText.setText(R.string.code_is_less);
        }
        return valid;
    }

    private void submitLogin() {
        // Short-circuit evaluation: the captcha check is skipped when the account is empty, so
        // errorText keeps the account message.
        if (validateAccount() && validateCaptcha()) {
            // Both values are read again without the trim used by the validators, so surrounding
            // spaces reach the request.
            String account = accountInput.getText().toString();
            String captcha = captchaInput.getText().toString();
            loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            loadingDialog.setTitleText(getString(R.string.getMsgCode));
            loadingDialog.show();
            ApiClient.getInstance().sendCode(account, captcha, captchaId, "1", LoginSmsResultAction.create(this), LoginErrorAction.create(this));
        }

    }

    /**
     * Runs on the main thread, whatever thread posted the event. Every Event_Login value closes
     * this screen while it is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateChange(Event_Login loginStateEvent) {
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.image_login_back) {
            finish();
        } else if (id == R.id.text_login_login) {
            // Both validators run first, so errorText ends with the captcha message when both
            // fail; submitLogin then validates again.
            validateAccount();
            validateCaptcha();
            submitLogin();
        } else if (id == R.id.image_login_codeImage) {
            requestCaptcha();
        }
    }
}
