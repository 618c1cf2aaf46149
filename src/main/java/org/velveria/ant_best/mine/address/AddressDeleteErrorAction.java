package org.velveria.ant_best.mine.address;

import rx.functions.Action1;

/**
 * Rx error callback for deleting an address; hands the throwable to the activity's onRemoveError.
 */
final class AddressDeleteErrorAction implements Action1 {
   private final ABAddressListActivity activity;

   private AddressDeleteErrorAction(ABAddressListActivity activity) {
      this.activity = activity;
   }

   public static Action1 create(ABAddressListActivity activity) {
      return new AddressDeleteErrorAction(activity);
   }

   @Override
   public void call(Object value) {
      this.activity.onRemoveError((Throwable)value);
   }
}
