package app.crash;

import android.util.Log;

import app.util.SharedPrefsUtil;

/**
 * Result of the crash upload: once the server has the text, the saved copy is removed so it goes up
 * only once; on failure it stays for the next start.
 */
public class CrashUploadCallback {

    public final CrashHandler handler;

    /** The upload of handler's saved crash text. */
    public CrashUploadCallback(CrashHandler handler) {
        this.handler = handler;
    }

    /** The server stored the report: forget the saved text. */
    public void onSuccess() {
        SharedPrefsUtil.remove("sp_name_crash_info", "sp_key_crash_info");
    }

    /** The upload failed; the text stays saved. */
    public void onFail(int code, String msg) {
        Log.w("CrashUploadCallback", "crash upload failed " + code + ": " + msg);
    }
}
