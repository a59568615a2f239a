package app.crash;

import net.BaseApiService;

/**
 * Sends the crash text saved by {@link CrashHandler} to the backend (see SplashActivity).
 */
public class CrashReporter extends BaseApiService {

    /** Where crash reports go: user_id, user_phone, app_package, app_name, version_code/name, device_info, crash_info. */
    public final String url = "http://cms.vendor.example/api/uploadCrashInfo";
}
