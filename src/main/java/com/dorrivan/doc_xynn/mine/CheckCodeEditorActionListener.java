/*
 * Editor action listener for the code field. It passes every action to
 * CheckCodeActivity.onEditorAction and returns its answer, which tells the editor whether the
 * action was consumed. There is one instance per activity, built through create.
 */
package com.dorrivan.doc_xynn.mine;

import android.view.KeyEvent;
import android.widget.TextView;

final class CheckCodeEditorActionListener implements TextView.OnEditorActionListener {
  private final CheckCodeActivity activity;

  private CheckCodeEditorActionListener(CheckCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    return activity.onEditorAction(view, actionId, event);
  }

  public static TextView.OnEditorActionListener create(CheckCodeActivity activity) {
    return new CheckCodeEditorActionListener(activity);
  }
}
