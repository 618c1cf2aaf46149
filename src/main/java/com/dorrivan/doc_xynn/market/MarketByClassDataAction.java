package com.dorrivan.doc_xynn.market;

import org.velveria.bean.Bean_MarketItem;

import rx.functions.Action1;

/**
 * Rx callback that passes the loaded product list to the activity; emissions must be Bean_MarketItem or
 * the cast throws.
 */
final class MarketByClassDataAction implements Action1 {
  private final MarketByClassActivity activity;

  private MarketByClassDataAction(MarketByClassActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(MarketByClassActivity activity) {
    return new MarketByClassDataAction(activity);
  }

  @Override
  public void call(Object result) {
    activity.onProductsLoaded((Bean_MarketItem) result);
  }
}
