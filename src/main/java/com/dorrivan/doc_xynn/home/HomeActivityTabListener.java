package com.dorrivan.doc_xynn.home;

import com.dorrivan.doc_xynn.custom.HomeTabHost;

final class HomeActivityTabListener implements HomeTabHost.OnTabSelectedListener {
    private final HomeActivity activity;

    private HomeActivityTabListener(HomeActivity activity) {
        this.activity = activity;
    }

    public static HomeTabHost.OnTabSelectedListener create(HomeActivity activity) {
        return new HomeActivityTabListener(activity);
    }

    @Override
    public void onTabSelected(int index) {
        activity.setPageItem(index);
    }
}
