package com.dorrivan.doc_xynn.market;

import rx.functions.Action1;

/**
 * Shared stateless error callback for product loading, forwarding to the fragment's static
 * handler.
 */
final class MarketFragmentErrorAction implements Action1 {
  private static final MarketFragmentErrorAction INSTANCE = new MarketFragmentErrorAction();

  private MarketFragmentErrorAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object arg0) {
    MarketFragment.onProductsError((Throwable) arg0);
  }
}
