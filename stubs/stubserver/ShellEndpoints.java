package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Stand-in: server endpoints of the area "start: app config, user info, SMS codes, crash upload, banners, static pages" (see {@link StubServer}).
 * <p>
 * This class owns the users store that the other areas share: {@code server.store.get("users")} is a
 * {@code Map<Integer, JSONObject>} of users by id, each a UserDO as JSON (id, phone, password, nickname,
 * headimg, wechat, email, sex, address, channel, token, vip, login_type, wxunionid, plus whatever an area
 * adds, e.g. manager_id). Use the static helpers below ({@link #users}, {@link #user}, {@link #caller},
 * {@link #findUserBy}, {@link #newUser}, {@link #deleteUser}) rather than the map's key type. SMS codes
 * issued by /user/sendSMS are kept per phone ({@link #smsCode}, {@link #checkSmsCode}).
 */
public class ShellEndpoints {

    /** The store key of the users map. */
    public static final String USERS = "users";
    /** The store key of the SMS codes, by phone. */
    public static final String SMS_CODES = "shell.smsCodes";
    /** The store key of the uploaded crash reports (a list of the params as sent). */
    public static final String CRASHES = "shell.crashes";
    /** The store key of the feedback messages (a list of FeedbackDo as JSON). */
    public static final String FEEDBACKS = "shell.feedbacks";

    /** The app configuration the backend hands out (appConfigEncrypt), key → value. */
    static final String[][] CONFIG = {
            {"more_down", "0"},
            {"float_kefu_title", "客服"},
            {"float_kefu_msg", "有问题请联系客服"},
            {"haoping", "1"},
            {"haoping_desc", "给我们好评，截图发给客服，可获赠会员"},
            {"haoping_wechat", "kefu_wechat"},
            {"vip_com_limit", "5"},
            {"service_phone", "4000000000"},
            {"kefu_wechat", "kefu_wechat"},
            {"kefu_phone", "4000000000"},
            {"sales_phone", "4000000001"},
            {"sales_wechat", "sales_wechat"},
            {"business_phone", "4000000002"},
            {"business_wechat", "business_wechat"},
            {"down_off", "0"},
    };

    /** The support-services banners: title, contact phone, banner colour. */
    static final String[][] BANNERS = {
            {"企业官网建设", "4000000003", "3F7BE8"},
            {"短信群发通道", "4000000004", "E8843F"},
            {"号码状态检测", "4000000005", "3FB36B"},
    };

    /** The static content pages by id: title, text. */
    static final String[][] PAGES = {
            {"263", "用户协议与隐私政策", "本协议说明本应用如何收集、使用和保护您的个人信息。"},
            {"264", "隐私政策", "我们仅为提供服务收集必要的信息，未经您同意不会向第三方提供。"},
            {"268", "联系客服", "工作日 9:00-18:00，客服电话 4000000000。"},
            {"269", "申请发票", "请将开票信息与订单号发送给客服，我们将在 7 个工作日内开具。"},
            {"270", "使用帮助", "外呼、短信与加微信任务的使用说明。"},
    };

    private static final SecureRandom RANDOM = new SecureRandom();

    /** Registers this area's endpoints on the server. */
    public static void register(StubServer server) {
        server.route("/api/appConfigEncrypt", r -> appConfig(r));
        server.route("/api/uploadCrashInfo", r -> uploadCrash(server, r));
        server.route("/user/fetchUserInfo", r -> fetchUserInfo(server, r));
        server.route("/user/sendSMS", r -> sendSms(server, r));
        server.route("/basetuoke/fetchTuokeSupportServicesV2", r -> banners(server, r));
        server.route("/basetuoke/banner", r -> bannerImage(r));
        server.route("/content/page", r -> page(r));
        server.route("/user/addFeedback", r -> addFeedback(server, r));
        server.route("/user/fetchFeedbackList", r -> feedbackList(server, r));
    }

    // ---- endpoints ----

    /** The configuration for the app's package (key must be "appConfig"), as JSON, left as it is. */
    static Object appConfig(StubServer.Request r) {
        if (!"appConfig".equals(r.param("key"))) {
            return StubServer.fail(1, "unknown key " + r.param("key"));
        }
        JSONObject config = new JSONObject();
        for (String[] entry : CONFIG) {
            config.put(entry[0], entry[1]);
        }
        return StubServer.ok(config);
    }

    /** Keeps the crash text with the user, app and device it came from. */
    static Object uploadCrash(StubServer server, StubServer.Request r) {
        if (r.param("crash_info").isEmpty()) {
            return StubServer.fail(1, "crash_info is empty");
        }
        JSONObject crash = new JSONObject();
        crash.putAll(r.params);
        crash.put("upload_time", now());
        crashes(server).add(crash);
        return StubServer.ok(null);
    }

    /** The user with this user_id whose token matches. */
    static Object fetchUserInfo(StubServer server, StubServer.Request r) {
        JSONObject user = user(server, r.param("user_id"));
        if (user == null || !r.param("token").equals(user.getString("token"))) {
            return StubServer.fail(1, "用户不存在或登录已失效");
        }
        return StubServer.ok(user);
    }

    /** Issues a new 6-digit code for the phone (kept until used), as an SMS would bring it. */
    static Object sendSms(StubServer server, StubServer.Request r) {
        String phone = r.param("phone");
        if (!phone.matches("1\\d{10}")) {
            return StubServer.fail(1, "手机号不合法");
        }
        smsCodes(server).put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
        return StubServer.ok(null);
    }

    /** The banners, each with its image and detail image on this server's banner path. */
    static Object banners(StubServer server, StubServer.Request r) {
        String base = "http://" + (r.host.isEmpty() ? "api.example" : r.host) + "/basetuoke/banner?id=";
        JSONArray list = new JSONArray();
        for (int i = 0; i < BANNERS.length; i++) {
            JSONObject banner = new JSONObject();
            banner.put("id", i + 1);
            banner.put("title", BANNERS[i][0]);
            banner.put("contact_phone", BANNERS[i][1]);
            banner.put("img", base + (i + 1));
            banner.put("img_detail", base + (i + 1) + "&detail=1");
            list.add(banner);
        }
        return StubServer.ok(list);
    }

    /** The banner's image: a plain PNG in its colour (taller for the detail page). */
    static Object bannerImage(StubServer.Request r) throws Exception {
        int id = Integer.parseInt(r.param("id"));
        if (id < 1 || id > BANNERS.length) {
            return StubServer.fail(404, "no banner " + id);
        }
        boolean detail = r.has("detail");
        BufferedImage image = new BufferedImage(360, detail ? 640 : 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(Integer.parseInt(BANNERS[id - 1][2], 16)));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Keeps a feedback message of a known user (no reply yet). */
    static Object addFeedback(StubServer server, StubServer.Request r) {
        JSONObject user = user(server, r.param("user_id"));
        if (user == null) {
            return StubServer.fail(1, "用户不存在");
        }
        if (r.param("content").trim().isEmpty()) {
            return StubServer.fail(1, "反馈内容为空");
        }
        List<JSONObject> feedbacks = feedbacks(server);
        JSONObject feedback = new JSONObject();
        synchronized (feedbacks) {
            feedback.put("id", feedbacks.size() + 1);
            feedback.put("user_id", user.getInteger("id"));
            feedback.put("content", r.param("content").trim());
            feedback.put("create_time", now());
            feedbacks.add(feedback);
        }
        return StubServer.ok(null);
    }

    /** The user's feedback messages, newest first. */
    static Object feedbackList(StubServer server, StubServer.Request r) {
        JSONObject user = user(server, r.param("user_id"));
        JSONArray list = new JSONArray();
        if (user != null) {
            List<JSONObject> feedbacks = feedbacks(server);
            synchronized (feedbacks) {
                for (JSONObject feedback : feedbacks) {
                    if (user.getInteger("id").equals(feedback.getInteger("user_id"))) {
                        list.add(0, feedback);
                    }
                }
            }
        }
        return StubServer.ok(list);
    }

    /** The static page with this id, as HTML. */
    static Object page(StubServer.Request r) {
        for (String[] page : PAGES) {
            if (page[0].equals(r.param("id"))) {
                return "<html><head><meta charset=\"utf-8\"><title>" + page[1] + "</title></head><body><h3>"
                        + page[1] + "</h3><p>" + page[2] + "</p></body></html>";
            }
        }
        return "<html><body><p>页面不存在</p></body></html>";
    }

    // ---- shared helpers of the users store ----

    /** The users by id (the shared store). */
    @SuppressWarnings("unchecked")
    public static Map<Integer, JSONObject> users(StubServer server) {
        return (Map<Integer, JSONObject>) server.store.computeIfAbsent(USERS, k -> new ConcurrentHashMap<Integer, JSONObject>());
    }

    /** The user with this id (text as the app sends it), or null. */
    public static JSONObject user(StubServer server, String id) {
        try {
            return users(server).get(Integer.valueOf(id.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    /** The calling user: the request's user_id, when its token (sent by the app's Api) matches; else null. */
    public static JSONObject caller(StubServer server, StubServer.Request r) {
        JSONObject user = user(server, r.param("user_id"));
        if (user == null || (r.has("token") && !r.param("token").equals(user.getString("token")))) {
            return null;
        }
        return user;
    }

    /** The first user whose field has this value, or null. */
    public static JSONObject findUserBy(StubServer server, String field, String value) {
        for (JSONObject user : users(server).values()) {
            if (value != null && value.equals(user.getString(field))) {
                return user;
            }
        }
        return null;
    }

    /** A new user with the next free id (and vip 0), stored. */
    public static synchronized JSONObject newUser(StubServer server) {
        Map<Integer, JSONObject> users = users(server);
        int id = 1;
        for (Integer used : users.keySet()) {
            id = Math.max(id, used + 1);
        }
        JSONObject user = new JSONObject();
        user.put("id", id);
        user.put("vip", 0);
        users.put(id, user);
        return user;
    }

    /** Removes the user. */
    public static void deleteUser(StubServer server, int id) {
        users(server).remove(id);
    }

    /** The code last sent to this phone and not yet used, or null. */
    public static String smsCode(StubServer server, String phone) {
        return smsCodes(server).get(phone);
    }

    /** Whether code is the one sent to this phone; a matching code is used up. */
    public static boolean checkSmsCode(StubServer server, String phone, String code) {
        return code != null && !code.isEmpty() && smsCodes(server).remove(phone, code);
    }

    /** The crash reports uploaded so far. */
    @SuppressWarnings("unchecked")
    public static List<JSONObject> crashes(StubServer server) {
        return (List<JSONObject>) server.store.computeIfAbsent(CRASHES, k -> Collections.synchronizedList(new ArrayList<JSONObject>()));
    }

    @SuppressWarnings("unchecked")
    private static List<JSONObject> feedbacks(StubServer server) {
        return (List<JSONObject>) server.store.computeIfAbsent(FEEDBACKS, k -> Collections.synchronizedList(new ArrayList<JSONObject>()));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> smsCodes(StubServer server) {
        return (Map<String, String>) server.store.computeIfAbsent(SMS_CODES, k -> new ConcurrentHashMap<String, String>());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
