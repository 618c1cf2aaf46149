/*
 * Check-change listener that forwards the button and its new checked state to the sign-up
 * activity's togglePasswordVisible.
 */
package org.velveria.ant_best.mine.account;

import android.widget.CompoundButton;

final class SignUpCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final ABSignUpActivity activity;

    private SignUpCheckedListener(ABSignUpActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the plain listener interface, so callers never see the concrete type.
     */
    public static CompoundButton.OnCheckedChangeListener create(ABSignUpActivity activity) {
        return new SignUpCheckedListener(activity);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        activity.togglePasswordVisible(compoundButton, b);
    }
}
