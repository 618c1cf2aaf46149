/*
 * Covers login from the home's test button: a captcha image, then an SMS code on a second screen.
 * The server's newest captcha id must match the one the screen holds before anything is typed,
 * because captcha answers may arrive out of order. A good captcha and code log the user in, cache
 * the user and post a sticky login state that rebuilds the home's tabs on resume. Bad input is
 * rejected on the screen, and server errors or failures are shown without moving on.
 */
package com.dorrivan.doc_xynn.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dorrivan.doc_xynn.R;
import com.dorrivan.doc_xynn.AppTestCase;
import com.dorrivan.doc_xynn.home.HomeActivity;
import com.dorrivan.doc_xynn.net.LocalStorage;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.velveria.bean.Event_Login;

/** Login with a captcha and the SMS code, from the home's test button. */
public class LoginTest extends AppTestCase {
    private static final String PHONE = "13800000007";

    private static LoginActivity openLogin(HomeActivity home) {
        home.findViewById(R.id.btn_home_test).performClick();
        LoginActivity login = next(home, LoginActivity.class);
        // Typing before the newest captcha arrives would send the answer for an older image.
        waitUntil(() -> hasNewestCaptcha(login));
        return login;
    }

    /** The screen holds the newest captcha that the server made (the answers may arrive out of order). */
    private static boolean hasNewestCaptcha(LoginActivity login) {
        String newest = server.latestCaptchaId();
        // Reads the screen's private captcha id; null from the server means no captcha has been
        // made yet, so this is false.
        return newest != null && newest.equals(ReflectionHelpers.getField(login, "captchaId"));
    }

    private static void submit(LoginActivity login, String account, String captcha) {
        ((EditText) login.findViewById(R.id.editText_account)).setText(account);
        ((EditText) login.findViewById(R.id.editText_pwd)).setText(captcha);
        login.findViewById(R.id.text_login_login).performClick();
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return texts(dialog.getWindow().getDecorView()).toString();
    }

    @Test
    public void codeFromTheServerLogsInAndHomeRebuildsItsTabs() {
        server.addUser(PHONE, "赵六", "", "");
        HomeActivity home = startHome();
        waitUntil(() -> ((ViewPager) home.findViewById(R.id.viewPager_home)).getAdapter() != null);
        LoginActivity login = openLogin(home);
        String captchaId = server.latestCaptchaId();
        submit(login, PHONE, server.captchaAnswer(captchaId));
        CheckCodeActivity check = next(login, CheckCodeActivity.class);
        // The SMS request must name the captcha it answers.
        assertTrue(server.lastData("/doctor/appSystem/sendCode").contains("\"imgCodeId\":\"" + captchaId + "\""));

        ((EditText) check.findViewById(R.id.editText_CC_code)).setText(server.smsCode(PHONE));
        check.findViewById(R.id.text_CC_verification).performClick();
        waitUntil(check::isFinishing);
        assertEquals(PHONE, check.getUserInfoValue("phone"));
        assertTrue(LocalStorage.getInstance(check).get("userInfo").contains("\"name\":\"赵六\""));
        // State 2 is what the home reads on resume to build four tabs.
        assertEquals(2, EventBus.getDefault().getStickyEvent(Event_Login.class).state);
        assertTrue(login.isFinishing());
        // A used SMS code is consumed, so it cannot log in twice.
        assertNull(server.smsCode(PHONE));

        resumeAgain(home);
        assertEquals(4, ((ViewPager) home.findViewById(R.id.viewPager_home)).getAdapter().getCount());
    }

    @Test
    public void tappingTheCaptchaLoadsANewOne() {
        LoginActivity login = openLogin(startHome());
        String first = server.latestCaptchaId();
        login.findViewById(R.id.image_login_codeImage).performClick();
        waitUntil(() -> !first.equals(server.latestCaptchaId()) && hasNewestCaptcha(login));
        submit(login, PHONE, server.captchaAnswer(server.latestCaptchaId()));
        next(login, CheckCodeActivity.class);
        // A code is only issued once the new captcha's answer is accepted.
        assertNotEquals(null, server.smsCode(PHONE));
    }

    @Test
    public void badInputShowsItsMessageAndSendsNothing() {
        LoginActivity login = openLogin(startHome());
        TextView error = login.findViewById(R.id.text_login_error);
        submit(login, "  ", "1234");
        // Whitespace alone counts as an empty account.
        assertEquals(login.getString(R.string.account_is_empty), error.getText().toString());
        submit(login, PHONE, "12");
        assertEquals(login.getString(R.string.code_is_less), error.getText().toString());
        // Neither check lets a request through to the server.
        assertNull(server.lastData("/doctor/appSystem/sendCode"));
    }

    @Test
    public void failedSmsRequestClosesTheSpinnerAndClosedLoginUnregisters() {
        server.failPath("/doctor/appSystem/sendCode");
        LoginActivity login = openLogin(startHome());
        submit(login, PHONE, server.captchaAnswer(server.latestCaptchaId()));
        waitUntil(() -> login.getString(R.string.net_error).equals(ShadowToast.getTextOfLatestToast()));
        // The spinner shown while sending must close on failure, or the screen would stay blocked.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        login.findViewById(R.id.image_login_back).performClick();
        // Robolectric does not destroy an activity when it finishes, so onDestroy is called here
        // to check that the screen unregisters.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(login);
        assertFalse(EventBus.getDefault().isRegistered(login));
    }

    @Test
    public void wrongCaptchaOrCodeShowsTheServerMessage() {
        LoginActivity login = openLogin(startHome());
        String answer = server.captchaAnswer(server.latestCaptchaId());
        // Picks a value that is sure to differ from the real answer: 1111 if the answer is 0000,
        // otherwise 0000.
        submit(login, PHONE, answer.equals("0000") ? "1111" : "0000");
        waitUntil(() -> dialogText().contains("图形验证码错误"));

        submit(login, PHONE, answer);
        CheckCodeActivity check = next(login, CheckCodeActivity.class);
        ((EditText) check.findViewById(R.id.editText_CC_code)).setText("000000".equals(server.smsCode(PHONE)) ? "111111" : "000000");
        check.findViewById(R.id.text_CC_verification).performClick();
        waitUntil(() -> dialogText().contains("短信验证码错误"));
        // A wrong SMS code leaves no user stored.
        assertEquals("", check.getUserInfoValue("phone"));
    }
}
