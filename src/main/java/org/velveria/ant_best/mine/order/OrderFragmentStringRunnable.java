package org.velveria.ant_best.mine.order;

/**
 * Carries a string into a deferred call so the fragment can start payment with it when run later.
 */
final class OrderFragmentStringRunnable implements Runnable {
    private final ABMyOrderFragment fragment;
    private final String message;

    private OrderFragmentStringRunnable(ABMyOrderFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    public static Runnable create(ABMyOrderFragment fragment, String message) {
        return new OrderFragmentStringRunnable(fragment, message);
    }

    @Override
    public void run() {
        fragment.pay(message);
    }
}
