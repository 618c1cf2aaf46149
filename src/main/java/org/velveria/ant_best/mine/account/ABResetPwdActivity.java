/*
 * Final step of password recovery: reads the phone number passed in as "phoneNum" and collects a
 * new password twice, with a show/hide toggle for each field. It checks that both entries are
 * non-empty and equal, then sends them with the phone number to the reset request. A nonzero
 * result code or a network failure is reported by toast.
 */
package org.velveria.ant_best.mine.account;

import android.os.Bundle;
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

public class ABResetPwdActivity extends ABAccountBaseActivity implements View.OnClickListener{

    private EditText pwdEdit,pwdConfirmEdit;

    private CheckBox showPwdCheck,showPwdConfirmCheck;

    private TextView finishText;

    private View divider;

    /**
     * Set once in onCreate from the launching intent; AbForgotPwdActivity supplies it after the
     * SMS code is verified. It is sent as received, so a missing extra leaves it null.
     */
    private String phoneNum;

    /**
     * This toggles the first field, and toggleConfirmPasswordVisible toggles the confirm field.
     * Each checkbox is wired to the one for its own field.
     */
    void togglePasswordVisible(CompoundButton buttonView,boolean isChecked)
    {
        pwdEdit.setInputType(isChecked?InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD:
                InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /**
     * Only a nonzero result code gives feedback, showing the server message; a zero code changes
     * nothing on screen.
     */
    void onResetResult(Bean_ABResultWithoutData dataResult)
    {
        int resultCode=dataResult.getResultCode();
        if(resultCode!=0)
        {
            showLongToast(dataResult.getResultMsg());
        }
    }

    private void initViews()
    {
        divider=findViewById(R.id.divider1_resetPwd);
        pwdEdit= (EditText) findViewById(R.id.editText_ABRP_pwd);
        showPwdCheck= (CheckBox) findViewById(R.id.checkbox_ABRP_show);
        showPwdCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                togglePasswordVisible(buttonView,isChecked);
            }
        });
        pwdConfirmEdit= (EditText) findViewById(R.id.editText_ABRP_pwd2);
        showPwdConfirmCheck= (CheckBox) findViewById(R.id.checkbox_ABRP_show2);
        showPwdConfirmCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                toggleConfirmPasswordVisible(buttonView,isChecked);
            }
        });
        finishText= (TextView) findViewById(R.id.text_ABRP_finish);
        finishText.setOnClickListener(this);
    }

    final void toggleConfirmPasswordVisible(CompoundButton buttonView,boolean isChecked)
    {
        pwdConfirmEdit.setInputType(isChecked?InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD:
                InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /**
     * Network failures are logged with their message and shown as a generic toast.
     */
    void onError(Throwable throwable)
    {
        Log.e("VACK",String.valueOf(throwable.getMessage()));
        showLongToast("网络/服务异常");
    }

    /**
     * Checks run in order: password present, confirmation present, then equal. The first failure
     * shows its tip under the divider and returns without a request. Both entries are trimmed, so
     * "abc " and "abc" count as equal.
     */
    private void doReset()
    {
        String pwd=pwdEdit.getText().toString().trim();
        if(TextUtils.isEmpty(pwd))
        {
            showTip(divider,"请输入密码");
            return;
        }
        String pwdConfirm=pwdConfirmEdit.getText().toString().trim();
        if(TextUtils.isEmpty(pwdConfirm))
        {
            showTip(divider,"再次确认密码");
            return;
        }
        if(!TextUtils.equals(pwd,pwdConfirm))
        {
            showTip(divider,"两次输入密码不一致");
            return;
        }

        // Both the password and its confirmation are sent, even though they are known to match by
        // this point.
        ApiClient.getInstance().resetPassword(
                phoneNum,
                pwd,
                pwdConfirm,
                new Action1<Bean_ABResultWithoutData>()
                {
                    @Override
                    public void call(Bean_ABResultWithoutData dataResult)
                    {
                        onResetResult(dataResult);
                    }
                },
                new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        onError(throwable);
                    }
                }
        );
    }

    public void abrpBack(View view)
    {
        finish();
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.text_ABRP_finish:
                doReset();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abreset_pwd);

        // Read before initViews, so phoneNum is set before any click can start a reset.
        phoneNum=getIntent().getStringExtra("phoneNum");

        initViews();
    }
}
