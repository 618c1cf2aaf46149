/*
 * Takes the result of a WebView value callback, casts it to String and passes it to the owning
 * DefHomeFragment's logoutQuietly; a non-String result throws ClassCastException.
 */
package com.dorrivan.doc_xynn.home;

import android.webkit.ValueCallback;

final class HomeFragmentLogoutCallback implements ValueCallback {
    private final DefHomeFragment fragment;

    private HomeFragmentLogoutCallback(DefHomeFragment fragment) {
        this.fragment = fragment;
    }

    public static ValueCallback create(DefHomeFragment fragment) {
        return new HomeFragmentLogoutCallback(fragment);
    }

    @Override
    public void onReceiveValue(Object result) {
        fragment.logoutQuietly((String) result);
    }
}
