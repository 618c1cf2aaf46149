package org.velveria.ant_best.mine.order;

/**
 * Carries the order info into a deferred call so the fragment can start payment with it when run
 * later.
 */
final class OrderFragmentPayRunnable implements Runnable {
    private final ABMyOrderFragment fragment;
    /**
     * Fixed at creation, so each payment needs its own runnable.
     */
    private final String orderInfo;

    private OrderFragmentPayRunnable(ABMyOrderFragment fragment, String orderInfo) {
        this.fragment = fragment;
        this.orderInfo = orderInfo;
    }

    public static Runnable create(ABMyOrderFragment fragment, String orderInfo) {
        return new OrderFragmentPayRunnable(fragment, orderInfo);
    }

    @Override
    public void run() {
        // Runs on whichever thread executes this runnable, so pay must be fit to run there.
        fragment.pay(orderInfo);
    }
}
