/*
 * Forwards check changes from an XRadioGroup to MarketByClassActivity.onPriceRangeChecked, passing
 * the group and the checked id unchanged, so the activity alone decides what each id means.
 */
package com.dorrivan.doc_xynn.market;

import org.velveria.custom.XRadioGroup;

final class MarketByClassRadioListener implements XRadioGroup.OnCheckedIdChangeListener {
  private final MarketByClassActivity activity;

  private MarketByClassRadioListener(MarketByClassActivity activity) {
    this.activity = activity;
  }

  public static XRadioGroup.OnCheckedIdChangeListener create(MarketByClassActivity activity) {
    return new MarketByClassRadioListener(activity);
  }

  @Override
  public void onCheckedIdChanged(XRadioGroup group, int checkedId) {
    activity.onPriceRangeChecked(group, checkedId);
  }
}
