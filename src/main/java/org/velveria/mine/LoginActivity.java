/*
 * Drives the first login step: the user enters a phone number and the text of a captcha image, and
 * both are sent with the captcha id to request an SMS code. A fresh captcha is fetched on every
 * onResume and whenever the image is tapped, and handleImageCode stores its id in codeId. On a
 * zero response handleSendCode opens CheckCodeActivity with the phone number. The activity
 * finishes when an Event_Login arrives through EventBus, for which it registers in onCreate and
 * unregisters in onDestroy.
 */
package org.velveria.mine;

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

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.velveria.R;
import com.dorrivan.doc_xynn.net.ApiClient;
import com.dorrivan.doc_xynn.model.CaptchaResponse;
import com.dorrivan.doc_xynn.model.SmsCodeResponse;
import org.velveria.bean.Event_Login;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * 密码登录方式
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView backImage;
    private EditText accountEdit, captchaEdit;
    private TextView errorText;
    private TextView loginText;
    private ImageView codeImage;

    /**
     * Stays "" until the first successful captcha response replaces it.
     */
    private String codeId = "";
    /**
     * Created in submit. handleSendCode and showApiError both use it, so they rely on submit
     * having run first.
     */
    private SweetAlertDialog dialog;

    /**
     * 初始化
     */
    private void initViews() {
        backImage = (ImageView) findViewById(R.id.image_login_back);
        accountEdit = (EditText) findViewById(R.id.editText_account);
        captchaEdit = (EditText) findViewById(R.id.editText_pwd);
        errorText = (TextView) findViewById(R.id.text_login_error);
        loginText = (TextView) findViewById(R.id.text_login_login);
        codeImage = (ImageView) findViewById(R.id.image_login_codeImage);

        backImage.setOnClickListener(this);
        loginText.setOnClickListener(this);
        codeImage.setOnClickListener(this);

        // Each field is validated when it loses focus, and any error message is written into
        // errorText.
        accountEdit.setOnFocusChangeListener(this::onAccountFocusChanged);
        captchaEdit.setOnFocusChangeListener(this::onCaptchaFocusChanged);
        // isDoneAction returns true only for IME_ACTION_DONE, which consumes that key without
        // submitting. Other actions return false and get default handling.
        captchaEdit.setOnEditorActionListener(LoginActivity::isDoneAction);
    }

    /**
     * 图形验证码框获取或失去焦点时
     */
    final void onCaptchaFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) checkCaptcha();
    }

    /**
     * 获取图形验证码失败
     */
    private void showNetError(Throwable e) {
        // Used for captcha loads, which open no dialog, so unlike showApiError it only logs and
        // toasts.
        Log.e("VACK", String.valueOf(e.getMessage()));
        Toast.makeText(getApplicationContext(), R.string.net_error, Toast.LENGTH_LONG).show();
    }

    /**
     * 处理图形验证码
     *
     * @param code bean
     */
    private void handleImageCode(CaptchaResponse code) {
        if (code.getCode() == 0) {
            String imgUrl = code.getData().getCaptcha().getUrl();
            // codeId must match the image currently shown, since submit() sends it with the
            // account and captcha text.
            codeId = code.getData().getCaptcha().getId();
            Glide.with(LoginActivity.this).load(imgUrl).into(codeImage);
        } else {
            Toast.makeText(getApplicationContext(), code.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 处理获取短信验证码结果
     *
     * @param sendCode bean
     */
    private void handleSendCode(SmsCodeResponse sendCode) {
        // On success the phone number is read again from the field at this moment, not taken from
        // the value submit sent. On any non-zero code the progress dialog becomes a warning
        // showing the server message.
        if (sendCode.getCode() == 0) {
            dialog.dismiss();
            Intent intent = new Intent(this, CheckCodeActivity.class);
            intent.putExtra("phone", accountEdit.getText().toString());
            startActivity(intent);
        } else {
            dialog.setTitleText(getString(R.string.getMsgCode)).setContentText(sendCode.getMessage()).changeAlertType(SweetAlertDialog.WARNING_TYPE);
        }
    }

    /**
     * 获取图形验证码
     */
    private void loadImageCode() {
        ApiClient.getInstance().getImgCode(this::handleImageCode, this::showNetError);
    }

    final void onAccountFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) checkAccount();
    }

    /**
     * Dismisses the progress dialog opened by submit, so the screen is usable again after a failed
     * SMS request.
     */
    final void showApiError(Throwable e) {
        dialog.dismiss();
        Toast.makeText(getApplicationContext(), getString(R.string.net_error), Toast.LENGTH_LONG).show();
        Log.e("API-NET", String.valueOf(e.getMessage()));
    }

    static boolean isDoneAction(TextView textView, int actionId, KeyEvent event) {
        return actionId == EditorInfo.IME_ACTION_DONE;
    }

    /**
     * 手机号状态监听
     */
    private boolean checkAccount() {
        // Returns false and sets the error text when the trimmed account is empty. On success
        // errorText is left unchanged.
        String account = accountEdit.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            errorText.setText(R.string.account_is_empty);
            return false;
        }
        return true;
    }

    /**
     * 图形验证码状态监听
     */
    private boolean checkCaptcha() {
        // The trimmed captcha must be at least four characters; for example, "ab1" sets
        // code_is_less and returns false.
        String captcha = captchaEdit.getText().toString().trim();
        if (TextUtils.isEmpty(captcha) || captcha.length() < 4) {
            errorText.setText(R.string.code_is_less);
            return false;
        }
        return true;
    }

    /**
     * 提交登录信息到服务端校验
     */
    private void submit() {
        // Short-circuits, so checkCaptcha is skipped when the account is empty; errorText then shows
        // only the account error.
        if (!checkAccount() || !checkCaptcha()) return;
        // Sent untrimmed, although the checks above trimmed their own copies.
        String account = accountEdit.getText().toString();
        String captcha = captchaEdit.getText().toString();
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.setTitleText(getString(R.string.getMsgCode));
        dialog.show();
        ApiClient.getInstance().sendCode(account, captcha, codeId, "1", this::handleSendCode, this::showApiError);
    }

    /**
     * 后台登录成功修改登录界面状态
     *
     * @param event 登录状态改变值
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateChange(Event_Login event) {
        // Not marked sticky, so it only receives events posted while registered, such as the one
        // CheckCodeActivity posts after a successful login. Any Event_Login value closes the
        // screen.
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.image_login_back) {
            finish();
        } else if (id == R.id.text_login_login) {
            // Both checks run here and again inside submit(); the captcha error text is written
            // last when both fail.
            checkAccount();
            checkCaptcha();
            submit();
        } else if (id == R.id.image_login_codeImage) {
            loadImageCode();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Registers for onLoginStateChange until onDestroy.
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here gives a new captcha each time the screen returns to the foreground, for
        // example after coming back from CheckCodeActivity, so codeId always matches the image
        // shown.
        loadImageCode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
