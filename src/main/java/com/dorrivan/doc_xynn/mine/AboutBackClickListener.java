/*
 * Forwards every click to AboutActivity.onBackClicked. Instances come only from the static create
 * factory, and each is bound to one activity.
 */
package com.dorrivan.doc_xynn.mine;

import android.view.View;

final class AboutBackClickListener implements View.OnClickListener {
  private final AboutActivity activity;

  private AboutBackClickListener(AboutActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onBackClicked(view);
  }

  public static View.OnClickListener create(AboutActivity activity) {
    return new AboutBackClickListener(activity);
  }
}
