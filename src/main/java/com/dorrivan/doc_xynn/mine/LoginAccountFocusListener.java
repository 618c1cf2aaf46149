/*
 * Focus listener for the account field that forwards every focus change to
 * LoginActivity.onAccountFocusChanged. That method validates only when focus is lost; instances
 * are built through create.
 */
package com.dorrivan.doc_xynn.mine;

import android.view.View;

final class LoginAccountFocusListener implements View.OnFocusChangeListener {
  private final LoginActivity activity;

  private LoginAccountFocusListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    activity.onAccountFocusChanged(view, hasFocus);
  }

  public static View.OnFocusChangeListener create(LoginActivity activity) {
    return new LoginAccountFocusListener(activity);
  }
}
