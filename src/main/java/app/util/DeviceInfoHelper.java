/*
 * Builds a one-line description of the device as KEY:value segments, each ended by "|": build ID,
 * brand, model, OS release, SDK level, display, telephony device ID and channel.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @Description: 手机信息
 */
public class DeviceInfoHelper {

    /**
     * 获取手机信息
     */
    public static String getDeviceInfo(Context context) {
        String time;
        long systemTime = System.currentTimeMillis();
        Date date = new Date(systemTime);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        time = formatter.format(date);
        StringBuilder deviceInfo = new StringBuilder();
        // Any failure, for instance the telephony lookup throwing, is caught and stops the
        // appending, so the caller gets only the segments built before it, possibly an empty
        // string.
        try {
            deviceInfo.append("ID:").append(Build.ID).append("|");
            deviceInfo.append("BRAND:").append(Build.BRAND).append("|");
            deviceInfo.append("MODEL:").append(Build.MODEL).append("|");
            deviceInfo.append("RELEASE:").append(Build.VERSION.RELEASE).append("|");
            deviceInfo.append("SDK:").append(Build.VERSION.SDK).append("|");
            deviceInfo.append("SDK_INT:").append(Build.VERSION.SDK_INT).append("|");
            deviceInfo.append("DISPLAY:").append(Build.DISPLAY).append("|");
            deviceInfo.append("IMEI:").append(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId())
                    .append("|");
            // The channel comes from WeChatUtil.getChannel and is the last segment, so a complete
            // result ends with "|".
            deviceInfo.append("channel:").append(WeChatUtil.getChannel(context)).append("|");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return deviceInfo.toString();
    }
}
