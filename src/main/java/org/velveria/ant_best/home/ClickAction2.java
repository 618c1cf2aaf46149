package org.velveria.ant_best.home;

import android.view.View;

/**
 * Click listener that forwards the clicked view to ABHome2Activity via access$2600.
 */
final class ClickAction2 implements View.OnClickListener {
    private final ABHome2Activity activity;

    private ClickAction2(ABHome2Activity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ABHome2Activity activity) {
        return new ClickAction2(activity);
    }

    @Override
    public void onClick(View view) {
        ABHome2Activity.access$2600(activity, view);
    }
}
