package app.crm;

import app.util.SharedPrefsUtil;
import common.Logger;

/**
 * Local file paths of downloads and the local call counter of the logged-in user.
 */
public class FileNameUtil {

    /**
     * The number of calls made from this device by the logged-in user
     * (user_infos/call_type_local_count_&lt;user id&gt;, 0 when none).
     *
     * @return the count
     */
    public static int getLocalCallCount() {
        return SharedPrefsUtil.getInt("user_infos", "call_type_local_count_" + Logger.getUserId(), 0);
    }

    /**
     * Local path of a downloaded file (see {@link DensityUtil#getDownloadPath}).
     *
     * @param fileName file name
     * @return absolute path
     */
    public static String getDownloadPath(String fileName) {
        return DensityUtil.getDownloadPath(fileName);
    }

    /** Same as {@link #getDownloadPath(String)}. */
    public static String getFilePath(String fileName) {
        return DensityUtil.getDownloadPath(fileName);
    }
}
