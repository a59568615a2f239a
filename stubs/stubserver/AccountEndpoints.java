package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.privevia.assemble.jni.Native;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * Stand-in server endpoints of the area "account: login, personal info, VIP, coupon, pay, share and withdrawal" (see {@link StubServer}).
 * Users live in the users store that {@link ShellEndpoints} keeps; this class keeps the orders, avatars and
 * withdrawals. Orders are made unpaid and nothing here pays them: no payment service answers this server, so
 * VIP is never granted and no referral money is credited by a purchase made here.
 */
public class AccountEndpoints {

    /** Share of a referred payment credited to the code's owner. */
    static final double SHARE_PERCENT = 0.2;
    /** Money off that a share code gives its buyer (yuan). */
    static final double SHARE_CODE_MONEY = 50;
    /** Price table: type (1 personal, 2 company per person) → years → {now, original}. */
    static final double[][][] PRICES = {
            {{398, 598}, {698, 1196}, {998, 1794}},
            {{298, 398}, {498, 796}, {698, 1194}},
    };

    /** Registers this area's endpoints on the server. */
    public static void register(StubServer server) {
        server.route("/user/loginBySmsCode", r -> loginBySmsCode(server, r));
        server.route("/user/loginByPassword", r -> loginByPassword(server, r));
        server.route("/user/loginByWechat", r -> loginByWechat(server, r));
        server.route("/user/modPhoneV2", r -> modPhone(server, r));
        server.route("/user/modPasswordV4", r -> modPassword(server, r));
        server.route("/user/modUserInfo", r -> modUserInfo(server, r));
        server.route("/user/uploadHeadimg", r -> uploadHeadimg(server, r));
        server.route("/user/headimg", r -> headimg(server, r));
        server.route("/user/delAccount", r -> delAccount(server, r));
        server.route("/user/fetchUserVipInfo", r -> fetchUserVipInfo(server, r));
        server.route("/user/fetchCompanyInfo", r -> fetchCompanyInfo(server, r));
        server.route("/user/featchVipPrice", r -> vipPrice(r));
        server.route("/user/useCouponV2", r -> useCoupon(server, r));
        server.route("/user_payment/fetchWXPaymentInfo", r -> wxPayment(server, r));
        server.route("/user_payment/fetchAliPaymentInfo", r -> aliPayment(server, r));
        server.route("/user/fetchUserShare", r -> userShare(server, r));
        server.route("/user/cashRequest", r -> cashRequest(server, r));
    }

    // ---- login ----

    /** Phone + SMS code: the code the server sent to this phone, used once; a new phone gets a new user. */
    static Object loginBySmsCode(StubServer server, StubServer.Request r) {
        String phone = r.param("phone");
        if (!ShellEndpoints.checkSmsCode(server, phone, r.param("sms_code"))) {
            return StubServer.fail(1, "验证码错误");
        }
        JSONObject user = ShellEndpoints.findUserBy(server, "phone", phone);
        if (user == null) {
            user = ShellEndpoints.newUser(server);
            user.put("phone", phone);
            user.put("channel", r.param("app_package"));
        }
        return signIn(user, "1");
    }

    /** Phone + password of an existing user. */
    static Object loginByPassword(StubServer server, StubServer.Request r) {
        JSONObject user = ShellEndpoints.findUserBy(server, "phone", r.param("phone"));
        if (user == null || r.param("password").isEmpty() || !r.param("password").equals(user.getString("password"))) {
            return StubServer.fail(1, "手机号或密码错误");
        }
        return signIn(user, "1");
    }

    /** WeChat union id of a WeChat sign-in; a new id gets a new user. */
    static Object loginByWechat(StubServer server, StubServer.Request r) {
        String unionId = r.param("wxunionid");
        if (unionId.isEmpty()) {
            return StubServer.fail(1, "微信授权失败");
        }
        JSONObject user = ShellEndpoints.findUserBy(server, "wxunionid", unionId);
        if (user == null) {
            user = ShellEndpoints.newUser(server);
            user.put("wxunionid", unionId);
            user.put("channel", r.param("app_package"));
        }
        return signIn(user, "2");
    }

    /** Gives the user a fresh token and answers the user. */
    private static Object signIn(JSONObject user, String loginType) {
        user.put("login_type", loginType);
        user.put("token", Long.toHexString(Double.doubleToLongBits(Math.random())));
        return StubServer.ok(user);
    }

    // ---- personal info ----

