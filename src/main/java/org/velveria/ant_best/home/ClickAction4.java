package org.velveria.ant_best.home;

import android.view.View;

/**
 * Click listener that forwards the clicked view to ABHome2Activity via access$3000.
 */
final class ClickAction4 implements View.OnClickListener {
    private final ABHome2Activity activity;

    private ClickAction4(ABHome2Activity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ABHome2Activity activity) {
        return new ClickAction4(activity);
    }

    @Override
    public void onClick(View view) {
        ABHome2Activity.access$3000(activity, view);
    }
}
