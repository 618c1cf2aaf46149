/*
 * Error callback for a message-page request: the emitted object is cast to Throwable and passed to
 * onError, which reports it and stops the refresh indicators.
 */
package org.velveria.ant_best.home;

import rx.functions.Action1;

final class MessageErrorAction implements Action1 {
    private final ABMessageActivity activity;

    private MessageErrorAction(ABMessageActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ABMessageActivity activity) {
        return new MessageErrorAction(activity);
    }

    @Override
    public void call(Object o) {
        activity.onError((Throwable) o);
    }
}
