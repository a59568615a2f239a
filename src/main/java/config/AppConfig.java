package config;

import android.content.res.Resources;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

/**
 * App configuration values (service contacts, switches, texts) by key, with their defaults, and
 * the money and distance arithmetic the screens show. Values come from {@link #config}, which
 * the server's app-config reply fills at the start (json.JsonConverterAdapter), and else the defaults.
 */
public class AppConfig {

    /** Configuration values by key. */
    public static final Map<String, String> config = new HashMap<>();

    /** Default values by key. */
    public static final Map<String, String> defaults = new HashMap<>();

    static {
        defaults.put("kefu_phone", "13000000000");
        defaults.put("kefu_wechat", "");
        defaults.put("sales_phone", "13000000000");
        defaults.put("sales_wechat", "");
        defaults.put("vip_com_limit", "5");
    }

    /**
     * @param key key
     * @return the value, or its default, or null
     */
    public static String getConfig(String key) {
        String value = config.get(key);
        return TextUtils.isEmpty(value) ? defaults.get(key) : value;
    }

    /** Same as {@link #getConfig(String)}. */
    public static String getConfigValue(String key) {
        return getConfig(key);
    }

    /** Same as {@link #getConfig(String)}. */
    public static String getString(String key) {
        return getConfig(key);
    }

    /**
     * Loads the configuration before use; the values are those the start loaded.
     */
    public static void prepare() {
    }

    /**
     * Refreshes the configuration; the values are those the start loaded.
     */
    public static void refresh() {
    }

    /** @return whether the switch "down_off" is on */
    public static boolean isFeatureOn() {
        return "1".equals(getConfig("down_off"));
    }

    /** @return whether list totals are hidden (switch "hide_total_count") */
    public static boolean hideTotalCount() {
        return "1".equals(getConfig("hide_total_count"));
    }

    /** @return customer service phone */
    public static String getServicePhone() {
        return getConfig("kefu_phone");
    }

    /** Same as {@link #getServicePhone()}. */
    public static String getKefuPhone() {
        return getServicePhone();
    }

    /** Same as {@link #getServicePhone()}. */
    public static String getPhone() {
        return getServicePhone();
    }

    /** Same as {@link #getServicePhone()}. */
    public static String getPhoneNo() {
        return getServicePhone();
    }

    /** Same as {@link #getServicePhone()}. */
    public static String getContactPhone() {
        return getServicePhone();
    }

    /** @return customer service WeChat id */
    public static String getServiceWechat() {
        return getConfig("kefu_wechat");
    }

    /** Same as {@link #getServiceWechat()}. */
    public static String getServiceContact() {
        return getServiceWechat();
    }

    /** Same as {@link #getServiceWechat()}. */
    public static String getWechat() {
        return getServiceWechat();
    }

    /** Same as {@link #getServiceWechat()}. */
    public static String getWechatNo() {
        return getServiceWechat();
    }

    /** Same as {@link #getServiceWechat()}. */
    public static String getWechatId() {
        return getServiceWechat();
    }

    /** Same as {@link #getServiceWechat()}. */
    public static String getContactWechat() {
        return getServiceWechat();
    }

    /** @return sales WeChat id */
    public static String getSalesWechat() {
        return getConfig("sales_wechat");
    }

    /** Same as {@link #getSalesWechat()}. */
    public static String getSalesContact() {
        return getSalesWechat();
    }

    /** Same as {@link #getSalesWechat()}. */
    public static String getBusinessWechat() {
        return getSalesWechat();
    }

    /** @return sales phone */
    public static String getBusinessPhone() {
        return getConfig("sales_phone");
    }

    /**
     * @param a factor
     * @param b factor
     * @return exact product
     */
    public static double multiply(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    /**
     * @param discount rate below 1, e.g. 0.85
     * @param scale    10
     * @return the rate in tenths, e.g. 8.5
     */
    public static double formatDiscount(double discount, int scale) {
        return multiply(discount, scale);
    }

    /**
     * @param a dividend
     * @param b divisor, not 0
     * @return quotient rounded to 2 decimals
     */
    public static double divide(double a, double b) {
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), 2, RoundingMode.HALF_UP).doubleValue();
    }

    /** Same as {@link #divide(double, double)}: price per day of a plan. */
    public static double getYearPrice(double price, double days) {
        return divide(price, days);
    }

    /**
     * @param distance metres
     * @param unit     1000 for kilometres
     * @return distance in units, 2 decimals
     */
    public static String formatDistanceS(double distance, double unit) {
        return String.valueOf(divide(distance, unit));
    }

    /**
     * @param dp value in dp
     * @return whole pixels at the screen density
     */
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
