package org.velveria.ant_best.home;

import android.view.View;

/**
 * Click listener that forwards the clicked view to ABHome2Activity via openMessages.
 */
final class MessageClickAction implements View.OnClickListener {
    private final ABHome2Activity activity;

    private MessageClickAction(ABHome2Activity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ABHome2Activity activity) {
        return new MessageClickAction(activity);
    }

    @Override
    public void onClick(View view) {
        // The listener keeps the activity reachable for as long as the view holds on to it.
        activity.openMessages(view);
    }
}
