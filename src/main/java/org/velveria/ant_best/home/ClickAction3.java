package org.velveria.ant_best.home;

import android.view.View;

/**
 * Click listener that forwards the clicked view to ABHome2Activity via openMessages.
 */
final class ClickAction3 implements View.OnClickListener {
    private final ABHome2Activity activity;

    private ClickAction3(ABHome2Activity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ABHome2Activity activity) {
        return new ClickAction3(activity);
    }

    @Override
    public void onClick(View view) {
        activity.openMessages(view);
    }
}
