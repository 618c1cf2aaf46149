package org.velveria.ant_best.mine.address;

import org.velveria.ant_best.bean.Bean_ABResultWithoutData;

import rx.functions.Action1;

/**
 * Rx success callback for setting the default address; passes the server result to the activity's
 * handleSetDefaultResult.
 */
final class AddressDefaultSuccessAction implements Action1 {
   private final ABAddressListActivity activity;

   private AddressDefaultSuccessAction(ABAddressListActivity activity) {
      this.activity = activity;
   }

   public static Action1 create(ABAddressListActivity activity) {
      return new AddressDefaultSuccessAction(activity);
   }

   @Override
   public void call(Object value) {
      this.activity.handleSetDefaultResult((Bean_ABResultWithoutData)value);
   }
}
