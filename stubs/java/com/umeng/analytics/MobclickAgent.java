/*
 * Stand-in for the UMeng analytics SDK's MobclickAgent, written for this project because the SDK
 * cannot be used here. Only the members the app calls. It reports nothing: it only keeps, in
 * memory, the chosen scenario and how many screens are currently resumed.
 */
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
    /** Kinds of app the analytics service distinguishes. */
    public enum EScenarioType {
        E_UM_NORMAL
    }

    private static volatile EScenarioType scenario = EScenarioType.E_UM_NORMAL;
    private static int resumedScreens;

    private MobclickAgent() {
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        if (type != null) {
            scenario = type;
        }
    }

    /** Called from a screen's onResume. */
    public static synchronized void onResume(Context context) {
        resumedScreens++;
    }

    /** Called from a screen's onPause. */
    public static synchronized void onPause(Context context) {
        resumedScreens = Math.max(0, resumedScreens - 1);
    }
}
