/*
 * Rx error callback for the address list: casts the emitted value to a Throwable and hands it to
 * the activity's onLoadError.
 */
package org.velveria.ant_best.mine.address;

import rx.functions.Action1;

final class AddressListErrorAction implements Action1 {
   private final ABAddressListActivity activity;

   private AddressListErrorAction(ABAddressListActivity activity) {
      this.activity = activity;
   }

   public static Action1 create(ABAddressListActivity activity) {
      return new AddressListErrorAction(activity);
   }

   @Override
   public void call(Object value) {
      this.activity.onLoadError((Throwable)value);
   }
}
