package app.crash;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

import app.util.SharedPrefsUtil;

/**
 * Uncaught-exception handler: saves the crash text where SplashActivity reads it on the next start
 * (sp_name_crash_info / sp_key_crash_info) for upload, then hands the exception to the previous default
 * handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /** The shared handler, created on first use by MyApp or SplashActivity. */
    public static CrashHandler instance;

    public String userId;
    public String userPhone;
    public Context context;
    /** The default handler that was installed before this one. */
    public Thread.UncaughtExceptionHandler defaultHandler;

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter text = new StringWriter();
        throwable.printStackTrace(new PrintWriter(text));
        SharedPrefsUtil.putString("sp_name_crash_info", "sp_key_crash_info", text.toString());
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
