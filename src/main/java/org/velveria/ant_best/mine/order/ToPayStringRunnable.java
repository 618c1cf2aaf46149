package org.velveria.ant_best.mine.order;

/**
 * Carries a string into a deferred call so the activity can pay with it when run.
 */
final class ToPayStringRunnable implements Runnable {
    private final ABToPayActivity activity;
    private final String message;

    private ToPayStringRunnable(ABToPayActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public static Runnable create(ABToPayActivity activity, String message) {
        return new ToPayStringRunnable(activity, message);
    }

    @Override
    public void run() {
        activity.payByAlipay(message);
    }
}
