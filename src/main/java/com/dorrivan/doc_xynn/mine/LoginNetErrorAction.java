/*
 * RxJava error callback for the captcha request. It casts the argument to Throwable and passes it
 * to LoginActivity.handleNetError; instances are built through create.
 */
package com.dorrivan.doc_xynn.mine;

import rx.functions.Action1;

final class LoginNetErrorAction implements Action1 {
  private final LoginActivity activity;

  private LoginNetErrorAction(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object throwable) {
    activity.handleNetError((Throwable) throwable);
  }

  public static Action1 create(LoginActivity activity) {
    return new LoginNetErrorAction(activity);
  }
}
