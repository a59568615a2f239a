package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Stand-in: server endpoints of the area "company search, profiles, child lists, business data, supply and
 * demand, data packages" (see {@link StubServer}). They work over the small data file companies.json that
 * ships beside this class (companies with their child records, the filter options, supply-and-demand posts
 * and data packages): searches filter and page it, profiles count a company's child records, exports and
 * data packages are written as real .xls files (jxl) and served from the server's files host.
 */
public class CompanyEndpoints {

    /** Rows per page of every paged reply. */
    public static final int PAGE_SIZE = 10;

    /** The child lists of a company: reply name of the list → key in the data file. */
    static final String[][] CHILD_LISTS = {
            {"searchAppList", "apps"}, {"searchAuctionList", "auctions"}, {"searchBrandList", "brands"},
            {"searchOperationAbnormalList", "operation_abnormals"}, {"searchPatentList", "patents"},
            {"searchPenaltyList", "penalties"}, {"searchProductList", "product_copyrights"},
            {"searchSetCaseInfoList", "set_case_infos"}, {"searchStockPledgeList", "stock_pledges"},
            {"searchTaxIllegalList", "tax_illegals"}, {"searchWechatList", "wechats"},
            {"searchWeiboList", "weibos"}, {"searchSoftwareCopyrightList", "software_copyrights"},
            {"searchIcpList", "icps"}, {"searchCourtNoticeList", "court_notices"},
            {"searchStockFreezeList", "stock_freezes"}, {"searchExecutePersonList", "execute_persons"},
            {"searchCopyrightPledgeList", "copyright_pledges"}, {"searchMoveablePledgeList", "moveable_pledges"},
            {"searchCourtOpenNoticeList", "court_open_notices"}, {"searchDistrustPersonList", "distrust_persons"},
            {"searchLimitHighPayList", "limit_high_pays"}, {"searchIllegalList", "illegals"}};

    /** Profile count field → child list key: every count of the profile is counted from its records. */
    static final String[][] COUNTED = {
            {"app", "apps"}, {"auction", "auctions"}, {"brand", "brands"}, {"operation_abnormal", "operation_abnormals"},
            {"patent", "patents"}, {"penalty", "penalties"}, {"product_copyright", "product_copyrights"},
            {"set_case_info", "set_case_infos"}, {"stock_pledge", "stock_pledges"}, {"tax_illegal", "tax_illegals"},
            {"wechat", "wechats"}, {"weibo", "weibos"}, {"software_copyright", "software_copyrights"}, {"icp", "icps"},
            {"court_notice", "court_notices"}, {"stock_freeze", "stock_freezes"}, {"execute_person", "execute_persons"},
            {"copyright_pledge", "copyright_pledges"}, {"moveable_pledge", "moveable_pledges"},
            {"court_open_notice", "court_open_notices"}, {"distrust_person", "distrust_persons"},
            {"limit_high_pay", "limit_high_pays"}, {"illegal", "illegals"}};

    /** Filter keys of the "have / have not" kind → the profile count they test. */
    static final String[][] HAVE_FILTERS = {
            {"brand", "brand"}, {"patent", "patent"}, {"icp", "icp"}, {"software_copyright", "software_copyright"},
            {"product_copyright", "product_copyright"}, {"app", "app"}, {"weibo", "weibo"}, {"wechat", "wechat"},
            {"web", "website"}};

    private final StubServer server;
    private final JSONObject data;
    private final List<JSONObject> companies = new ArrayList<>();
    /** Label requests sent through addBusinessTrade. */
    public final List<String> tradeRequests = new ArrayList<>();
    private final AtomicInteger exportIds = new AtomicInteger();
    private byte[] png;

    CompanyEndpoints(StubServer server) throws IOException {
        this.server = server;
        // File URLs in the data point at this server's files host
        String text = readData().replace("http://files.example/", server.url() + "/files.example/");
        data = JSON.parseObject(text);
        for (Object company : data.getJSONArray("companies")) {
            companies.add((JSONObject) company);
        }
    }

    /** Registers this area's endpoints on the server. */
    public static void register(StubServer server) {
        try {
            new CompanyEndpoints(server).routes();
        } catch (IOException e) {
            throw new IllegalStateException("companies.json", e);
        }
    }

