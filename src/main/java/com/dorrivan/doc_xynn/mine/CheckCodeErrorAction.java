/*
 * RxJava error callback for the verify request. It casts the raw argument to Throwable and passes
 * it to CheckCodeActivity.handleError; instances come only from create.
 */
package com.dorrivan.doc_xynn.mine;

import rx.functions.Action1;

final class CheckCodeErrorAction implements Action1 {
  private final CheckCodeActivity activity;

  private CheckCodeErrorAction(CheckCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object throwable) {
    activity.handleError((Throwable) throwable);
  }

  public static Action1 create(CheckCodeActivity activity) {
    return new CheckCodeErrorAction(activity);
  }
}
