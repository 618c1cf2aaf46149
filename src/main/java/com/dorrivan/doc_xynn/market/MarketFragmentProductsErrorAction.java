/*
 * Shared stateless Rx Action1: it keeps no fragment reference, so the single INSTANCE serves every
 * subscription and forwards each error to MarketFragment.onProductsError.
 */
package com.dorrivan.doc_xynn.market;

import rx.functions.Action1;

final class MarketFragmentProductsErrorAction implements Action1 {
  private static final MarketFragmentProductsErrorAction INSTANCE = new MarketFragmentProductsErrorAction();

  private MarketFragmentProductsErrorAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object throwable) {
    MarketFragment.onProductsError((Throwable) throwable);
  }
}