    /** New phone checked with the SMS code sent to it; a phone that another user holds is refused. */
    static Object modPhone(StubServer server, StubServer.Request r) {
        JSONObject user = ShellEndpoints.user(server, r.param("user_id"));
        String phone = r.param("phone");
        if (user == null) {
            return StubServer.fail(1, "用户不存在");
        }
        if (!ShellEndpoints.checkSmsCode(server, phone, r.param("sms_code"))) {
            return StubServer.fail(1, "验证码错误");
        }
        JSONObject holder = ShellEndpoints.findUserBy(server, "phone", phone);
        if (holder != null && holder != user) {
            return StubServer.fail(1, "手机号已被使用");
        }
        user.put("phone", phone);
        return StubServer.ok(user);
    }

    /** New password: all three fields 3DES-encrypted (hex) with the app's key; the phone must be the user's. */
    static Object modPassword(StubServer server, StubServer.Request r) throws Exception {
        JSONObject user = ShellEndpoints.user(server, decrypt(r.param("user_id_encrypt")));
        String phone = decrypt(r.param("phone_encrypt"));
        String password = decrypt(r.param("password_encrypt"));
        if (user == null || !phone.equals(user.getString("phone"))) {
            return StubServer.fail(1, "手机号与账号不符");
        }
        if (password.isEmpty()) {
            return StubServer.fail(1, "密码不能为空");
        }
        user.put("password", password);
        return StubServer.ok(user);
    }

    /** One profile field (nickname, wechat, email, sex, address) set to mod_value. */
    static Object modUserInfo(StubServer server, StubServer.Request r) {
        JSONObject user = ShellEndpoints.user(server, r.param("user_id"));
        String type = r.param("mod_type");
        if (user == null) {
            return StubServer.fail(1, "用户不存在");
        }
        switch (type) {
            case "sex":
                user.put("sex", Integer.parseInt(r.param("mod_value")));
                break;
            case "nickname":
            case "wechat":
            case "email":
            case "address":
                user.put(type, r.param("mod_value"));
                break;
            default:
                return StubServer.fail(1, "不支持的修改类型");
        }
        return StubServer.ok(user);
    }

    /** Stores the uploaded head_img and points the user's headimg at it. */
    static Object uploadHeadimg(StubServer server, StubServer.Request r) {
        JSONObject user = ShellEndpoints.user(server, r.param("user_id"));
        byte[] image = r.files.get("head_img");
        if (user == null || image == null || image.length == 0) {
            return StubServer.fail(1, "上传失败");
        }
        Map<Integer, byte[]> images = map(server, "account.headimgs");
        images.put(user.getIntValue("id"), image);
        user.put("headimg", server.url() + "/api.example/user/headimg?user_id=" + user.getIntValue("id")
                + "&v=" + image.length);
        return StubServer.ok(user);
    }

    /** The stored avatar bytes of user_id. */
    static Object headimg(StubServer server, StubServer.Request r) {
        byte[] image = AccountEndpoints.<Integer, byte[]>map(server, "account.headimgs").get(Integer.valueOf(r.param("user_id")));
        return image == null ? StubServer.fail(404, "没有头像") : image;
    }

    /** Deletes the user with all it holds here. */
    static Object delAccount(StubServer server, StubServer.Request r) {
        JSONObject user = ShellEndpoints.user(server, r.param("user_id"));
        if (user == null) {
            return StubServer.fail(1, "用户不存在");
        }
        ShellEndpoints.deleteUser(server, user.getIntValue("id"));
        map(server, "account.headimgs").remove(user.getIntValue("id"));
        return StubServer.ok(null);
    }

    // ---- VIP ----

    /** The user's VIP (vip_end, child_vip_num) while it lasts; code 9 when the user has none. */
    static Object fetchUserVipInfo(StubServer server, StubServer.Request r) {
        JSONObject user = ShellEndpoints.user(server, r.param("user_id"));
        String end = user == null ? null : user.getString("vip_end");
        if (end == null || end.compareTo(today()) < 0) {
            return StubServer.fail(9, "非会员");
        }
        JSONObject vip = new JSONObject();
        vip.put("vip_end", end);
        vip.put("child_vip_num", user.getIntValue("child_vip_num"));
        return StubServer.ok(vip);
    }

    /** Role: manager of the company the user bought seats for, employee of one, or personal (neither). */
    static Object fetchCompanyInfo(StubServer server, StubServer.Request r) {
        JSONObject user = ShellEndpoints.user(server, r.param("user_id"));
        JSONObject info = new JSONObject();
        if (user != null && user.get("manager_model") != null) {
            info.put("blucloudManagerModel", user.get("manager_model"));
        }
        if (user != null && user.get("employee_model") != null) {
            info.put("blucloudEmployeeModel", user.get("employee_model"));
        }
        return StubServer.ok(info);
    }

