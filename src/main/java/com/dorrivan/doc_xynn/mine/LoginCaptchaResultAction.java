/*
 * RxJava success callback for the captcha request. It casts the result to CaptchaResponse, so any
 * other type throws, and passes it to LoginActivity.handleCaptchaResponse.
 */
package com.dorrivan.doc_xynn.mine;

import com.dorrivan.doc_xynn.model.CaptchaResponse;

import rx.functions.Action1;

final class LoginCaptchaResultAction implements Action1 {
  private final LoginActivity activity;

  private LoginCaptchaResultAction(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object result) {
    activity.handleCaptchaResponse((CaptchaResponse) result);
  }

  public static Action1 create(LoginActivity activity) {
    return new LoginCaptchaResultAction(activity);
  }
}
