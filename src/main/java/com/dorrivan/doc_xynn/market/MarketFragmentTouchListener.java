/*
 * Touch listener that delegates to MarketFragment.onHeaderTouch and returns its result, so the
 * fragment decides whether the event is consumed; returning true stops the view's own touch
 * handling.
 */
package com.dorrivan.doc_xynn.market;

import android.view.MotionEvent;
import android.view.View;

final class MarketFragmentTouchListener implements View.OnTouchListener {
  private final MarketFragment fragment;

  private MarketFragmentTouchListener(MarketFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnTouchListener create(MarketFragment fragment) {
    return new MarketFragmentTouchListener(fragment);
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    return fragment.onHeaderTouch(view, event);
  }
}
