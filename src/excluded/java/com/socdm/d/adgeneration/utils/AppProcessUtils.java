package com.socdm.d.adgeneration.utils;

import android.app.ActivityManager;
import android.content.Context;

import unnamed.ProcessInfoProvider;

public final class AppProcessUtils {
    public static boolean isForeground(Context context) {
        // "activity" is the value of Context.ACTIVITY_SERVICE. The result is true only when the
        // manager exists, the app has at least one task, and the current process importance is
        // foreground.
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        return activityManager != null && !activityManager.getAppTasks().isEmpty() && ProcessInfoProvider.currentProcessInfo().importance == 100;
    }
}