    /** Prices of type 1 (personal) or 2 (company, per person). */
    static Object vipPrice(StubServer.Request r) {
        int type = "2".equals(r.param("type")) ? 1 : 0;
        JSONObject prices = new JSONObject();
        for (int year = 1; year <= 3; year++) {
            JSONObject price = new JSONObject();
            price.put("nowPrice", PRICES[type][year - 1][0]);
            price.put("originalPrice", PRICES[type][year - 1][1]);
            prices.put("vip_" + year + "_year", price);
        }
        return StubServer.ok(prices);
    }

    /** A share code of an existing user gives {@link #SHARE_CODE_MONEY} off. */
    static Object useCoupon(StubServer server, StubServer.Request r) {
        String code = r.param("code");
        JSONObject owner = null;
        for (JSONObject user : ShellEndpoints.users(server).values()) {
            if (shareCode(user).equals(code)) {
                owner = user;
            }
        }
        if (owner == null) {
            return StubServer.fail(1, "优惠码无效");
        }
        JSONObject coupon = new JSONObject();
        coupon.put("code", code);
        coupon.put("money", SHARE_CODE_MONEY);
        return StubServer.ok(coupon);
    }

    // ---- payment ----

    /** Makes an unpaid order and answers the WeChat pay request fields for it. */
    static Object wxPayment(StubServer server, StubServer.Request r) throws Exception {
        JSONObject order = newOrder(server, r, "wx");
        if (order == null) {
            return StubServer.fail(1, "订单参数错误");
        }
        JSONObject info = new JSONObject();
        info.put("appId", "wx" + md5(r.param("app_package")).substring(0, 16));
        info.put("mchId", String.valueOf(1000000000L + Math.abs((long) md5("mch" + r.param("app_package")).hashCode()) % 900000000L));
        info.put("prepayId", "wx" + order.getString("order_no"));
        info.put("nonceStr", md5(order.getString("order_no") + Math.random()).substring(0, 32));
        info.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        info.put("sign", md5("appid=" + info.getString("appId") + "&noncestr=" + info.getString("nonceStr")
                + "&package=Sign=WXPay&partnerid=" + info.getString("mchId") + "&prepayid="
                + info.getString("prepayId") + "&timestamp=" + info.getString("timeStamp")).toUpperCase());
        return StubServer.ok(info);
    }

    /** Makes an unpaid order and answers Alipay's order string for it. */
    static Object aliPayment(StubServer server, StubServer.Request r) throws Exception {
        JSONObject order = newOrder(server, r, "ali");
        if (order == null) {
            return StubServer.fail(1, "订单参数错误");
        }
        String content = "out_trade_no=" + order.getString("order_no") + "&total_amount=" + order.getString("money")
                + "&subject=" + order.getString("desc");
        return StubServer.ok(content + "&sign=" + md5(content));
    }

    /** Stores an unpaid order of user_id for encrypt_money (3DES hex) with desc and extra; null if they don't add up. */
    private static JSONObject newOrder(StubServer server, StubServer.Request r, String channel) throws Exception {
        JSONObject user = ShellEndpoints.user(server, r.param("user_id"));
        String money = decrypt(r.param("encrypt_money"));
        if (user == null || money.isEmpty() || new BigDecimal(money).signum() <= 0) {
            return null;
        }
        JSONObject order = new JSONObject();
        order.put("order_no", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                + ((AtomicInteger) server.store.computeIfAbsent("account.orderSeq", k -> new AtomicInteger())).incrementAndGet());
        order.put("user_id", user.getIntValue("id"));
        order.put("money", money);
        order.put("desc", r.param("desc"));
        order.put("extra", JSONObject.parseObject(r.param("extra")));
        order.put("channel", channel);
        order.put("paid", false);
        order.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        orders(server).add(order);
        return order;
    }

    /** Every order made here, in order. */
    public static List<JSONObject> orders(StubServer server) {
        @SuppressWarnings("unchecked")
        List<JSONObject> orders = (List<JSONObject>) server.store.computeIfAbsent("account.orders", k -> new CopyOnWriteArrayList<JSONObject>());
        return orders;
    }

    // ---- share ----

