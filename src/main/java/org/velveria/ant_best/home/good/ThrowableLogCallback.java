/*
 * A stateless RxJava Action1 shared as one static instance that create always returns. Each call
 * passes the Throwable to ABGoodDetailActivity's static printError.
 */
package org.velveria.ant_best.home.good;

import rx.functions.Action1;

final class ThrowableLogCallback implements Action1 {
    private static final ThrowableLogCallback instance = new ThrowableLogCallback();

    private ThrowableLogCallback() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object obj) {
        ABGoodDetailActivity.printError((Throwable) obj);
    }
}
