package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Stand-in: server endpoints of the area "CRM customers, follow records, filters, employees, exports"
 * (see {@link StubServer}). Customers are kept in memory per company: a user who belongs to a company
 * (manager or employee, from the user store of {@link ShellEndpoints}) shares its public pool with the
 * company; a personal user has a pool of his own. Exports write a real .xls (jxl) that GET serves.
 */
public class CrmEndpoints {

    /** Path prefix of the CRM endpoints. */
    static final String PREFIX = "/crm/";
    /** Path prefix under which written .xls files are served. */
    static final String FILES = "/files/export/";
    /** Rows per page of the lists. */
    static final int PAGE_SIZE = 20;
    /** Protection days when the company sets none. */
    static final int PROTECT_DAYS = 30;

    /** Registers this area's endpoints on the server. */
    public static void register(StubServer server) {
        CrmEndpoints crm = new CrmEndpoints(server);
        server.route(PREFIX + "filterCrm", crm::filterCrm);
        server.route(PREFIX + "fetchCustomerById", r -> StubServer.ok(crm.customers.get(r.param("id"))));
        server.route(PREFIX + "modCustomer", crm::modCustomer);
        server.route(PREFIX + "addCrm", crm::addCrm);
        server.route(PREFIX + "addCrmToPublic", r -> crm.assign(r, null));
        server.route(PREFIX + "addCrmToMySelfOrOther", r -> crm.assign(r, "other".equals(r.param("type"))
                ? Integer.valueOf(r.param("target_user_id")) : crm.caller(r)));
        server.route(PREFIX + "delCustomerByIds", crm::delete);
        server.route(PREFIX + "addCrmFollowRecord", crm::addFollowRecord);
        server.route(PREFIX + "fetchCrmFollowRecord", crm::fetchFollowRecords);
        server.route(PREFIX + "fetchCustomerFilterParam", crm::filterParam);
        server.route(PREFIX + "fetchCustomerFrom", r -> crm.dictionary(r.param("manager_id"), "from"));
        server.route(PREFIX + "fetchCustomerLabel", r -> crm.dictionary(r.param("manager_id"), "label"));
        server.route(PREFIX + "fetchCustomerTargetProduct", r -> crm.dictionary(r.param("manager_id"), "target_product"));
        server.route(PREFIX + "fetchEmployeeList", crm::employees);
    }

    /** Writes an .xls of the rows (first row = titles) and returns the ExportExcelDO fields with its URL. */
    public static JSONObject exportXls(StubServer server, int userId, String subject, List<String[]> rows)
            throws Exception {
        CrmEndpoints crm = (CrmEndpoints) server.store.get("crm");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        WritableWorkbook book = Workbook.createWorkbook(out);
        WritableSheet sheet = book.createSheet(subject, 0);
        for (int r = 0; r < rows.size(); r++) {
            for (int c = 0; c < rows.get(r).length; c++) {
                sheet.addCell(new Label(c, r, rows.get(r)[c]));
            }
        }
        book.write();
        book.close();
        String name = "export_" + (crm.files.size() + 1) + "_" + System.currentTimeMillis() + ".xls";
        byte[] bytes = out.toByteArray();
        crm.files.put(name, bytes);
        server.route(FILES + name, r -> bytes);
        JSONObject export = new JSONObject();
        export.put("id", crm.files.size());
        export.put("user_id", userId);
        export.put("complete", 1);
        export.put("create_time", now());
        export.put("export_num", rows.size() - 1);
        export.put("describe", subject);
        export.put("file_url", server.url() + "/files.example" + FILES + name);
        return export;
    }

    private final StubServer server;
    /** Customers by id (as a string). */
    final Map<String, JSONObject> customers = new ConcurrentHashMap<>();
    /** Follow records, in the order added. */
    final List<JSONObject> records = new ArrayList<>();
    /** Written .xls files by name (each also served at FILES + name). */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private int nextId = 1;

    private CrmEndpoints(StubServer server) {
        this.server = server;
        server.store.put("crm", this);
    }

    /** filterCrm(filter json, type, page): one page of the caller's list of that type. */
    private Object filterCrm(StubServer.Request r) {
        JSONObject f = r.param("filter").isEmpty() ? new JSONObject() : JSON.parseObject(r.param("filter"));
        String type = r.param("type");
        Integer me = caller(r);
        String company = company(me);
        List<Integer> users = f.getJSONArray("userIdList") == null ? null
                : f.getJSONArray("userIdList").toJavaList(Integer.class);
        // A manager's filter by employees names the owners (of his company); else they are the caller's.
        Predicate<JSONObject> owned = users == null || users.isEmpty() ? c -> me.equals(c.getInteger("user_id"))
                : c -> users.contains(c.getInteger("user_id")) && company.equals(c.getString("company"));
        Predicate<JSONObject> inType;
        if ("public".equals(type)) {
            inType = c -> c.get("user_id") == null && company.equals(c.getString("company"));
        } else if ("dealed".equals(type)) {
            inType = c -> owned.test(c) && "DEAL_DONE".equals(c.getString("follow_status"));
        } else {
            inType = owned;
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : customers.values()) {
            if (inType.test(c) && matches(c, f)) {
                list.add(c);
            }
        }
        String order = "protect".equals(type) ? "protect_time" : f.getString("orderType");
        if ("protect_time".equals(order)) {
            list.sort(Comparator.comparing(c -> c.getString("protect_time")));
        } else {
            list.sort(Comparator.comparing((JSONObject c) -> c.getString("update_time"))
                    .thenComparing(c -> c.getInteger("id")).reversed());
        }
        return StubServer.ok(page(list, Integer.parseInt(r.param("page").isEmpty() ? "0" : r.param("page")), PAGE_SIZE));
    }

