/*
 * Stateless Rx error callback kept as one shared instance; it casts the emission to Throwable and
 * passes it to MarketByClassActivity's static onLoadError.
 */
package com.dorrivan.doc_xynn.market;

import rx.functions.Action1;

final class MarketByClassErrorAction implements Action1 {
  private static final MarketByClassErrorAction INSTANCE = new MarketByClassErrorAction();

  private MarketByClassErrorAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object throwable) {
    MarketByClassActivity.onLoadError((Throwable) throwable);
  }
}
