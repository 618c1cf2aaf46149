package com.dorrivan.doc_xynn.market;

/**
 * Posted task that advances the banner; it performs the same work as the start task.
 */
final class MarketFragmentBannerNextRunnable implements Runnable {
  private final MarketFragment fragment;

  private MarketFragmentBannerNextRunnable(MarketFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(MarketFragment fragment) {
    return new MarketFragmentBannerNextRunnable(fragment);
  }

  @Override
  public void run() {
    // The fragment stays strongly reachable for as long as this task remains posted.
    fragment.scrollBanner();
  }
}
