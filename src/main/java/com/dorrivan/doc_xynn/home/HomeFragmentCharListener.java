/*
 * Receives a page character from the JsBridge onTabChanged callback and passes it unchanged to
 * DefHomeFragment.notifyTag, so tab changes raised by page script reach the fragment.
 */
package com.dorrivan.doc_xynn.home;

import com.dorrivan.doc_xynn.JsBridge;

final class HomeFragmentCharListener implements JsBridge.JsCharListener {
    private final DefHomeFragment fragment;

    private HomeFragmentCharListener(DefHomeFragment fragment) {
        this.fragment = fragment;
    }

    public static JsBridge.JsCharListener create(DefHomeFragment fragment) {
        return new HomeFragmentCharListener(fragment);
    }

    @Override
    public void onTabChanged(char jumpPage) {
        fragment.notifyTag(jumpPage);
    }
}
