package com.dorrivan.doc_xynn.home;

import android.webkit.ValueCallback;

final class HomeFragmentResultCallback implements ValueCallback {
    private final DefHomeFragment fragment;

    private HomeFragmentResultCallback(DefHomeFragment fragment) {
        this.fragment = fragment;
    }

    public static ValueCallback create(DefHomeFragment fragment) {
        return new HomeFragmentResultCallback(fragment);
    }

    @Override
    public void onReceiveValue(Object result) {
        fragment.logoutQuietly((String) result);
    }
}