    /** Whether the customer meets every field the filter sets. */
    private static boolean matches(JSONObject c, JSONObject f) {
        String phone = f.getString("phone");
        List<Integer> users = f.getJSONArray("userIdList") == null ? null
                : f.getJSONArray("userIdList").toJavaList(Integer.class);
        // The app sends the bounds as "yyyy-MM-dd HH:mm:ss", the form update_time has.
        String time = c.getString("update_time");
        return contains(c.getString("name"), f.getString("name"))
                && contains(c.getString("company_name"), f.getString("company_name"))
                && (empty(phone) || contains(c.getString("telephone"), phone) || contains(c.getString("planephone"), phone))
                && same(c, f, "label") && same(c, f, "from") && same(c, f, "target_product")
                && same(c, f, "quality") && same(c, f, "star") && same(c, f, "follow_status")
                && (users == null || users.isEmpty() || users.contains(c.getInteger("user_id")))
                && (empty(f.getString("follow_start_date")) || time.compareTo(f.getString("follow_start_date")) >= 0)
                && (empty(f.getString("follow_end_date")) || time.compareTo(f.getString("follow_end_date")) <= 0);
    }

    /** modCustomer(customer json): sets only the fields sent (non-null), keeps the rest. */
    private Object modCustomer(StubServer.Request r) {
        JSONObject sent = JSON.parseObject(r.param("customer"));
        JSONObject c = customers.get(sent.getString("id"));
        if (c == null) {
            return StubServer.fail(1, "客户不存在");
        }
        for (Map.Entry<String, Object> field : sent.entrySet()) {
            if (field.getValue() != null && !"id".equals(field.getKey()) && !"isSelect".equals(field.getKey())) {
                c.put(field.getKey(), field.getValue());
            }
        }
        c.put("update_time", now());
        return StubServer.ok(null);
    }

    /** addCrm(type = myself|other|public, customers = JSON list, target_user_id = the other owner). */
    private Object addCrm(StubServer.Request r) {
        Integer me = caller(r);
        String type = r.param("type");
        Integer owner = "public".equals(type) ? null
                : "other".equals(type) ? Integer.valueOf(r.param("target_user_id")) : me;
        JSONArray list = JSON.parseArray(r.param("customers"));
        for (int i = 0; i < list.size(); i++) {
            JSONObject c = list.getJSONObject(i);
            c.remove("isSelect");
            synchronized (this) {
                c.put("id", nextId++);
            }
            c.putIfAbsent("star", 0);
            c.put("company", company(me));
            c.put("manager_id", managerId(me));
            c.put("create_time", now());
            c.put("update_time", now());
            own(c, owner);
            customers.put(c.getString("id"), c);
        }
        return StubServer.ok(null);
    }

    /** Gives the customers "3,7," to the owner (null = back to the company's public pool). */
    private Object assign(StubServer.Request r, Integer owner) {
        for (String id : r.param("ids").split(",")) {
            JSONObject c = customers.get(id.trim());
            if (c != null) {
                own(c, owner);
                c.put("update_time", now());
            }
        }
        return StubServer.ok(null);
    }

    /** Deletes the customers "3,7,". */
    private Object delete(StubServer.Request r) {
        for (String id : r.param("ids").split(",")) {
            customers.remove(id.trim());
        }
        return StubServer.ok(null);
    }

    /** addCrmFollowRecord(customer_id, user_id, comment). */
    private Object addFollowRecord(StubServer.Request r) {
        JSONObject c = customers.get(r.param("customer_id"));
        if (c == null) {
            return StubServer.fail(1, "客户不存在");
        }
        JSONObject record = new JSONObject();
        Integer user = Integer.valueOf(r.param("user_id"));
        synchronized (records) {
            record.put("id", records.size() + 1);
            record.put("create_time", now());
            record.put("user_id", user);
            record.put("user_name", userName(user));
            record.put("customer_id", c.getInteger("id"));
            record.put("comment", r.param("comment"));
            records.add(record);
        }
        c.put("update_time", now());
        return StubServer.ok(null);
    }

    /** fetchCrmFollowRecord(customer_id, page): the customer's records, newest first. */
    private Object fetchFollowRecords(StubServer.Request r) {
        List<JSONObject> list = new ArrayList<>();
        synchronized (records) {
            for (int i = records.size() - 1; i >= 0; i--) {
                if (r.param("customer_id").equals(records.get(i).getString("customer_id"))) {
                    list.add(records.get(i));
                }
            }
        }
        return StubServer.ok(page(list, Integer.parseInt(r.param("page")), PAGE_SIZE));
    }

