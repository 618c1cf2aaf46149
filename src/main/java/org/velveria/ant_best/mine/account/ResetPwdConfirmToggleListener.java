/*
 * Check-change listener that forwards the button and its new checked state to the reset-password
 * activity's toggleConfirmPasswordVisible.
 */
package org.velveria.ant_best.mine.account;

import android.widget.CompoundButton;

final class ResetPwdConfirmToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final ABResetPwdActivity activity;

    private ResetPwdConfirmToggleListener(ABResetPwdActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the plain listener interface, so callers never see the concrete type.
     */
    public static CompoundButton.OnCheckedChangeListener create(ABResetPwdActivity activity) {
        return new ResetPwdConfirmToggleListener(activity);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        activity.toggleConfirmPasswordVisible(compoundButton, b);
    }
}