    /** Reads companies.json from the class path, else from the stubs folder of the working directory. */
    static String readData() throws IOException {
        try (InputStream in = CompanyEndpoints.class.getResourceAsStream("companies.json")) {
            if (in != null) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        Path path = Paths.get("stubs", "stubserver", "companies.json");
        return new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
    }

    private void routes() {
        server.store.put("company.endpoints", this);
        server.route(path("fetchConpanySearchParam"), r -> StubServer.ok(data.getJSONObject("filterParams")));
        server.route(path("searchCompanyGongshang"), r -> StubServer.ok(page(
                search(JSON.parseObject(r.param("filter"))), r, this::profile)));
        server.route(path("searchCompanyDetail"), r -> {
            JSONObject company = find(r.param("company_name"), r.param("province_code"));
            return company == null ? StubServer.fail(1, "未找到该企业") : StubServer.ok(profile(company));
        });
        server.route(path("searchESCompanyBase"), r -> StubServer.ok(page(
                search(JSON.parseObject(r.param("filter"))), r, this::base)));
        server.route(path("searchESCompanyBaseByLegalPerson"), r -> StubServer.ok(page(
                select(c -> c.getString("legal_person").contains(r.param("legal_person"))), r, this::base)));
        server.route(path("searchESCompanyBaseByMobilePhone"), r -> StubServer.ok(page(
                byPhone(r.param("phone")), r, this::base)));
        for (String[] child : CHILD_LISTS) {
            server.route(path(child[0]), r -> {
                JSONObject company = find(r.param("company_name"), r.param("province_code"));
                List<Object> rows = company == null ? new ArrayList<>() : company.getJSONArray(child[1]);
                return StubServer.ok(page(rows, r, o -> o));
            });
        }
        server.route(path("searchBrandDetail"), r -> detail("brands", "reg_no", r.param("reg_no"),
                c -> c.getString("company_name").equals(r.param("company_name"))));
        server.route(path("searchPatentDetail"), r -> detail("patents", "apply_no", r.param("apply_no"), c -> true));
        server.route(path("searchProductDetail"), r -> detail("product_copyrights", "reg_no", r.param("reg_no"), c -> true));
        server.route(path("searchBusinessTrade"), r -> StubServer.ok(trades()));
        server.route(path("searchBusinessCity"), r -> StubServer.ok(regions(r.param("province"), r.param("city"))));
        server.route(path("searchBusiness"), r -> StubServer.ok(page(business(r), r, this::businessRow)));
        server.route(path("addBusinessTrade"), r -> {
            tradeRequests.add(r.param("trade"));
            return StubServer.ok(null);
        });
        server.route(path("fetchGongxutype"), r -> StubServer.ok(data.getJSONArray("gongxuTypes")));
        server.route(path("fetchGongxu"), r -> StubServer.ok(page(gongxu(r.param("type")), r, o -> o)));
        server.route(path("fetchDataPackages"), r -> StubServer.ok(page(packages(), r, o -> o)));
        server.route("/export/exportCompanyGongshangExcel", r -> export(search(JSON.parseObject(r.param("filter")))));
        server.route("/export/exportESCompanyBaseExcel", r -> {
            List<JSONObject> rows;
            if (!r.param("legal_person").isEmpty()) {
                rows = select(c -> c.getString("legal_person").contains(r.param("legal_person")));
            } else if (!r.param("phone").isEmpty()) {
                rows = byPhone(r.param("phone"));
            } else {
                rows = search(JSON.parseObject(r.param("filter")));
            }
            return export(rows);
        });
        server.route("/export/exportBusinessDataExcel", r -> export(business(r)));
        java.util.regex.Matcher pictures = java.util.regex.Pattern.compile("/files\\.example(/img/[^\"]+)")
                .matcher(data.toJSONString());
        while (pictures.find()) {
            server.route(pictures.group(1), r -> png());
        }
    }

    /** The path the app's Api sends a method's request to. */
    static String path(String method) {
        return "/company/" + method;
    }

    // ---------------------------------------------------------------- search

    /** Companies matching the filter JSON (FilterParamJsonDO); no filter gives all. */
    List<JSONObject> search(JSONObject filter) {
        JSONObject f = filter == null ? new JSONObject() : filter;
        return select(c -> matches(c, f));
    }

    List<JSONObject> select(Predicate<JSONObject> test) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject company : companies) {
            if (test.test(company)) {
                rows.add(company);
            }
        }
        return rows;
    }

    List<JSONObject> byPhone(String phone) {
        return select(c -> !phone.isEmpty() && (c.getString("telephone").contains(phone)
                || c.getString("planephone").contains(phone)));
    }

    boolean matches(JSONObject c, JSONObject f) {
        JSONObject city = f.getJSONObject("city");
        if (city != null && (!codeMatches(city.getString("province_code"), c.getString("province_code"))
                || !codeMatches(city.getString("city_code"), c.getString("city_code"))
                || !codeMatches(city.getString("county_code"), c.getString("county_code")))) {
            return false;
        }
        String name = c.getString("company_name");
        String scope = c.getString("scrope");
        if (!anyIn(f, "company_keyword", k -> name.contains(k) || scope.contains(k))
                || !anyIn(f, "company_name", name::contains) || !anyIn(f, "company_scope", scope::contains)
                || !anyIn(f, "company_type", c.getString("company_type")::equals)
                || !anyIn(f, "open_status", c.getString("open_status")::equals)
                || !anyIn(f, "insured", range -> inRange(range, c.getDoubleValue("insured")))
                || !anyIn(f, "license", parts(c.getString("license"))::contains)
                || !anyIn(f, "finance", parts(c.getString("finance"))::contains)) {
            return false;
        }
        JSONObject contact = f.getJSONObject("contact");
        if (contact != null && contact.getJSONArray("list") != null) {
            for (Object way : contact.getJSONArray("list")) {
                String field = "mobile".equals(way) ? "telephone" : String.valueOf(way);
                if (c.getString(field) == null || c.getString(field).isEmpty()) {
                    return false;
                }
            }
        }
        if (!moneyMatches(f.getJSONObject("reg_money"), c.getDoubleValue("reg_money"), c.getString("reg_money_unit"))
                || !moneyMatches(f.getJSONObject("real_money"), c.getDoubleValue("real_money"),
                c.getString("real_money_unit"))) {
            return false;
        }
        JSONObject openDate = f.getJSONObject("open_date");
        if (openDate != null) {
            String start = c.getString("start_date");
            String from = value(openDate.getJSONObject("start_date"));
            String to = value(openDate.getJSONObject("end_date"));
            if (from != null && start.compareTo(from) < 0 || to != null && start.compareTo(to) >= 0) {
                return false;
            }
        }
        JSONObject profile = profile(c);
        for (String[] have : HAVE_FILTERS) {
            String wanted = value(f.getJSONObject(have[0]));
            if (wanted != null) {
                String count = profile.getString(have[1]);
                boolean has = count != null && !count.isEmpty() && !"0".equals(count);
                if (has != "1".equals(wanted)) {
                    return false;
                }
            }
        }
        return true;
    }

    static boolean codeMatches(String wanted, String code) {
        return wanted == null || wanted.isEmpty() || "null".equals(wanted) || wanted.equals(code);
    }

    /** Whether the group's list is absent or empty, or any of its items passes the test. */
    static boolean anyIn(JSONObject f, String group, Predicate<String> test) {
        JSONObject g = f.getJSONObject(group);
        JSONArray list = g == null ? null : g.getJSONArray("list");
        if (list == null || list.isEmpty()) {
            return true;
        }
        for (Object item : list) {
            if (test.test(String.valueOf(item))) {
                return true;
            }
        }
        return false;
    }

    static Set<String> parts(String joined) {
        Set<String> set = new LinkedHashSet<>();
        for (String part : (joined == null ? "" : joined).split("\\|")) {
            if (!part.isEmpty()) {
                set.add(part);
            }
        }
        return set;
    }

    static String value(JSONObject o) {
        String v = o == null ? null : o.getString("value");
        return v == null || v.isEmpty() ? null : v;
    }

    /** A range "a-b" (either side may be empty) holds x when a <= x <= b. */
    static boolean inRange(String range, double x) {
        int dash = range.indexOf('-');
        String lo = dash < 0 ? range : range.substring(0, dash);
        String hi = dash < 0 ? range : range.substring(dash + 1);
        return (lo.isEmpty() || x >= Double.parseDouble(lo)) && (hi.isEmpty() || x <= Double.parseDouble(hi));
    }

    /**
     * A money filter {rmb, dollor} (each a preset range "value" or typed start/end in 万): a company in
     * that currency must fall in its side; a company in a currency with no side set fails when the other
     * side is set.
     */
    static boolean moneyMatches(JSONObject money, double amount, String unit) {
        if (money == null) {
            return true;
        }
        JSONObject rmb = money.getJSONObject("rmb");
        JSONObject dollor = money.getJSONObject("dollor");
        boolean rmbSet = isSet(rmb);
        boolean dollorSet = isSet(dollor);
        if (!rmbSet && !dollorSet) {
            return true;
        }
        JSONObject side = unit != null && unit.contains("美元") ? dollor : rmb;
        if (!isSet(side)) {
            return false;
        }
        if (value(side) != null) {
            return inRange(value(side), amount);
        }
        Integer start = side.getInteger("start");
        Integer end = side.getInteger("end");
        return (start == null || amount >= start) && (end == null || amount <= end);
    }

    static boolean isSet(JSONObject side) {
        return side != null && (value(side) != null || side.get("start") != null || side.get("end") != null);
    }

    // ---------------------------------------------------------------- records

    /** The company by name, within the province when a code is given. */
    JSONObject find(String name, String provinceCode) {
        for (JSONObject company : companies) {
            if (company.getString("company_name").equals(name)
                    && (provinceCode.isEmpty() || "-1".equals(provinceCode)
                    || provinceCode.equals(company.getString("province_code")))) {
                return company;
            }
        }
        return null;
    }

    /** A company's profile: its record without the child lists, with each list's count as text. */
    JSONObject profile(JSONObject company) {
        JSONObject profile = new JSONObject();
        for (String key : company.keySet()) {
            if (!(company.get(key) instanceof JSONArray)) {
                profile.put(key, company.get(key));
            }
        }
        for (String[] counted : COUNTED) {
            profile.put(counted[0], String.valueOf(company.getJSONArray(counted[1]).size()));
        }
        return profile;
    }

    /** A company's base row (CompanyBaseDO). */
    JSONObject base(JSONObject company) {
        JSONObject row = new JSONObject();
        for (String key : new String[]{"id", "company_name", "legal_person", "telephone", "planephone", "website",
                "email", "province_code"}) {
            row.put(key, company.get(key));
        }
        return row;
    }

    Object detail(String list, String key, String value, Predicate<JSONObject> companyTest) {
        for (JSONObject company : companies) {
            if (companyTest.test(company)) {
                for (Object row : company.getJSONArray(list)) {
                    if (((JSONObject) row).getString(key).equals(value)) {
                        return StubServer.ok(row);
                    }
                }
            }
        }
        return StubServer.fail(1, "未找到");
    }

    /** One page of rows (page index param "page", 0-based), each mapped for the reply. */
    static <T> JSONObject page(List<T> rows, StubServer.Request r, java.util.function.Function<T, Object> map) {
        int page = r.param("page").isEmpty() ? 0 : Integer.parseInt(r.param("page"));
        JSONArray list = new JSONArray();
        for (int i = page * PAGE_SIZE; i < Math.min(rows.size(), (page + 1) * PAGE_SIZE); i++) {
            list.add(map.apply(rows.get(i)));
        }
        JSONObject reply = new JSONObject();
        reply.put("list", list);
        reply.put("totalSize", rows.size());
        reply.put("currentPageIndex", page);
        reply.put("totalpage", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return reply;
    }

    // ---------------------------------------------------------------- business data

    List<JSONObject> trades() {
        Set<String> names = new LinkedHashSet<>();
        for (JSONObject company : companies) {
            names.add(company.getString("industry"));
        }
        List<JSONObject> list = new ArrayList<>();
        for (String name : names) {
            JSONObject trade = new JSONObject();
            trade.put("id", list.size() + 1);
            trade.put("trade", name);
            trade.put("status", 1);
            list.add(trade);
        }
        return list;
    }

    /** Provinces for ("", ""), a province's cities for (province, ""), a city's counties for both. */
    List<JSONObject> regions(String province, String city) {
        String level = province.isEmpty() ? "province" : city.isEmpty() ? "city" : "county";
        Set<String> seen = new LinkedHashSet<>();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : companies) {
            if ((province.isEmpty() || province.equals(c.getString("province")))
                    && (city.isEmpty() || city.equals(c.getString("city"))) && seen.add(c.getString(level))) {
                JSONObject region = new JSONObject();
                region.put("id", list.size() + 1);
                region.put("province", c.getString("province"));
                region.put("city", "province".equals(level) ? "" : c.getString("city"));
                region.put("county", "county".equals(level) ? c.getString("county") : "");
                list.add(region);
            }
        }
        return list;
    }

    List<JSONObject> business(StubServer.Request r) {
        return select(c -> part(r.param("trade"), c.getString("industry"))
                && part(r.param("province"), c.getString("province")) && part(r.param("city"), c.getString("city"))
                && part(r.param("county"), c.getString("county")));
    }

    static boolean part(String wanted, String actual) {
        return wanted.isEmpty() || "null".equals(wanted) || wanted.equals(actual);
    }

    /** A company as a business row (BusinessDO). */
    JSONObject businessRow(JSONObject c) {
        JSONObject row = new JSONObject();
        row.put("name", c.getString("company_name"));
        row.put("phone", c.getString("telephone").split(";")[0]);
        row.put("start_date", c.getString("start_date"));
        row.put("adress", c.getString("reg_address"));
        row.put("trade", c.getString("industry"));
        row.put("province", c.getString("province"));
        row.put("city", c.getString("city"));
        row.put("county", c.getString("county"));
        return row;
    }

    // ---------------------------------------------------------------- supply and demand, data packages

    List<Object> gongxu(String type) {
        List<Object> rows = new ArrayList<>();
        for (Object post : data.getJSONArray("gongxu")) {
            if (type.isEmpty() || type.equals(((JSONObject) post).getString("type"))) {
                rows.add(post);
            }
        }
        return rows;
    }

    /** The data packages, each with a data_url whose .xls holds its companies. */
    List<Object> packages() throws IOException {
        List<Object> rows = new ArrayList<>();
        for (Object item : data.getJSONArray("dataPackages")) {
            JSONObject pack = (JSONObject) item;
            String file = "/datapackage/" + pack.getIntValue("id") + ".xls";
            List<JSONObject> members = select(c -> part(pack.getString("province_code") == null ? ""
                    : pack.getString("province_code"), c.getString("province_code"))
                    && part(pack.getString("trade") == null ? "" : pack.getString("trade"), c.getString("industry")));
            byte[] xls = workbook(members);
            server.route(file, r -> xls);
            JSONObject row = new JSONObject(pack);
            row.put("data_url", "http://files.example" + file);
            rows.add(row);
        }
        return rows;
    }

    // ---------------------------------------------------------------- files

    /** Writes the rows to an .xls served from the files host and answers its ExportExcelDO. */
    Object export(List<JSONObject> rows) throws IOException {
        int id = exportIds.incrementAndGet();
        String file = "/files/company-export-" + id + ".xls";
        byte[] xls = workbook(rows);
        server.route(file, r -> xls);
        JSONObject record = new JSONObject();
        record.put("id", id);
        record.put("complete", 1);
        record.put("export_num", rows.size());
        record.put("describe", "导出" + rows.size() + "条");
        record.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        record.put("file_url", server.url() + "/files.example" + file);
        return StubServer.ok(record);
    }

    /** An .xls with a header row and one row per record (company or business row). */
    static byte[] workbook(List<JSONObject> rows) throws IOException {
        String[] keys = {"company_name", "legal_person", "telephone", "planephone", "email", "reg_address",
                "industry", "name", "phone", "adress", "trade"};
        String[] titles = {"企业名称", "法人", "电话", "固话", "邮箱", "地址", "行业", "名称", "电话", "地址", "行业"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        WritableWorkbook book = Workbook.createWorkbook(out);
        WritableSheet sheet = book.createSheet("Sheet1", 0);
        try {
            List<Integer> used = new ArrayList<>();
            for (int k = 0; k < keys.length; k++) {
                for (JSONObject row : rows) {
                    if (row.containsKey(keys[k])) {
                        used.add(k);
                        break;
                    }
                }
            }
            for (int col = 0; col < used.size(); col++) {
                sheet.addCell(new Label(col, 0, titles[used.get(col)]));
                for (int i = 0; i < rows.size(); i++) {
                    sheet.addCell(new Label(col, i + 1, rows.get(i).getString(keys[used.get(col)])));
                }
            }
            book.write();
            book.close();
        } catch (jxl.write.WriteException e) {
            throw new IOException(e);
        }
        return out.toByteArray();
    }

    /** A small solid PNG for every picture URL of the data. */
    byte[] png() throws IOException {
        if (png == null) {
            BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 8; x++) {
                for (int y = 0; y < 8; y++) {
                    image.setRGB(x, y, 0x2E6DF1);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            png = out.toByteArray();
        }
        return png;
    }
}
