package com.dorrivan.doc_xynn.market;

import org.velveria.bean.Bean_MarketItem;

import rx.functions.Action1;

/**
 * Rx callback that hands each loaded Bean_MarketItem to the activity; the raw Object is cast, so only
 * Bean_MarketItem emissions may reach it.
 */
final class BrowseRecordAction implements Action1 {
  private final BrowseRecordActivity activity;

  private BrowseRecordAction(BrowseRecordActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(BrowseRecordActivity activity) {
    return new BrowseRecordAction(activity);
  }

  @Override
  public void call(Object result) {
    activity.onRecordsLoaded((Bean_MarketItem) result);
  }
}
