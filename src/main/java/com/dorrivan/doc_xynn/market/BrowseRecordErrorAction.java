/*
 * Stateless Rx error callback shared as a single instance; it casts each emitted Object to
 * Throwable and forwards it to BrowseRecordActivity's static onLoadError.
 */
package com.dorrivan.doc_xynn.market;

import rx.functions.Action1;

final class BrowseRecordErrorAction implements Action1 {
  private static final BrowseRecordErrorAction INSTANCE = new BrowseRecordErrorAction();

  private BrowseRecordErrorAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object throwable) {
    BrowseRecordActivity.onLoadError((Throwable) throwable);
  }
}
