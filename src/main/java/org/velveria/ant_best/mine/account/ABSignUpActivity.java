/*
 * Registration screen: requests an SMS code for a valid phone number, runs a 60-second countdown
 * on the get-code button, and sends phone, password and code to the register request. The
 * countdown runs on a background thread that posts the remaining seconds to a Handler, which
 * updates the button on the thread that created the Handler. On success the entered phone number
 * is returned to the caller as the "phone" extra with RESULT_OK before the screen closes.
 */
package org.velveria.ant_best.mine.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import org.velveria.ant_best.R;
import org.velveria.ant_best.bean.Bean_ABResultWithoutData;
import org.velveria.ant_best.network.ApiClient;

import rx.functions.Action1;

public class ABSignUpActivity extends ABAccountBaseActivity implements View.OnClickListener {

    private EditText phoneEdit, codeEdit, pwdEdit;

    private CheckBox showPwdCheck;

    private TextView getCodeText, signUpText;

    private View divider;

    void togglePasswordVisible(CompoundButton buttonView, boolean isChecked)
    {
        pwdEdit.setInputType(isChecked ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD :
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /**
     * Only a zero result code starts the countdown; any other code shows the server message and
     * leaves the button enabled.
     */
    void onCodeSent(Bean_ABResultWithoutData codeResult)
    {
        int resultCode = codeResult.getResultCode();
        if (resultCode == 0)
        {
            showLongToast("验证码已发送");

            // Counts down from 60, posting the remaining seconds once per second
            new Thread(new Runnable()
            {
                private int secondsLeft = 60;

                @Override
                public void run()
                {
                    // Sends 60, 59, down to 0: 61 messages about one second apart, so the last one
                    // arrives about 60 seconds after the first.
                    while (secondsLeft >= 0)
                    {
                        handler.sendEmptyMessage(secondsLeft);

                        try
                        {
                            Thread.sleep(1000);
                            // The decrement sits inside the try, so an interrupted sleep repeats
                            // the same second instead of skipping it.
                            secondsLeft--;
                        }
                        catch (InterruptedException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }
        else
        {
            showLongToast(codeResult.getResultMsg());
        }
    }

    /**
     * Case 60 disables the button and falls through to default to also show "60s". Values 1 to 59
     * only update the label, e.g. 42 shows "42s". 0 restores the retry label and enables the
     * button again. Returning false lets the Handler's own handleMessage run as well.
     */
    boolean handleCountdownMessage(Message message)
    {
        switch (message.what)
        {
            case 60:
                getCodeText.setEnabled(false);
            default:
                getCodeText.setText(message.what + "s");
                break;
            case 0:
                getCodeText.setText("重新获取");
                getCodeText.setEnabled(true);
                break;
        }
        return false;
    }

    /**
     * Created while the activity is constructed, so it is bound to the main thread's looper and
     * its callback may touch views. The countdown thread only sends empty messages that carry the
     * seconds in what.
     */
    private Handler handler = new Handler(new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message message)
        {
            return handleCountdownMessage(message);
        }
    });

    private void initViews()
    {
        divider=findViewById(R.id.divider1_ABS);
        phoneEdit = (EditText) findViewById(R.id.editText_ABS_phone);
        codeEdit = (EditText) findViewById(R.id.editText_ABS_code);
        getCodeText = (TextView) findViewById(R.id.text_ABS_getCode);
        getCodeText.setOnClickListener(this);
        pwdEdit = (EditText) findViewById(R.id.editText_ABS_pwd);
        showPwdCheck = (CheckBox) findViewById(R.id.checkbox_ABS_show);
        signUpText = (TextView) findViewById(R.id.text_ABS_signUp);
        signUpText.setOnClickListener(this);
        showPwdCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                togglePasswordVisible(buttonView, isChecked);
            }
        });
    }

    void onSendCodeError(Throwable throwable)
    {
        showLongToast("网络/服务异常");
        Log.e("VACK", String.valueOf(throwable.getMessage()));
    }

    void onSignUpResult(Bean_ABResultWithoutData data)
    {
        if (data.getResultCode() == 0)
        {
            showLongToast("注册成功");
            Intent intent = new Intent();
            // The untrimmed field text is returned; ABLoginActivity puts it into its phone field
            // on RESULT_OK for request code 10001.
            intent.putExtra("phone", phoneEdit.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        }
        else
        {
            showLongToast(data.getResultMsg());
        }
    }

    void onSignUpError(Throwable throwable) {
        showLongToast("网络/服务异常");
        Log.e("VACK", String.valueOf(throwable.getMessage()));
    }

    /**
     * Checks the phone, the SMS code, a non-empty password and then the password length, stopping
     * at the first failure with a tip under the divider.
     */
    private void doSignUp()
    {
        String phone=phoneEdit.getText().toString().trim();
        if(!isPhoneNumber(phone))
        {
            showTip(divider,"请输入正确手机号码");
            return;
        }
        String code=codeEdit.getText().toString().trim();
        if(TextUtils.isEmpty(code))
        {
            showTip(divider,"请输入短信验证码");
            return;
        }
        String pwd=pwdEdit.getText().toString().trim();
        if(TextUtils.isEmpty(pwd))
        {
            showTip(divider,"请输入密码");
            return;
        }
        // Passwords shorter than 8 characters stop here, e.g. a 7-character one shows the tip and
        // nothing is sent.
        if(pwd.length()<8)
        {
            showTip(divider,"请输入至少6位密码");
            return;
        }

        ApiClient.getInstance().register(
                phone,
                pwd,
                code,
                new Action1<Bean_ABResultWithoutData>()
                {
                    @Override
                    public void call(Bean_ABResultWithoutData data)
                    {
                        onSignUpResult(data);
                    }
                },
                new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        onSignUpError(throwable);
                    }
                }
        );
    }

    private void requestCode()
    {
        // Not trimmed, so a number with spaces around it fails isPhoneNumber here, while doSignUp
        // trims before its check.
        String phone=phoneEdit.getText().toString();
        if(!isPhoneNumber(phone))
        {
            showTip(divider,"请输入正确手机号码");
            return;
        }
        // The second argument is a fixed string literal; the forgot-password screen makes the same
        // call with a different one.
        ApiClient.getInstance().sendSms(
                phone,
                "1",
                new Action1<Bean_ABResultWithoutData>()
                {
                    @Override
                    public void call(Bean_ABResultWithoutData codeResult)
                    {
                        onCodeSent(codeResult);
                    }
                },
                new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        onSendCodeError(throwable);
                    }
                }
        );
    }

    public void abSignUpBack(View view)
    {
        finish();
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.text_ABS_getCode:
                requestCode();
                break;
            case R.id.text_ABS_signUp:
                doSignUp();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_absign_up);
        initViews();
    }
}
