package com.dorrivan.doc_xynn.market;

/**
 * Posted task that advances the fragment's banner by one scroll step.
 */
final class MarketFragmentRefreshRunnable implements Runnable {
  private final MarketFragment fragment;

  private MarketFragmentRefreshRunnable(MarketFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(MarketFragment fragment) {
    return new MarketFragmentRefreshRunnable(fragment);
  }

  @Override
  public void run() {
    fragment.scrollBanner();
  }
}
