/*
 * Success callback for an RxJava subscription: each emitted object is cast to Bean_ABClassId and
 * handed to handleClassIds; any other type throws ClassCastException.
 */
package org.velveria.ant_best.home;

import org.velveria.ant_best.bean.Bean_ABClassId;

import rx.functions.Action1;

final class ClassIdAction implements Action1 {
    private final ABHome2Activity activity;

    private ClassIdAction(ABHome2Activity activity) {
        this.activity = activity;
    }

    public static Action1 create(ABHome2Activity activity) {
        return new ClassIdAction(activity);
    }

    @Override
    public void call(Object o) {
        activity.handleClassIds((Bean_ABClassId) o);
    }
}
