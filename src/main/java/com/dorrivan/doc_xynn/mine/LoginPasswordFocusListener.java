package com.dorrivan.doc_xynn.mine;

import android.view.View;

/**
 * Forwards focus changes on the password field; the password is validated when focus is lost.
 */
final class LoginPasswordFocusListener implements View.OnFocusChangeListener {
  private final LoginActivity activity;

  private LoginPasswordFocusListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    activity.onPasswordFocusChanged(view, hasFocus);
  }

  public static View.OnFocusChangeListener create(LoginActivity activity) {
    return new LoginPasswordFocusListener(activity);
  }
}