    /** fetchCustomerFilterParam(manager_id): the company's from, label and target product lists. */
    private Object filterParam(StubServer.Request r) {
        JSONObject params = new JSONObject();
        params.put("listFrom", values(r.param("manager_id"), "from"));
        params.put("listLabel", values(r.param("manager_id"), "label"));
        params.put("listTargetProduct", values(r.param("manager_id"), "target_product"));
        return StubServer.ok(params);
    }

    private Object dictionary(String managerId, String field) {
        return StubServer.ok(values(managerId, field));
    }

    /** The distinct values of the field among the company's customers, as {id, manager_id, field}. */
    private List<JSONObject> values(String managerId, String field) {
        Set<String> seen = new LinkedHashSet<>();
        for (JSONObject c : customers.values()) {
            if (managerId.equals(c.getString("manager_id")) && !empty(c.getString(field))) {
                seen.add(c.getString(field));
            }
        }
        List<JSONObject> list = new ArrayList<>();
        for (String value : seen) {
            JSONObject item = new JSONObject();
            item.put("id", list.size() + 1);
            item.put("manager_id", Integer.valueOf(managerId));
            item.put(field, value);
            list.add(item);
        }
        return list;
    }

    /** fetchEmployeeList(manager_id, manager_user_id, page, page_size): the company's employees, without the manager. */
    private Object employees(StubServer.Request r) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject user : users().values()) {
            JSONObject employee = user.getJSONObject("employee_model");
            if (employee != null && r.param("manager_id").equals(employee.getString("manager_id"))
                    && !r.param("manager_user_id").equals(user.getString("id"))) {
                employee = new JSONObject(employee);
                employee.put("user_id", user.getInteger("id"));
                employee.putIfAbsent("user_phone", user.getString("phone"));
                employee.putIfAbsent("nickname", user.getString("nickname"));
                list.add(employee);
            }
        }
        return StubServer.ok(page(list, Integer.parseInt(r.param("page")), Integer.parseInt(r.param("page_size"))));
    }

    /** Sets the owner (or none) and, for an owner, the protection end. */
    private void own(JSONObject c, Integer owner) {
        c.put("user_id", owner);
        c.put("user_name", owner == null ? null : userName(owner));
        c.put("protect_time", owner == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() + protectDays(c.getInteger("manager_id")) * 86400000L)));
    }

    /** The calling user's id, which the app sends with each request. */
    Integer caller(StubServer.Request r) {
        return Integer.valueOf(r.param("user_id"));
    }

    /**
     * The users of the shell's user store ({@link ShellEndpoints}), by id. A company's manager holds
     * its ManagerInfoDO as "manager_model", an employee his EmployeeInfoDO as "employee_model".
     */
    @SuppressWarnings("unchecked")
    private Map<Integer, JSONObject> users() {
        return (Map<Integer, JSONObject>) server.store.computeIfAbsent("users", k -> new ConcurrentHashMap<Integer, JSONObject>());
    }

    private String userName(Integer id) {
        JSONObject user = id == null ? null : users().get(id);
        return user == null ? String.valueOf(id) : user.getString("nickname");
    }

    /** The user's company id (its ManagerInfoDO id), or null for a personal user. */
    private Integer managerId(Integer userId) {
        JSONObject user = users().get(userId);
        if (user == null) {
            return null;
        }
        if (user.getJSONObject("manager_model") != null) {
            return user.getJSONObject("manager_model").getInteger("id");
        }
        return user.getJSONObject("employee_model") == null ? null : user.getJSONObject("employee_model").getInteger("manager_id");
    }

    /** The company's protection days (customer_protect_days of its manager), or {@link #PROTECT_DAYS}. */
    private int protectDays(Integer managerId) {
        for (JSONObject user : users().values()) {
            JSONObject manager = user.getJSONObject("manager_model");
            if (manager != null && manager.getInteger("id").equals(managerId) && manager.getInteger("customer_protect_days") != null) {
                return manager.getInteger("customer_protect_days");
            }
        }
        return PROTECT_DAYS;
    }

    /** The key of the pool the user shares: his company, or himself when personal. */
    private String company(Integer userId) {
        Integer manager = managerId(userId);
        return manager != null ? "m" + manager : "u" + userId;
    }

    private static JSONObject page(List<JSONObject> list, int page, int size) {
        JSONObject result = new JSONObject();
        result.put("totalSize", list.size());
        result.put("currentPageIndex", page);
        result.put("totalpage", (list.size() + size - 1) / size);
        result.put("list", list.subList(Math.min(list.size(), page * size), Math.min(list.size(), (page + 1) * size)));
        return result;
    }

    private static boolean same(JSONObject c, JSONObject f, String field) {
        return f.get(field) == null || String.valueOf(f.get(field)).equals(c.getString(field));
    }

    private static boolean contains(String value, String part) {
        return empty(part) || (value != null && value.contains(part));
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
