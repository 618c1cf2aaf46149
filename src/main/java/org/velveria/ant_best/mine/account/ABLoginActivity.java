/*
 * Login screen: checks the phone and password, sends the login request, then stores the session
 * cookie and fetches the user profile with it. On success it copies every profile field into the
 * "userInfo" preferences, posts a login event and closes. Either the login text or the keyboard
 * Done action on the password field starts login. Sign-up is opened for a result with request code
 * 10001, so a newly registered phone number is filled in on return. Forgot-password is opened
 * without a result.
 */
package org.velveria.ant_best.mine.account;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.velveria.ant_best.R;
import org.velveria.ant_best.bean.Bean_ABResultWithoutData;
import org.velveria.ant_best.bean.Bean_ABUserInfo;
import org.velveria.ant_best.bean.Event_ABLogin;
import org.velveria.ant_best.network.ApiClient;

import retrofit2.Response;
import rx.functions.Action1;

public class ABLoginActivity extends ABAccountBaseActivity implements View.OnClickListener{

    private EditText phoneEdit,pwdEdit;
    private CheckBox showPwdCheck;
    private TextView loginText,forgotText,signUpText;

    private View divider;

    /**
     * Checked shows the password as visible text; unchecked restores the text-password type that
     * masks it.
     */
    private void togglePasswordVisible(CompoundButton buttonView,boolean isChecked)
    {
        pwdEdit.setInputType(isChecked?InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD:
                InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    private void initViews()
    {
        phoneEdit= (EditText) findViewById(R.id.editText_ABL_phone);
        pwdEdit= (EditText) findViewById(R.id.editText_ABL_pwd);
        showPwdCheck= (CheckBox) findViewById(R.id.checkbox_ABL_show);
        showPwdCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                togglePasswordVisible(buttonView,isChecked);
            }
        });
        loginText= (TextView) findViewById(R.id.text_ABL_login);
        loginText.setOnClickListener(this);
        forgotText= (TextView) findViewById(R.id.text_ABL_forgot);
        forgotText.setOnClickListener(this);
        signUpText= (TextView) findViewById(R.id.text_ABL_signUp);
        signUpText.setOnClickListener(this);

