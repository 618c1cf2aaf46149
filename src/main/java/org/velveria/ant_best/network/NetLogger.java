/*
 * A singleton logger that passes every OkHttp logging-interceptor line to ApiClient.logError,
 * which URL-decodes it and writes it to the Android error log.
 */
package org.velveria.ant_best.network;

import okhttp3.logging.HttpLoggingInterceptor;

final class NetLogger implements HttpLoggingInterceptor.Logger {
    private static final NetLogger instance = new NetLogger();

    private NetLogger() {

    }

    public static HttpLoggingInterceptor.Logger getLogger() {
        return instance;
    }

    @Override
    public void log(String message) {
        ApiClient.logError(message);
    }
}
