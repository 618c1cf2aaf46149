/*
 * Click listener bound to one MarketItemViewHolder; it forwards every click to the holder's
 * onItemClick, which looks up the product from the holder's current adapter position.
 */
package com.dorrivan.doc_xynn.market;

import android.view.View;

final class ViewHolderClickListener implements View.OnClickListener {
  private final MarketItemAdapter.MarketItemViewHolder holder;

  private ViewHolderClickListener(MarketItemAdapter.MarketItemViewHolder holder) {
    this.holder = holder;
  }

  public static View.OnClickListener create(MarketItemAdapter.MarketItemViewHolder holder) {
    return new ViewHolderClickListener(holder);
  }

  @Override
  public void onClick(View view) {
    holder.onItemClick(view);
  }
}
