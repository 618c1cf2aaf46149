/*
 * Rx success callback that casts each emission to ClassResponse and hands it to
 * MarketFragment.onClassesLoaded; any other emitted type makes the cast throw ClassCastException.
 */
package com.dorrivan.doc_xynn.market;

import com.dorrivan.doc_xynn.model.ClassResponse;

import rx.functions.Action1;

final class MarketFragmentClassesAction implements Action1 {
  private final MarketFragment fragment;

  private MarketFragmentClassesAction(MarketFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(MarketFragment fragment) {
    return new MarketFragmentClassesAction(fragment);
  }

  @Override
  public void call(Object result) {
    fragment.onClassesLoaded((ClassResponse) result);
  }
}
