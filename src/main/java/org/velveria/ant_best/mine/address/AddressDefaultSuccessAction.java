package org.velveria.ant_best.mine.address;

import org.velveria.ant_best.bean.Bean_ABResultWithoutData;

import rx.functions.Action1;

/**
 * Rx success callback that passes the server result to the activity's handleRemoveResult, despite
 * the class name.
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
      this.activity.handleRemoveResult((Bean_ABResultWithoutData)value);
   }
}
