/*
 * Handler.Callback that hands every message to the fragment's handlePayResult and returns its
 * boolean as the handled flag.
 */
package org.velveria.ant_best.mine.order;

import android.os.Handler;
import android.os.Message;

final class OrderFragmentMessageHandler implements Handler.Callback {
    private final ABMyOrderFragment fragment;

    private OrderFragmentMessageHandler(ABMyOrderFragment fragment) {
        this.fragment = fragment;
    }

    public static Handler.Callback create(ABMyOrderFragment fragment) {
        return new OrderFragmentMessageHandler(fragment);
    }

    @Override
    public boolean handleMessage(Message message) {
        // Returning true tells Handler the message is consumed and skips its own handleMessage.
        return fragment.handlePayResult(message);
    }
}
