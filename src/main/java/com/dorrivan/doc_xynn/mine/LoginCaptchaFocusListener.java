package com.dorrivan.doc_xynn.mine;

import android.view.View;

/**
 * Forwards focus changes on the captcha field; the captcha is validated when focus is lost.
 */
final class LoginCaptchaFocusListener implements View.OnFocusChangeListener {
  private final LoginActivity activity;

  private LoginCaptchaFocusListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    // Called both when focus is gained and when it is lost; the activity must check hasFocus
    // before validating.
    activity.onCaptchaFocusChanged(view, hasFocus);
  }

  public static View.OnFocusChangeListener create(LoginActivity activity) {
    return new LoginCaptchaFocusListener(activity);
  }
}
