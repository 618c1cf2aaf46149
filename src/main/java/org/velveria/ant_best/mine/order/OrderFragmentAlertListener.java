/*
 * Shared confirm listener for alert dialogs on the order list. A click passes the dialog to the
 * static ABMyOrderFragment.postPaySuccessEvent.
 */
package org.velveria.ant_best.mine.order;

import cn.pedant.SweetAlert.SweetAlertDialog;

final class OrderFragmentAlertListener implements SweetAlertDialog.OnSweetClickListener {
    /**
     * Created once at class load; one instance can serve every dialog because the listener keeps
     * no fields.
     */
    private static final OrderFragmentAlertListener instance = new OrderFragmentAlertListener();

    private OrderFragmentAlertListener() {
    }

    public static SweetAlertDialog.OnSweetClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        ABMyOrderFragment.postPaySuccessEvent(dialog);
    }
}
