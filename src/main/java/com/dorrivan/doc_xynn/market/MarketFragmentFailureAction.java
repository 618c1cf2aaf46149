package com.dorrivan.doc_xynn.market;

import rx.functions.Action1;

/**
 * Shared stateless error callback for class loading, forwarding to the fragment's static handler.
 */
final class MarketFragmentFailureAction implements Action1 {
  private static final MarketFragmentFailureAction INSTANCE = new MarketFragmentFailureAction();

  private MarketFragmentFailureAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object arg0) {
    MarketFragment.onClassesError((Throwable) arg0);
  }
}
