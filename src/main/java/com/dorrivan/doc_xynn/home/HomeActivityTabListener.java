/*
 * Forwards the tab index chosen in a HomeTabHost straight to HomeActivity.selectPage, keeping no
 * state of its own besides the activity it was created with.
 */
package com.dorrivan.doc_xynn.home;

import org.velveria.custom.HomeTabHost;

final class HomeActivityTabListener implements HomeTabHost.OnTabSelectListener {
    private final HomeActivity activity;

    private HomeActivityTabListener(HomeActivity activity) {
        this.activity = activity;
    }

    public static HomeTabHost.OnTabSelectListener create(HomeActivity activity) {
        return new HomeActivityTabListener(activity);
    }

    @Override
    public void onTabSelected(int index) {
        activity.selectPage(index);
    }
}
