/*
 * Captures a tab index at creation so that, whenever it is later run, it switches HomeActivity to
 * that page through setPage with the captured value.
 */
package com.dorrivan.doc_xynn.home;

final class HomeActivityTabRunnable implements Runnable {
    private final HomeActivity activity;
    private final int tabIndex;

    private HomeActivityTabRunnable(HomeActivity activity, int tabIndex) {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    public static Runnable create(HomeActivity activity, int tabIndex) {
        return new HomeActivityTabRunnable(activity, tabIndex);
    }

    @Override
    public void run() {
        activity.setPage(tabIndex);
    }
}
