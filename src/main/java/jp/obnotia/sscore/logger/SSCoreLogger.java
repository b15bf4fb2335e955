/*
 * Wraps android.util.Log behind two fixed instances that differ only in their tag, so callers
 * choose a log channel by picking a constant.
 */
package jp.obnotia.sscore.logger;

import android.util.Log;

/**
 * android.util.Log に出力するロガー
 *
 * <p>DEFAULT は常に出力し、DEVELOPMENT は開発用の詳細ログを別のタグで出力します。
 */
public final class SSCoreLogger {
    public static final SSCoreLogger DEFAULT = new SSCoreLogger("SSCore");
    public static final SSCoreLogger DEVELOPMENT = new SSCoreLogger("SSCore-Dev");

    private final String tag;

    /**
     * The constructor is private, so the two constants are the only instances and the only tags.
     */
    private SSCoreLogger(String tag) {
        this.tag = tag;
    }

    public void debug(String message) {
        Log.d(tag, message);
    }

    public void warn(String message) {
        Log.w(tag, message);
    }

    public void error(String message) {
        Log.e(tag, message);
    }

    public void error(String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