        divider=findViewById(R.id.divider1_abLogin);
        // Lets the keyboard Done key on the password field submit the form the same way the login
        // text does.
        pwdEdit.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
               return ABLoginActivity.this.onEditorAction(v,actionId,event);
            }
        });
    }

    /**
     * Returns true only for IME_ACTION_DONE, after starting login, so other editor actions keep
     * their default handling.
     */
    final boolean onEditorAction(TextView view,int actionId,KeyEvent keyEvent)
    {
        boolean isHandle=false;
        if(actionId== EditorInfo.IME_ACTION_DONE)
        {
            doLogin();
            isHandle=true;
        }
        return isHandle;
    }

    private void onUserInfoResult(Bean_ABUserInfo userData)
    {
        // A result code of 0 means success; any other code shows the server message and the screen
        // stays open.
        int resultCode=userData.getResultCode();
        if(resultCode==0)
        {
            // Every field of the user object is stored as a string preference
            JsonParser jsonParser=new JsonParser();
            // The user object is turned into a string and parsed back into a JsonObject so that
            // its entries can be walked by key.
            JsonObject object=jsonParser.parse(userData.getResultData().getUser().toString()).getAsJsonObject();
            Set<Map.Entry<String,JsonElement>> set=object.entrySet();
            Iterator<Map.Entry<String,JsonElement>> iterator=set.iterator();


            SharedPreferences.Editor editor=getSharedPreferences("userInfo",MODE_PRIVATE).edit();
            while(iterator.hasNext())
            {
                Map.Entry<String,JsonElement> entry=iterator.next();
                String key=entry.getKey();
                // getAsString turns each value into a string, so e.g. a numeric field 5 is stored
                // as "5" under the same key.
                String value=entry.getValue().getAsString();

                Log.e("VACK",key+":"+value);

                editor.putString(key,value);
            }

            // All fields go through one editor, so a single apply writes them together in the
            // background.
            editor.apply();

            // Other parts of the app learn of the login through this event; finish then closes the
            // login screen.
            EventBus.getDefault().post(new Event_ABLogin(1));

            finish();
        }
        else
        {
            showLongToast(userData.getResultMsg());
        }
    }

    private  void onUserInfoError(Throwable throwable)
    {
        Log.e("VACK","throwable: "+throwable.getMessage());
        showLongToast("网络/服务异常");
    }

    /**
     * The session comes from getSession and goes out with the profile request; results go to
     * onUserInfoResult and failures to onUserInfoError.
     */
    private void loadUserInfo()
    {
        ApiClient.getInstance().getUserInfo(
                getSession(),
                new Action1<Bean_ABUserInfo>()
                {
                    @Override
                    public void call(Bean_ABUserInfo userData)
                    {
                        onUserInfoResult(userData);
                    }
                },
                new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        onUserInfoError(throwable);
                    }
                }
        );
    }

    /**
     * Login and session are separate steps. The session cookie must be saved before loadUserInfo,
     * which sends it with the user-info request. An HTTP error status leaves body() null and is
     * shown as a service error.
     */
    private void onLoginResponse(Response<Bean_ABResultWithoutData> loginResult)
    {
        Bean_ABResultWithoutData result=loginResult.body();
        if(result==null)
        {
            showLongToast("网络/服务异常");
            return;
        }
        if(result.getResultCode()==0)
        {
            saveSession(loginResult);
            loadUserInfo();
        }
        else
        {
            showLongToast(result.getResultMsg());
        }
    }

    private void onLoginError(Throwable throwable)
    {
        showLongToast("网络/服务异常");
        Log.e("VACK",String.valueOf(throwable.getMessage()));
    }

    /**
     * The phone is checked first, then the password; the first failure shows a tip under the
     * divider and no request is sent. Both values are trimmed, so a password made only of spaces
     * counts as empty.
     */
    private void doLogin()
    {
        String phone=phoneEdit.getText().toString().trim();
        if(!isPhoneNumber(phone))
        {
            showTip(divider,"请输入正确的手机号");
            return;
        }
        String pwd=pwdEdit.getText().toString().trim();
        if(TextUtils.isEmpty(pwd))
        {
            showTip(divider,"密码不能为空");
            return;
        }
        // The success callback gets the whole Retrofit Response rather than just the body, because
        // saveSession needs its headers.
        ApiClient.getInstance().login(
                phone,
                pwd,
                new Action1<Response<Bean_ABResultWithoutData>>()
                {
                    @Override
                    public void call(Response<Bean_ABResultWithoutData> loginResult)
                    {
                        onLoginResponse(loginResult);
                    }
                },
                new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        onLoginError(throwable);
                    }
                }
        );
    }

    public void abLoginBack(View view)
    {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 matches the request code used to open ABSignUpActivity, which returns the
        // registered number in the "phone" extra. A sign-up left without RESULT_OK leaves the
        // field unchanged.
        if(requestCode==10001 && resultCode==RESULT_OK)
        {
            String phone=data.getStringExtra("phone");
            if(!TextUtils.isEmpty(phone))
            {
                phoneEdit.setText(phone);
            }
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.text_ABL_login:
                doLogin();
                break;
            case R.id.text_ABL_forgot:
                // Forgot-password is not started for a result; that flow ends in
                // ABResetPwdActivity.
                startActivity(new Intent(ABLoginActivity.this, AbForgotPwdActivity.class));
                break;
            case R.id.text_ABL_signUp:
                startActivityForResult(new Intent(ABLoginActivity.this, ABSignUpActivity.class),
                        10001);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ab_login);
        // initViews looks up views in the layout, so it has to run after setContentView.
        initViews();
    }
}
