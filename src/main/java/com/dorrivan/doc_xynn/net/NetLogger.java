/*
 * Adapts OkHttp's logging interface to ApiClient.logError through one shared instance, so each
 * line HttpLoggingInterceptor emits goes to Logcat as an error under API-NET.
 */
package com.dorrivan.doc_xynn.net;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Http logging.
 */
final class NetLogger implements HttpLoggingInterceptor.Logger {
    private static final NetLogger INSTANCE = new NetLogger();

    private NetLogger() {

    }

    public static HttpLoggingInterceptor.Logger getInstance() {
        return INSTANCE;
    }

    @Override
    public void log(String s) {
        ApiClient.logError(s);
    }
}
