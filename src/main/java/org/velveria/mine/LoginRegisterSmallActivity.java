/*
 * Takes a phone number and captcha text and requests an SMS code using the stored captcha id. On
 * success it opens VerificationCodeActivity with codeId, phone and the captcha text, so that
 * screen can resend the request. A captcha is loaded once from initViews and again on each tap of
 * the image. Results and errors are reported through the base class toast helpers rather than a
 * dialog.
 */
package org.velveria.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.velveria.R;
import com.dorrivan.doc_xynn.BaseActivity;
import com.dorrivan.doc_xynn.net.ApiClient;
import com.dorrivan.doc_xynn.model.CaptchaResponse;
import com.dorrivan.doc_xynn.model.SmsCodeResponse;

public class LoginRegisterSmallActivity extends BaseActivity implements View.OnClickListener {

    private EditText phoneEdit, codeEdit;
    private ImageView codeImage;

    private TextView getCodeText;

    /**
     * Null until the first captcha response succeeds. It is passed to sendCode and forwarded in
     * the intent as it stands.
     */
    private String codeId;

    /**
     * Receives the phone and code captured by the lambda in submit. The values forwarded are
     * therefore the ones sent, even if the fields change while the request runs.
     */
    final void handleSendCode(String phone, String code, SmsCodeResponse sendCode) {
        if (sendCode.getCode() == 0) {
            showLongToast("发送验证码成功");
            Intent intent = new Intent(this, VerificationCodeActivity.class);
            intent.putExtra("codeId", codeId);
            intent.putExtra("phone", phone);
            intent.putExtra("code", code);
            startActivity(intent);
        } else {
            showLongToast(sendCode.getMessage());
        }
    }

    private void showSmsError(Throwable e) {
        showShortToast("获取短信验证码失败");
    }

    private void handleImageCode(CaptchaResponse code) {
        if (code.getCode() == 0) {
            codeId = code.getData().getCaptcha().getId();
            Glide.with(LoginRegisterSmallActivity.this).load(code.getData().getCaptcha().getUrl()).into(codeImage);
        } else {
            showShortToast(code.getMessage());
        }
    }

    private void initViews() {
        phoneEdit = (EditText) findViewById(R.id.editText_LRS_phone);
        getCodeText = (TextView) findViewById(R.id.text_LRS_getCode);
        getCodeText.setOnClickListener(this);
        codeEdit = (EditText) findViewById(R.id.editText_LRS_code);
        codeImage = (ImageView) findViewById(R.id.image_LRS_code);
        codeImage.setOnClickListener(this);

        // Called only after codeImage is bound, because handleImageCode draws into it.
        loadImageCode();

    }

    private void showImageCodeError(Throwable e) {
        showShortToast("获取图形验证码失败");
    }

    private void loadImageCode() {
        ApiClient.getInstance().getImgCode(this::handleImageCode, this::showImageCodeError);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.image_LRS_code) {
            loadImageCode();
        } else if (id == R.id.text_LRS_getCode) {
            submit(v);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_register_small);

        initViews();
    }

    public void onLRBack(View view) {
        finish();
    }

    /**
     * Public with a View parameter, so a layout can bind it. onClick passes the tapped view, which
     * this method does not use.
     */
    public void submit(View view) {
        String phone = phoneEdit.getText().toString();
        // Only an empty phone string is rejected, since it is not trimmed first. The captcha is
        // trimmed and accepted at any non-empty length.
        if (TextUtils.isEmpty(phone)) {
            showLongToast(getString(R.string.account_is_empty));
            return;
        }
        String code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showLongToast(getString(R.string.code_is_less));
            return;
        }
        ApiClient.getInstance().sendCode(phone, code, codeId,"1", sendCode -> handleSendCode(phone, code, sendCode), this::showSmsError);
    }
}
