/*
 * Holds the codeId, phone and captcha text passed by LoginRegisterSmallActivity, and resends the
 * SMS request with them whenever getVerificationAgain is invoked. Only failures are reported, as
 * toasts.
 */
package org.velveria.mine;

import android.os.Bundle;
import android.view.View;

import org.velveria.R;
import com.dorrivan.doc_xynn.BaseActivity;
import com.dorrivan.doc_xynn.net.ApiClient;
import com.dorrivan.doc_xynn.model.SmsCodeResponse;

public class VerificationCodeActivity extends BaseActivity {

    private String codeId, phone, code;

    private void showSmsError(Throwable e) {
        showLongToast("获取验证码失败");
    }

    /**
     * A zero code shows nothing; any other code shows the server message.
     */
    private void handleSendCode(SmsCodeResponse sendCode) {
        if (sendCode.getCode() != 0)
            showLongToast(sendCode.getMessage());
    }

    public void getVerificationAgain(View view) {
        ApiClient.getInstance().sendCode(phone, code, codeId,"1", this::handleSendCode, this::showSmsError);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_code);
        // Extras are read once here, and a missing one leaves its field null for every later
        // resend.
        codeId = getIntent().getStringExtra("codeId");
        code = getIntent().getStringExtra("code");
        phone = getIntent().getStringExtra("phone");
    }

    public void verificationBack(View view) {
        finish();
    }
}
