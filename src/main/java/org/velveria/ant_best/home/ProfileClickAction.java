package org.velveria.ant_best.home;

import android.view.View;

/**
 * Click listener that forwards the clicked view to ABHome2Activity via openProfile.
 */
final class ProfileClickAction implements View.OnClickListener {
    private final ABHome2Activity activity;

    private ProfileClickAction(ABHome2Activity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ABHome2Activity activity) {
        return new ProfileClickAction(activity);
    }

    @Override
    public void onClick(View view) {
        // While the view keeps this listener, the activity it forwards to stays in memory.
        activity.openProfile(view);
    }
}
