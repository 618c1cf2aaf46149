/*
 * Popup dismiss listener tied to one MarketByClassActivity; when the PopupWindow closes it calls
 * the activity's onPopupDismissed. Instances come only from create, because the constructor is
 * private.
 */
package com.dorrivan.doc_xynn.market;

import android.widget.PopupWindow;

final class MarketByClassDismissListener implements PopupWindow.OnDismissListener {
  private final MarketByClassActivity activity;

  private MarketByClassDismissListener(MarketByClassActivity activity) {
    this.activity = activity;
  }

  public static PopupWindow.OnDismissListener create(MarketByClassActivity activity) {
    return new MarketByClassDismissListener(activity);
  }

  @Override
  public void onDismiss() {
    activity.onPopupDismissed();
  }
}
