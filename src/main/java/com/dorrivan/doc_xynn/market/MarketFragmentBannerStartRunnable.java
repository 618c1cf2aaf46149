/*
 * Posted task that calls the fragment's scrollBanner; its run body is the same as the banner-next
 * task, so both trigger identical scrolling.
 */
package com.dorrivan.doc_xynn.market;

final class MarketFragmentBannerStartRunnable implements Runnable {
  private final MarketFragment fragment;

  private MarketFragmentBannerStartRunnable(MarketFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(MarketFragment fragment) {
    return new MarketFragmentBannerStartRunnable(fragment);
  }

  @Override
  public void run() {
    fragment.scrollBanner();
  }
}
