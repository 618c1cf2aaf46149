package com.dorrivan.doc_xynn.home;

import android.webkit.ValueCallback;

final class HomeFragmentStringCallback implements ValueCallback {
    private final DefHomeFragment fragment;
    private final String value;

    private HomeFragmentStringCallback(DefHomeFragment fragment, String value) {
        this.fragment = fragment;
        this.value = value;
    }

    public static ValueCallback create(DefHomeFragment fragment, String value) {
        return new HomeFragmentStringCallback(fragment, value);
    }

    @Override
    public void onReceiveValue(Object result) {
        fragment.savePhone(value, (String) result);
    }
}
