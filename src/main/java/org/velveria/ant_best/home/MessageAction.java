/*
 * Success callback that keeps the page number loadPage asked for and passes it to onMessagesLoaded
 * with the Bean_ABMsg result, so pageIndex advances only to a page that actually arrived.
 */
package org.velveria.ant_best.home;

import org.velveria.ant_best.bean.Bean_ABMsg;

import rx.functions.Action1;

final class MessageAction implements Action1 {
    private final ABMessageActivity activity;
    private final int position;

    private MessageAction(ABMessageActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public static Action1 create(ABMessageActivity activity, int position) {
        return new MessageAction(activity, position);
    }

    @Override
    public void call(Object o) {
        activity.onMessagesLoaded(position, (Bean_ABMsg) o);
    }
}
