/*
 * One shared, stateless Rx Action1 that casts each error to Throwable and passes it to the static
 * MarketFragment.onClassesError.
 */
package com.dorrivan.doc_xynn.market;

import rx.functions.Action1;

final class MarketFragmentClassesErrorAction implements Action1 {
  private static final MarketFragmentClassesErrorAction INSTANCE = new MarketFragmentClassesErrorAction();

  private MarketFragmentClassesErrorAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object throwable) {
    MarketFragment.onClassesError((Throwable) throwable);
  }
}
