/*
 * Confirm listener for a payment alert: a click passes the dialog to the PayCallback given to
 * create, through onDialogConfirm.
 */
package org.velveria.ant_best.mine.order;

import cn.pedant.SweetAlert.SweetAlertDialog;

final class ToPayAlertListener implements SweetAlertDialog.OnSweetClickListener {
    /**
     * Each instance keeps its own callback, so separate dialogs can report to different receivers.
     */
    private final ABToPayActivity.PayCallback listener;

    private ToPayAlertListener(ABToPayActivity.PayCallback listener) {
        this.listener = listener;
    }

    public static SweetAlertDialog.OnSweetClickListener create(ABToPayActivity.PayCallback listener) {
        return new ToPayAlertListener(listener);
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        listener.onDialogConfirm(dialog);
    }
}
