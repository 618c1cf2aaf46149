/*
 * Address callback for the order request screen: each emitted value is cast to Bean_ABAddressList
 * and passed to the activity's showAddress.
 */
package org.velveria.ant_best.mine.order;

import org.velveria.ant_best.bean.Bean_ABAddressList;

import rx.functions.Action1;

final class ReqOrderAddressAction implements Action1 {
    private final ABReqOrderActivity activity;

    private ReqOrderAddressAction(ABReqOrderActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ABReqOrderActivity activity) {
        return new ReqOrderAddressAction(activity);
    }

    @Override
    public void call(Object o) {
        // Any other emitted type fails this cast with a ClassCastException.
        activity.showAddress((Bean_ABAddressList) o);
    }
}
