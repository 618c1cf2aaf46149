/*
 * Click listener for the order traces screen that passes the clicked view to the activity's
 * copyLogisticCode.
 */
package org.velveria.ant_best.mine.order;

import android.view.View;

final class OrderTracesClickListener implements View.OnClickListener {
    private final ABOrderTracesActivity activity;

    private OrderTracesClickListener(ABOrderTracesActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ABOrderTracesActivity activity) {
        return new OrderTracesClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        // The activity receives the view itself, so the listener can be attached to any view on
        // that screen.
        activity.copyLogisticCode(view);
    }
}
