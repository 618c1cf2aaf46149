package com.dorrivan.doc_xynn.market;

import org.velveria.bean.Bean_MarketItem;

import rx.functions.Action1;

/**
 * Rx callback delivering the product list to the fragment; only Bean_MarketItem emissions are valid
 * here.
 */
final class MarketFragmentProductsAction implements Action1 {
  private final MarketFragment fragment;

  private MarketFragmentProductsAction(MarketFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(MarketFragment fragment) {
    return new MarketFragmentProductsAction(fragment);
  }

  @Override
  public void call(Object result) {
    // Null passes the cast unchanged; any other type throws ClassCastException before the fragment
    // is reached.
    fragment.onProductsLoaded((Bean_MarketItem) result);
  }
}
