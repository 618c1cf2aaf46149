/*
 * Adapts view clicks for HomeActivity: a tap on any view this listener is set on calls the
 * activity's openLogin with that same view.
 */
package com.dorrivan.doc_xynn.home;

import android.view.View;

final class HomeActivityClickListener implements View.OnClickListener {
    private final HomeActivity activity;

    private HomeActivityClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(HomeActivity activity) {
        return new HomeActivityClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.openLogin(view);
    }
}
