package com.dorrivan.doc_xynn.market;

/**
 * Posted task that advances the banner; it performs the same work as the refresh task.
 */
final class MarketFragmentReloadRunnable implements Runnable {
  private final MarketFragment fragment;

  private MarketFragmentReloadRunnable(MarketFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(MarketFragment fragment) {
    return new MarketFragmentReloadRunnable(fragment);
  }

  @Override
  public void run() {
    fragment.scrollBanner();
  }
}
