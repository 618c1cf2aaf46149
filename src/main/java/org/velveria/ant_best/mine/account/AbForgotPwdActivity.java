/*
 * First step of password recovery: requests an SMS code for the entered phone number, shows a
 * 60-second countdown on the get-code button, then checks the entered code with the server. A
 * successful check opens ABResetPwdActivity with the phone number in the "phoneNum" extra and
 * closes this screen, so going back does not return here. The countdown works as on the sign-up
 * screen: a background thread posts each remaining second to a Handler bound to the main thread.
 */
package org.velveria.ant_best.mine.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.velveria.ant_best.R;
import org.velveria.ant_best.bean.Bean_ABResultWithoutData;
import org.velveria.ant_best.network.ApiClient;

import rx.functions.Action1;

public class AbForgotPwdActivity extends ABAccountBaseActivity implements View.OnClickListener{

    private EditText phoneEdit,codeEdit;

    private TextView getCodeText,nextText;

    private View divider;

    /**
     * Built while the activity is constructed, on the main thread; message.what carries the
     * seconds left. 60 disables the button and falls through to show "60s", 59 down to 1 only
     * change the label, and 0 restores the retry label and enables the button.
     */
    private Handler handler = new Handler(new Handler.Callback()
    {

        @Override
        public boolean handleMessage(Message message)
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
    });

    /**
     * The phone comes from the value verifyCode captured rather than from the field, so the reset
     * screen gets the number that was verified even if the field changed meanwhile.
     */
    void onVerifyResult(String phoneNumber,Bean_ABResultWithoutData resultWithoutData)
    {
        int resultcode=resultWithoutData.getResultCode();
        if(resultcode==0)
        {
            Intent intent=new Intent(AbForgotPwdActivity.this,ABResetPwdActivity.class);
            intent.putExtra("phoneNum",phoneNumber);
            startActivity(intent);

            finish();
        }
        else
        {
            // A failed check shows the server message as a popup tip under the divider, while
            // failed code requests use toasts.
            showTip(divider,resultWithoutData.getResultMsg());
        }
    }

    void onCodeSent(Bean_ABResultWithoutData bean_abResultWithoutData)
    {
        int resultCode=bean_abResultWithoutData.getResultCode();
        if(resultCode==0)
        {
            showLongToast("验证码已发送");

            // Counts down from 60, posting the remaining seconds once per second
            new Thread(new Runnable()
            {
                private int secondsLeft=60;
                @Override
                public void run()
                {
                    while(secondsLeft>=0)
                    {
                        handler.sendEmptyMessage(secondsLeft);

                        try
                        {
                            Thread.sleep(1000);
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
            showLongToast(bean_abResultWithoutData.getResultMsg());
        }
    }

    private void initViews()
    {
        divider=findViewById(R.id.divider1_abForgot);
        phoneEdit= (EditText) findViewById(R.id.editText_ABF_phone);
        codeEdit= (EditText) findViewById(R.id.editText_ABF_code);
        getCodeText= (TextView) findViewById(R.id.text_ABF_getCode);
        getCodeText.setOnClickListener(this);
        nextText= (TextView) findViewById(R.id.text_ABF_next);
        nextText.setOnClickListener(this);
    }

    void onVerifyError(Throwable throwable)
    {
        Log.e("VACK",String.valueOf(throwable.getMessage()));
        showLongToast("网络/服务异常");
    }

    void onSendCodeError(Throwable throwable)
    {
        showLongToast("网络服务异常");
        Log.e("VACK",String.valueOf(throwable.getMessage()));
    }

    private void requestCode()
    {
        // Trimmed before the check, so spaces around the number are ignored when requesting a
        // code.
        final String phone=phoneEdit.getText().toString().trim();
        if(!isPhoneNumber(phone))
        {
            showTip(divider,"请输入正确的手机号");
            return;
        }
        ApiClient.getInstance().sendSms(
                phone,
                "2",
                new Action1<Bean_ABResultWithoutData>()
                {
                    @Override
                    public void call(Bean_ABResultWithoutData bean_abResultWithoutData)
                    {
                        onCodeSent(bean_abResultWithoutData);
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

    private void verifyCode()
    {
        // Final so the callback can hand the same value to onVerifyResult. It is not trimmed, so
        // spaces around the number make the phone check fail.
        final String phone=phoneEdit.getText().toString();
        if(!isPhoneNumber(phone))
        {
            showTip(divider,"请输入正确的手机号码");
            return;
        }
        String code=codeEdit.getText().toString();
        if(TextUtils.isEmpty(code))
        {
            showTip(divider," 请输入短信验证码");
            return;
        }

        // The code is sent only after both checks pass, and the result goes to onVerifyResult
        // together with the checked phone.
        ApiClient.getInstance().verifyCode(
                phone,
                code,
                new Action1<Bean_ABResultWithoutData>()
                {
                    @Override
                    public void call(Bean_ABResultWithoutData resultWithoutData)
                    {
                        onVerifyResult(phone,resultWithoutData);
                    }
                },
                new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        onVerifyError(throwable);
                    }
                }
        );
    }

    public void abForgotBack(View view)
    {
        finish();
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.text_ABF_getCode:
                requestCode();
                break;
            case R.id.text_ABF_next:
                verifyCode();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ab_forgot_pwd);
        initViews();
    }
}
