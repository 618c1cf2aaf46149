package com.dorrivan.doc_xynn.mine;

import org.velveria.bean.Bean_UserInfo;

import rx.functions.Action1;

/**
 * Success callback of the verify request; it casts the result to Bean_UserInfo, so any other type
 * would throw here.
 */
final class CheckCodeSuccessAction implements Action1 {
  private final CheckCodeActivity activity;

  private CheckCodeSuccessAction(CheckCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object result) {
    activity.handleCheckCodeResponse((Bean_UserInfo) result);
  }

  public static Action1 create(CheckCodeActivity activity) {
    return new CheckCodeSuccessAction(activity);
  }
}
