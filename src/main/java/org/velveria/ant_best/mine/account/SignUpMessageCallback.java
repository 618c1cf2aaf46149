/*
 * Handler callback that passes every message to the sign-up activity's handleCountdownMessage. It
 * returns that method's boolean, which tells the Handler whether the message was consumed.
 */
package org.velveria.ant_best.mine.account;

import android.os.Handler;
import android.os.Message;

final class SignUpMessageCallback implements Handler.Callback {
    private final ABSignUpActivity activity;

    private SignUpMessageCallback(ABSignUpActivity activity) {
        this.activity = activity;
    }

    public static Handler.Callback create(ABSignUpActivity activity) {
        return new SignUpMessageCallback(activity);
    }

    @Override
    public boolean handleMessage(Message message) {
        return activity.handleCountdownMessage(message);
    }
}