    /** The user's referral account: own share code, paid orders made with it, credit not yet withdrawn. */
    static Object userShare(StubServer server, StubServer.Request r) {
        JSONObject user = ShellEndpoints.user(server, r.param("user_id"));
        if (user == null) {
            return StubServer.fail(1, "用户不存在");
        }
        JSONArray list = new JSONArray();
        BigDecimal money = BigDecimal.ZERO;
        BigDecimal cashed = BigDecimal.ZERO;
        for (JSONObject order : orders(server)) {
            JSONObject extra = order.getJSONObject("extra");
            if (!order.getBooleanValue("paid") || extra == null || !shareCode(user).equals(extra.getString("share_code"))) {
                continue;
            }
            BigDecimal share = new BigDecimal(order.getString("money")).multiply(BigDecimal.valueOf(SHARE_PERCENT));
            JSONObject buyer = ShellEndpoints.user(server, order.getString("user_id"));
            JSONObject row = new JSONObject();
            row.put("user_id", order.getIntValue("user_id"));
            row.put("user_phone", buyer == null ? "" : buyer.getString("phone"));
            row.put("create_time", order.getString("create_time"));
            row.put("pay_money", Double.parseDouble(order.getString("money")));
            row.put("gen_share_money", share.doubleValue());
            row.put("cashed", order.getBooleanValue("cashed") ? 1 : 0);
            list.add(row);
            if (order.getBooleanValue("cashed")) {
                cashed = cashed.add(share);
            } else {
                money = money.add(share);
            }
        }
        JSONObject share = new JSONObject();
        share.put("money", money.doubleValue());
        share.put("money_cashed", cashed.doubleValue());
        share.put("share_code", shareCode(user));
        share.put("share_code_percent", SHARE_PERCENT);
        share.put("share_code_money", SHARE_CODE_MONEY);
        share.put("shareList", list);
        share.put("cash_alipay_account", user.getString("cash_alipay_account"));
        share.put("cash_alipay_name", user.getString("cash_alipay_name"));
        return StubServer.ok(share);
    }

    /** Withdraws the whole credit to the Alipay account given; refused while there is none. */
    static Object cashRequest(StubServer server, StubServer.Request r) {
        JSONObject user = ShellEndpoints.user(server, r.param("user_id"));
        if (user == null || r.param("cash_alipay_account").isEmpty() || r.param("cash_alipay_name").isEmpty()) {
            return StubServer.fail(1, "信息不完整");
        }
        List<JSONObject> credited = new ArrayList<>();
        BigDecimal money = BigDecimal.ZERO;
        for (JSONObject order : orders(server)) {
            JSONObject extra = order.getJSONObject("extra");
            if (order.getBooleanValue("paid") && !order.getBooleanValue("cashed") && extra != null
                    && shareCode(user).equals(extra.getString("share_code"))) {
                credited.add(order);
                money = money.add(new BigDecimal(order.getString("money")).multiply(BigDecimal.valueOf(SHARE_PERCENT)));
            }
        }
        if (money.signum() <= 0) {
            return StubServer.fail(1, "没有可提现金额");
        }
        for (JSONObject order : credited) {
            order.put("cashed", true);
        }
        user.put("cash_alipay_account", r.param("cash_alipay_account"));
        user.put("cash_alipay_name", r.param("cash_alipay_name"));
        JSONObject withdrawal = new JSONObject();
        withdrawal.put("user_id", user.getIntValue("id"));
        withdrawal.put("money", money.doubleValue());
        withdrawal.put("cash_alipay_account", r.param("cash_alipay_account"));
        withdrawal.put("cash_alipay_name", r.param("cash_alipay_name"));
        AccountEndpoints.<Integer, JSONObject>map(server, "account.withdrawals").put(map(server, "account.withdrawals").size() + 1, withdrawal);
        return StubServer.ok(null);
    }

    // ---- helpers ----

    /** The user's share code, given on first use: six digits made from the id, so no two users share one. */
    public static String shareCode(JSONObject user) {
        if (user.getString("share_code") == null) {
            user.put("share_code", Integer.toString(100000 + user.getIntValue("id") * 7919 % 900000));
        }
        return user.getString("share_code");
    }

    /** Decrypts a 3DES (ECB, PKCS5) hex field with the app's key (the key stand-in's). */
    static String decrypt(String hex) throws Exception {
        if (hex.isEmpty()) {
            return "";
        }
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DESede")
                .generateSecret(new DESedeKeySpec(Native.getThreeDesKeyOfBluCloud())));
        return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    @SuppressWarnings("unchecked")
    private static <K, V> Map<K, V> map(StubServer server, String key) {
        return (Map<K, V>) server.store.computeIfAbsent(key, k -> new ConcurrentHashMap<K, V>());
    }

}
