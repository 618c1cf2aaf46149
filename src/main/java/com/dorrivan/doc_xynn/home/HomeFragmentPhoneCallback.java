/*
 * Hands a WebView script result, with the phone captured at creation, to
 * DefHomeFragment.savePhone.
 */
package com.dorrivan.doc_xynn.home;

import android.webkit.ValueCallback;

final class HomeFragmentPhoneCallback implements ValueCallback {
    private final DefHomeFragment fragment;
    private final String localPhone;

    private HomeFragmentPhoneCallback(DefHomeFragment fragment, String localPhone) {
        this.fragment = fragment;
        this.localPhone = localPhone;
    }

    public static ValueCallback create(DefHomeFragment fragment, String localPhone) {
        return new HomeFragmentPhoneCallback(fragment, localPhone);
    }

    @Override
    public void onReceiveValue(Object result) {
        // The result arrives as JSON text, so a missing storage item comes as the string null, not
        // as a Java null.
        fragment.savePhone(localPhone, (String) result);
    }
}
