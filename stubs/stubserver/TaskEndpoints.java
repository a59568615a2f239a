package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in server endpoints of the area "dial, SMS, contact and WeChat tasks: phone status, OCR, export
 * records, sync" (see {@link StubServer}): number status from the number itself (carrier by prefix), OCR
 * of phone numbers by running Debian's tesseract on the uploaded image, each user's export records with
 * their files, and each user's synced dial tasks, dial records and recordings.
 */
public class TaskEndpoints {

    /** Status codes as PhoneStatusDO.PhoneStatus has them (EMPTY 0, NORMAL 1). */
    static final int STATUS_EMPTY = 0;
    static final int STATUS_NORMAL = 1;

    /** Mobile numbers of mainland China: 11 digits starting with 13..19. */
    static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    private final StubServer server;
    /** Export records by user id. */
    private final Map<String, List<JSONObject>> exports = new LinkedHashMap<>();
    /** Synced dial tasks by user id, each by task id. */
    private final Map<String, Map<Long, JSONObject>> tasks = new LinkedHashMap<>();
    /** Synced dial records by user id, each by record id. */
    private final Map<String, Map<Long, JSONObject>> records = new LinkedHashMap<>();
    private int nextId = 1;

    private TaskEndpoints(StubServer server) {
        this.server = server;
    }

    /** Registers this area's endpoints on the server. */
    public static void register(StubServer server) {
        TaskEndpoints e = new TaskEndpoints(server);
        server.route("/task/checkPhoneStatus", e::checkPhoneStatus);
        server.route("/task/iflytekOcrCharacterPhone", e::ocrPhones);
        server.route("/export/fetchExportRecord", e::fetchExportRecord);
        server.route("/export/uploadExportExcel", e::uploadExportExcel);
        server.route("/task/fetchDialTaskMaxId", r -> e.maxId(e.tasks, r));
        server.route("/task/fetchDialRecordMaxId", r -> e.maxId(e.records, r));
        server.route("/task/fecthTaskMaxCreateTime", r -> e.maxCreateTime(e.tasks, r));
        server.route("/task/fetchDialRecordMaxCreateTime", r -> e.maxCreateTime(e.records, r));
        server.route("/task/uploadDialTask", r -> e.upload(e.tasks, r, "tasks"));
        server.route("/task/uploadDialRecord", r -> e.upload(e.records, r, "records"));
        server.route("/task/uploadDialRecordFile", e::uploadRecordFile);
    }

    /** The user id the app sends. */
    private static String user(StubServer.Request r) {
        return r.param("user_id");
    }

    /**
     * Status of each number in "phone" (comma separated allowed): carrier by prefix, normal for a mobile
     * number, empty (not a usable number) otherwise.
     */
    synchronized Object checkPhoneStatus(StubServer.Request r) {
        JSONArray list = new JSONArray();
        for (String phone : r.param("phone").split(",")) {
            phone = phone.replaceAll("[^0-9]", "");
            if (phone.isEmpty()) {
                continue;
            }
            JSONObject o = new JSONObject();
            o.put("phone", phone);
            boolean mobile = MOBILE.matcher(phone).matches();
            o.put("status", mobile ? STATUS_NORMAL : STATUS_EMPTY);
            o.put("number_type", mobile ? carrier(phone) : "固话");
            o.put("area", "");
            o.put("last_time", System.currentTimeMillis());
            list.add(o);
        }
        return StubServer.ok(list);
    }

    /** The carrier of a mobile number by its first three digits. */
    static String carrier(String phone) {
        String p = phone.substring(0, 3);
        if ("130 131 132 145 155 156 166 175 176 185 186 196".contains(p)) {
            return "中国联通";
        }
        if ("133 149 153 173 177 180 181 189 190 191 193 199".contains(p)) {
            return "中国电信";
        }
        return "中国移动";
    }

