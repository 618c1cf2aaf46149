/*
 * RxJava success callback for the SMS request. It casts the result to SmsCodeResponse, so another
 * type throws, and passes it to LoginActivity.handleSmsResponse; instances are built through
 * create.
 */
package com.dorrivan.doc_xynn.mine;

import com.dorrivan.doc_xynn.model.SmsCodeResponse;

import rx.functions.Action1;

final class LoginSmsResultAction implements Action1 {
  private final LoginActivity activity;

  private LoginSmsResultAction(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object result) {
    activity.handleSmsResponse((SmsCodeResponse) result);
  }

  public static Action1 create(LoginActivity activity) {
    return new LoginSmsResultAction(activity);
  }
}
