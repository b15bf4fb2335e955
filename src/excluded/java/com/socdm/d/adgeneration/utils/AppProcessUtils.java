package com.socdm.d.adgeneration.utils;

import android.app.ActivityManager;
import android.content.Context;

import unnamed.ProcessInfoProvider;

public final class AppProcessUtils {
    public static boolean isForeground(Context context) {
        // The result is true only when the manager exists, the app has at least one task, and the
        // current process importance is foreground.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return activityManager != null && !activityManager.getAppTasks().isEmpty() && ProcessInfoProvider.currentProcessInfo().importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
