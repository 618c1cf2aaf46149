/*
 * Stateless editor listener that holds no activity, so one eagerly created instance serves every
 * field it is set on. For each event it returns LoginActivity.isDoneAction.
 */
package com.dorrivan.doc_xynn.mine;

import android.view.KeyEvent;
import android.widget.TextView;

final class LoginEditorActionListener implements TextView.OnEditorActionListener {
  private static final LoginEditorActionListener INSTANCE = new LoginEditorActionListener();

  private LoginEditorActionListener() {
  }

  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    return LoginActivity.isDoneAction(view, actionId, event);
  }

  public static TextView.OnEditorActionListener getInstance() {
    return INSTANCE;
  }
}
