/*
 * Stand-in for the UMeng common SDK's UMConfigure, written for this project because the SDK
 * cannot be used here. Only the members the app calls. It sends nothing anywhere: init only notes
 * in memory that it ran.
 */
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static volatile boolean initialized;

    private UMConfigure() {
    }

    /** Notes that analytics was set up; the device type and push secret are not used. */
    public static void init(Context context, int deviceType, String pushSecret) {
        initialized = true;
    }
}
