/*
 * Stateless shared ValueCallback: one instance serves all callers, and each received value is cast
 * to String and handed to DefHomeFragment's static logRemove.
 */
package com.dorrivan.doc_xynn.home;

import android.webkit.ValueCallback;

final class HomeFragmentLogCallback implements ValueCallback {
    private static final HomeFragmentLogCallback INSTANCE = new HomeFragmentLogCallback();

    private HomeFragmentLogCallback() {
    }

    public static ValueCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onReceiveValue(Object result) {
        DefHomeFragment.logRemove((String) result);
    }
}
