package org.velveria.ant_best.mine.address;

import rx.functions.Action1;

/**
 * Rx error callback for setting the default address; hands the throwable to the activity's
 * onSetDefaultError.
 */
final class AddressDefaultErrorAction implements Action1 {
   private final ABAddressListActivity activity;

   private AddressDefaultErrorAction(ABAddressListActivity activity) {
      this.activity = activity;
   }

   public static Action1 create(ABAddressListActivity activity) {
      return new AddressDefaultErrorAction(activity);
   }

   @Override
   public void call(Object value) {
      // A value that is not a Throwable throws ClassCastException; null reaches onSetDefaultError
      // unchanged.
      this.activity.onSetDefaultError((Throwable)value);
   }
}
