package org.velveria.ant_best.mine.order;

/**
 * Carries the order info into a deferred call so the activity can pay with it when run.
 */
final class ToPayAlipayRunnable implements Runnable {
    private final ABToPayActivity activity;
    private final String orderInfo;

    private ToPayAlipayRunnable(ABToPayActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    public static Runnable create(ABToPayActivity activity, String orderInfo) {
        return new ToPayAlipayRunnable(activity, orderInfo);
    }

    @Override
    public void run() {
        // The order string goes on exactly as captured; a null stays null.
        activity.payByAlipay(orderInfo);
    }
}
