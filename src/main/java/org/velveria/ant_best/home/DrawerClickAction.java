package org.velveria.ant_best.home;

import android.view.View;

/**
 * Click listener that forwards the clicked view to ABHome2Activity via openDrawer.
 */
final class DrawerClickAction implements View.OnClickListener {
    private final ABHome2Activity activity;

    private DrawerClickAction(ABHome2Activity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ABHome2Activity activity) {
        return new DrawerClickAction(activity);
    }

    @Override
    public void onClick(View view) {
        // Holds the activity strongly, so set it only on views that do not outlive that activity.
        activity.openDrawer(view);
    }
}