    /** Runs tesseract on the uploaded image and returns each distinct mobile number read, as {phone}. */
    Object ocrPhones(StubServer.Request r) throws Exception {
        if (r.files.isEmpty()) {
            return StubServer.fail(1, "没有上传图片");
        }
        File image = File.createTempFile("ocr", ".img");
        try {
            Files.write(image.toPath(), r.files.values().iterator().next());
            ProcessBuilder builder = new ProcessBuilder("tesseract", image.getAbsolutePath(), "stdout")
                    .redirectError(ProcessBuilder.Redirect.DISCARD);
            // One thread: the test JVM runs beside it, and more threads only slow a small image down.
            builder.environment().put("OMP_THREAD_LIMIT", "1");
            Process p = builder.start();
            String text = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            p.waitFor(60, TimeUnit.SECONDS);
            Set<String> phones = new LinkedHashSet<>();
            Matcher m = MOBILE.matcher(text.replaceAll("[ \\-]", ""));
            while (m.find()) {
                phones.add(m.group());
            }
            JSONArray list = new JSONArray();
            for (String phone : phones) {
                JSONObject o = new JSONObject();
                o.put("phone", phone);
                list.add(o);
            }
            return StubServer.ok(list);
        } finally {
            image.delete();
        }
    }

    /** The user's export records, newest first. */
    synchronized Object fetchExportRecord(StubServer.Request r) {
        List<JSONObject> list = new ArrayList<>(exports.getOrDefault(user(r), new ArrayList<>()));
        java.util.Collections.reverse(list);
        return StubServer.ok(list);
    }

    /** Stores an exported file and its record (complete), whose file_url serves the file back. */
    synchronized Object uploadExportExcel(StubServer.Request r) {
        if (r.files.isEmpty()) {
            return StubServer.fail(1, "没有上传文件");
        }
        int id = nextId++;
        String name = r.param("file_name").isEmpty() ? "export_" + id + ".xls" : r.param("file_name");
        JSONObject o = new JSONObject();
        o.put("id", id);
        o.put("user_id", user(r).isEmpty() ? null : Integer.valueOf(user(r)));
        o.put("user_phone", r.param("user_phone"));
        o.put("platform", r.param("platform"));
        o.put("complete", 1);
        o.put("create_time", now());
        o.put("file_url", serve(id + "_" + name, r.files.values().iterator().next()));
        o.put("export_num", r.param("export_num").isEmpty() ? null : Integer.valueOf(r.param("export_num")));
        o.put("describe", name);
        exports.computeIfAbsent(user(r), k -> new ArrayList<>()).add(o);
        return StubServer.ok(o);
    }

    /** Stores a recording and returns its URL. */
    synchronized Object uploadRecordFile(StubServer.Request r) {
        if (r.files.isEmpty()) {
            return StubServer.fail(1, "没有上传文件");
        }
        int id = nextId++;
        return StubServer.ok(serve(id + "_record", r.files.values().iterator().next()));
    }

    /** Serves the bytes at a path of their own on the files host and returns its URL (the name percent-encoded). */
    private String serve(String name, byte[] data) {
        String path = "/task-files/" + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
        server.route(path, r -> data);
        return server.url() + "/files.example" + path;
    }

    /** {id} of the user's highest synced id, or no data when the user has none. */
    synchronized Object maxId(Map<String, Map<Long, JSONObject>> table, StubServer.Request r) {
        Map<Long, JSONObject> rows = table.get(user(r));
        if (rows == null || rows.isEmpty()) {
            return StubServer.ok(null);
        }
        JSONObject o = new JSONObject();
        o.put("id", java.util.Collections.max(rows.keySet()));
        return StubServer.ok(o);
    }

    /** {create_time} of the user's latest synced row, "" when none (then the app uploads all). */
    synchronized Object maxCreateTime(Map<String, Map<Long, JSONObject>> table, StubServer.Request r) {
        String max = "";
        for (JSONObject row : table.getOrDefault(user(r), new LinkedHashMap<>()).values()) {
            String time = row.getString("create_time");
            if (time != null && time.compareTo(max) > 0) {
                max = time;
            }
        }
        JSONObject o = new JSONObject();
        o.put("create_time", max);
        return StubServer.ok(o);
    }

    /** Stores (or replaces by id) the uploaded rows, sent as a JSON array in the param, for the user. */
    synchronized Object upload(Map<String, Map<Long, JSONObject>> table, StubServer.Request r, String param) {
        JSONArray rows = JSON.parseArray(r.param(param));
        Map<Long, JSONObject> mine = table.computeIfAbsent(user(r), k -> new LinkedHashMap<>());
        for (int i = 0; rows != null && i < rows.size(); i++) {
            JSONObject row = rows.getJSONObject(i);
            mine.put(row.getLong("id"), row);
        }
        return StubServer.ok(rows == null ? 0 : rows.size());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
