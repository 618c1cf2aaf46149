/*
 * RxJava error callback for the SMS request. It casts the argument to Throwable for
 * LoginActivity.handleError, which dismisses the loading dialog; instances are built through
 * create.
 */
package com.dorrivan.doc_xynn.mine;

import rx.functions.Action1;

final class LoginErrorAction implements Action1 {
  private final LoginActivity activity;

  private LoginErrorAction(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object throwable) {
    activity.handleError((Throwable) throwable);
  }

  public static Action1 create(LoginActivity activity) {
    return new LoginErrorAction(activity);
  }
}
