/*
 * Second login step: the SMS code typed here is sent with the phone number and a channel string to
 * ApiClient.addUserInfo. The reply returns through CheckCodeSuccessAction or CheckCodeErrorAction
 * to handleCheckCodeResponse or handleError. Both of these act on the progress dialog that
 * submitCode made.
 */
package com.dorrivan.doc_xynn.mine;

import android.content.Context;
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

import com.dorrivan.doc_xynn.R;
import com.dorrivan.doc_xynn.BaseActivity;
import com.dorrivan.doc_xynn.net.ApiClient;
import com.dorrivan.doc_xynn.net.LocalStorage;
import org.velveria.bean.Bean_UserInfo;
import org.velveria.bean.Event_Login;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.greenrobot.eventbus.EventBus;

public class CheckCodeActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout backLayout;
    private EditText codeInput;
    private TextView verifyButton;
    private SweetAlertDialog loadingDialog;


    /**
     * Phone number taken from the launching intent's "phone" extra, which LoginActivity sets. It
     * is null if the extra is absent.
     */
    private String phone;

    private void initViews() {
        backLayout = (LinearLayout)findViewById(R.id.linearLayout_CC_back);
        codeInput = (EditText)findViewById(R.id.editText_CC_code);
        verifyButton = (TextView)findViewById(R.id.text_CC_verification);
        codeInput.setOnEditorActionListener(CheckCodeEditorActionListener.create(this));
        verifyButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
    }



    /**
     * Result code 0 means success. Any other code turns the open progress dialog into a warning
     * that shows the server message, and the dialog is not dismissed.
     */
    void handleCheckCodeResponse(Bean_UserInfo response) {
        if (response.getResultCode()==0) {
            loadingDialog.dismiss();
            getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putString("phone", phone).apply();
            Bean_UserInfo.ResultDataBean.UserInfoBean userInfo = response.getResultData().getUserInfo();
            LocalStorage.getInstance(this).put("userInfo",userInfo.toString());
            // An empty name posts Event_Login(1) and any other name posts Event_Login(2). Because
            // the event is sticky, subscribers that register later also receive it.
            if (TextUtils.isEmpty(userInfo.getName())){
                EventBus.getDefault().postSticky(new Event_Login(1));
            }else{
                EventBus.getDefault().postSticky(new Event_Login(2));
            }
            finish();
        } else {
            loadingDialog.setTitleText(response.getResultMsg()).changeAlertType(SweetAlertDialog.WARNING_TYPE);
        }
    }

    /**
     * On network failure the dialog becomes a warning with the net_error title, and a toast
     * repeats the message. The dialog stays on screen.
     */
    void handleError(Throwable e) {
        Log.e("API-NET",String.valueOf(e.getMessage()));
        loadingDialog.setTitleText(getString(R.string.net_error)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
        Toast.makeText(this,R.string.net_error,Toast.LENGTH_LONG).show();
    }

    /**
     * Only the IME Done action submits. Returning true for every action reports each one to the
     * editor as handled.
     */
    final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitCode();
        }

        return true;
    }

    private void submitCode() {
        String code = codeInput.getText().toString().trim();
        // The trimmed code needs at least 4 characters, so " 123 " becomes "123", fails, and only
        // shows a toast. Each valid submit builds a new progress dialog, which the response
        // handlers later change.
        if (!TextUtils.isEmpty(code) && code.length()>=4){
            String channel = getString(R.string.channel);
            loadingDialog= new SweetAlertDialog(CheckCodeActivity.this,SweetAlertDialog.PROGRESS_TYPE);
            loadingDialog.setTitleText(getString(R.string.verification));
            loadingDialog.show();
            ApiClient.getInstance().addUserInfo(phone,code,channel, CheckCodeSuccessAction.create(this), CheckCodeErrorAction.create(this));
        }else{
            Toast.makeText(this,R.string.verification_is_less,Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onClick(View v) {
        if (v==backLayout) {
            finish();
        }

        if (v==verifyButton) {
            submitCode();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_code);
        this.phone = getIntent().getStringExtra("phone");
        initViews();
    }
}
