package org.velveria.ant_best.home;

import android.view.View;

/**
 * Click listener that forwards the clicked view to ABHome2Activity via openSearch.
 */
final class SearchClickAction implements View.OnClickListener {
    private final ABHome2Activity activity;

    private SearchClickAction(ABHome2Activity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ABHome2Activity activity) {
        return new SearchClickAction(activity);
    }

    @Override
    public void onClick(View view) {
        // Holds the activity strongly, so it must not outlive the activity's views.
        activity.openSearch(view);
    }
}
