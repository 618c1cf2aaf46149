package com.dorrivan.doc_xynn.custom;

/**
 * A home page fragment's answer to the back key: true when it handled it itself.
 */
public interface BaseFragmentCallback {
    /**
     * A false answer leaves the back key for the caller to handle.
     */
    boolean handleBack();
}
