/*
 * Routes clicks on whichever view it is attached to into DefHomeFragment.logout, passing the
 * clicked view along; instances come only from the static create factory.
 */
package com.dorrivan.doc_xynn.home;

import android.view.View;

final class HomeFragmentClickListener implements View.OnClickListener {
    private final DefHomeFragment fragment;

    private HomeFragmentClickListener(DefHomeFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(DefHomeFragment fragment) {
        return new HomeFragmentClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.logout(view);
    }
}
