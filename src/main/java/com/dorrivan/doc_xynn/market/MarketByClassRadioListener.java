package com.dorrivan.doc_xynn.market;

import com.dorrivan.doc_xynn.custom.XRadioGroup;

/**
 * Forwards check changes from the custom radio group to the activity, which decides the price
 * range from the checked id.
 */
final class MarketByClassRadioListener implements XRadioGroup.OnCheckedChangeListener {
  private final MarketByClassActivity activity;

  private MarketByClassRadioListener(MarketByClassActivity activity) {
    this.activity = activity;
  }

  public static XRadioGroup.OnCheckedChangeListener create(MarketByClassActivity activity) {
    return new MarketByClassRadioListener(activity);
  }

  @Override
  public void onCheckedChanged(XRadioGroup arg0, int arg1) {
    activity.onPriceRangeChecked((arg0), (arg1));
  }
}
