package com.dorrivan.doc_xynn.mine;

import com.dorrivan.doc_xynn.model.AuthEvent;

import rx.functions.Action1;

/**
 * Success callback of the verify request; it casts the result to AuthEvent, so any other type
 * would throw here.
 */
final class CheckCodeSuccessAction implements Action1 {
  private final CheckCodeActivity activity;

  private CheckCodeSuccessAction(CheckCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object result) {
    activity.handleCheckCodeResponse((AuthEvent) result);
  }

  public static Action1 create(CheckCodeActivity activity) {
    return new CheckCodeSuccessAction(activity);
  }
}
