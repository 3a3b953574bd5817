/*
 * Stands in for the tax office's server of the app (base URL http://203.0.113.10:8091/), which
 * cannot be had. It serves the calls the app makes, on this machine, and does the work for real
 * from the seed file beside it (seed.json, images and the update APK under files/): lists filtered
 * by requestid, paged and searched; detail pages; sign-ups, cancellations, check-ins, feedback and
 * questionnaire answers stored in memory, changing later answers. All state belongs to one
 * instance and is seeded at start. JSON through org.json.
 * HTTP is a small HTTP/1.1 loop over a ServerSocket (one request per connection): the JDK's own
 * com.sun.net.httpserver.HttpServer rejects request targets that start with "//", and the app's
 * news and category loaders send exactly those (base URL + "/nsfwPhone/...").
 */
package server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReplacementServer {

    private static final String TIME = "yyyy-MM-dd'T'HH:mm:ss";
    private static final int PAGE_SIZE = 10;

    private final ServerSocket socket;
    private final ExecutorService pool;
    private final Thread acceptor;
    private final String baseUrl;
    private final JSONObject seed;
    private final List<JSONObject> bookings = new ArrayList<>();
    private final Map<String, List<Map<String, String>>> stored = new LinkedHashMap<>();
    private final List<String> failing = new ArrayList<>();

    private ReplacementServer(int port) throws IOException, JSONException {
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        baseUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        seed = new JSONObject(fillTokens(new String(resource("seed.json"), StandardCharsets.UTF_8)));
        JSONArray seeded = seed.getJSONArray("bookings");
        for (int i = 0; i < seeded.length(); i++) {
            bookings.add(seeded.getJSONObject(i));
        }
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "replacement-server");
            t.setDaemon(true);
            return t;
        });
        acceptor = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    if (socket.isClosed()) {
                        client.close();
                    } else {
                        pool.execute(() -> serve(client));
                    }
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "replacement-server-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static ReplacementServer start(int port) {
        try {
            return new ReplacementServer(port);
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("replacement server did not start", e);
        }
    }

    /** "http://127.0.0.1:<port>/" */
    public String baseUrl() {
        return baseUrl;
    }

    /** Returns once the port is closed (a blocked accept() releases it only when it wakes up). */
    public void stop() {
        try {
            socket.close();
            acceptor.join(2000);
        } catch (IOException ignored) {
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        pool.shutdownNow();
    }

    /** Changes the update offer of loadDate.do (the app's versionCode is 1). */
    public synchronized void setUpdate(int verCode, int updateTag) {
        try {
            seed.getJSONObject("app").put("verCode", String.valueOf(verCode)).put("updateTag", String.valueOf(updateTag));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next request whose path ends with pathSuffix fails (returnCode 500, or HTTP 500 for pages and files). */
    public synchronized void failNext(String pathSuffix) {
        failing.add(pathSuffix);
    }

    /**
     * Accepted submissions of a kind, oldest first, each with the fields as they came: course_apply,
     * course_mark, zxs_apply, zxs_mark, zczxs_apply, zczxs_mark, cancel, feedback, questionnaire.
     */
    public synchronized List<Map<String, String>> stored(String kind) {
        List<Map<String, String>> list = stored.get(kind);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public static void main(String[] args) throws InterruptedException {
        ReplacementServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8091);
        System.out.println("Replacement server at " + server.baseUrl());
        Thread.currentThread().join();
    }

    // ---- transport ----

    private void serve(Socket client) {
        try (Socket c = client) {
            c.setSoTimeout(15000);
            InputStream in = new BufferedInputStream(c.getInputStream());
            OutputStream out = c.getOutputStream();
            String[] request = readLine(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
                }
            }
            if (request.length < 2) {
                send(out, 400, "text/plain;charset=UTF-8", "bad request".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
                out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
            }
            String target = request[1].replaceFirst("^[a-zA-Z]+://[^/]*", "");
            int q = target.indexOf('?');
            String path = (q < 0 ? target : target.substring(0, q)).replaceAll("/{2,}", "/");
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(q < 0 ? null : target.substring(q + 1), params);
            parseForm(new String(readBody(in, headers), StandardCharsets.UTF_8), params);
            Object reply;
            try {
                synchronized (this) {
                    reply = route(path.isEmpty() ? "/" : path, params);
                }
            } catch (Exception e) {
                e.printStackTrace();
                reply = new Object[] {500, "text/plain;charset=UTF-8", "server error".getBytes(StandardCharsets.UTF_8)};
            }
            if (reply instanceof JSONObject) {
                send(out, 200, "application/json;charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                Object[] r = (Object[]) reply;
                send(out, (Integer) r[0], (String) r[1], request[0].equals("HEAD") ? new byte[0] : (byte[]) r[2]);
            }
        } catch (IOException | RuntimeException e) {
            // the client went away or sent a broken request
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != -1 && b != '\n'; b = in.read()) {
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16); size > 0;
                    size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) {
                body.write(in.readNBytes(size));
                readLine(in);
            }
            return body.toByteArray();
        }
        String length = headers.get("content-length");
        return length == null ? new byte[0] : in.readNBytes(Integer.parseInt(length.trim()));
    }

    private static void send(OutputStream out, int status, String type, byte[] body) throws IOException {
        String reason = status == 200 ? "OK" : status == 404 ? "Not Found" : status == 400 ? "Bad Request" : "Server Error";
        String head = "HTTP/1.1 " + status + " " + reason + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private Object route(String path, Map<String, String> p) throws IOException, JSONException {
        for (Iterator<String> it = failing.iterator(); it.hasNext(); ) {
            if (path.endsWith(it.next())) {
                it.remove();
                if (path.startsWith("/files/") || path.startsWith("/pages/") || path.endsWith("findANotice.do")) {
                    return html(500, "服务器繁忙", "服务器繁忙，请稍后重试");
                }
                return error(500, "服务器繁忙，请稍后重试");
            }
        }
        if (path.startsWith("/files/")) {
            return file(path.substring("/files/".length()));
        }
        if (path.startsWith("/pages/") && path.endsWith(".html")) {
            JSONObject page = seed.getJSONObject("pages").optJSONObject(path.substring(7, path.length() - 5));
            return page == null ? html(404, "未找到", "未找到该页面") : html(200, page.getString("title"), page.getString("body"));
        }
        switch (path) {
            case "/nsfwPhone/mainActionPhone_loadDate.do": return loadDate();
            case "/nsfwPhone/mainActionPhone_get_news.do": return news(p);
            case "/nsfwPhone/mainActionPhone_get_category.do": return category(p);
            case "/nsfwPhone/mainActionPhone_get_Organization_list.do": return organizations(p);
            case "/ggfw/ggfw_findANotice.do": return notice(p);
            case "/nsfwPhone/mainActionPhone_questionnaire_list.do": return questionnaires(p);
            case "/nsfwPhone/mainActionPhone_questionnaire_confirm.do": return answer(p);
            case "/nsfwPhone/mainActionPhone_DtllCx.do": return windows();
            case "/nsfwPhone/mainActionPhone_wechat.do": return ok("").put("path", seed.getJSONObject("wechat").getString("path")).put("url", seed.getJSONObject("wechat").getString("url"));
            case "/nsfwPhone/mainActionPhone_insertYjfk.do": return feedback(p);
            case "/ggfw/ggfw_course_list.do": return courseList();
            case "/ggfw/ggfw_course_apply.do": return courseApply(p);
            case "/ggfw/ggfw_course_mark.do": return mark("course", "courses", p);
            case "/ggfw/ggfw_zxs_list.do": return zxsList();
            case "/ggfw/ggfw_zxs_apply.do": return zxsApply(p);
            case "/ggfw/ggfw_zxs_mark.do": return mark("zxs", "zxs", p);
            case "/ggfw/ggfw_zczxs_list.do": return zczxsList();
            case "/ggfw/ggfw_zczxs_apply.do": return zczxsApply(p);
            case "/ggfw/ggfw_zczxs_mark.do": return mark("zczxs", "zczxs", p);
            case "/": return cancel(p);
            default: return error(404, "接口不存在");
        }
    }

    // ---- start-up info ----

    private JSONObject loadDate() throws JSONException {
        JSONObject app = seed.getJSONObject("app");
        JSONObject update = new JSONObject()
                .put("dowLowdApp", baseUrl + "files/" + app.getString("apkFile"))
                .put("updateTag", app.getString("updateTag"))
                .put("verCode", app.getString("verCode"))
                .put("apkname", app.getString("apkname"))
                .put("updateinfo", app.getString("updateinfo"));
        JSONArray ywzt = new JSONArray();
        for (JSONObject group : list(seed.getJSONObject("categories").getJSONArray("501"))) {
            ywzt.put(new JSONObject().put("id", group.getString("id")).put("name", group.getString("name")));
        }
        JSONArray notices = ids("102");
        return ok("").put("zxtzNum", String.valueOf(notices.length()))
                .put("fpcxAddress", seed.getString("fpcxAddress"))
                .put("updateSoftInfo", update)
                .put("zxtzNews", notices).put("swggNews", ids("101")).put("zxzcNews", ids("201"))
                .put("ywzt", ywzt);
    }

    private JSONArray ids(String listId) throws JSONException {
        JSONArray ids = new JSONArray();
        for (JSONObject item : list(seed.getJSONObject("news").getJSONArray(listId))) {
            ids.put(new JSONObject().put("id", item.getString("id")));
        }
        return ids;
    }

    // ---- news, categories, organizations ----

    private JSONObject news(Map<String, String> p) throws JSONException {
        String rid = p.get("requestid");
        JSONArray source = rid == null ? null : seed.getJSONObject("news").optJSONArray(rid);
        if (source == null) {
            return error(404, "栏目不存在");
        }
        String keyword = firstValid(p.get("searchTitle"), p.get("searchNewsTitle"));
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject item : list(source)) {
            if (keyword == null || item.getString("title").contains(keyword)) {
                items.add(newsItem(item));
            }
        }
        return page(items, p, "news_list");
    }

    private JSONObject newsItem(JSONObject item) throws JSONException {
        JSONObject out = new JSONObject();
        for (String key : new String[] {"id", "title", "content", "time", "type"}) {
            out.put(key, item.optString(key, ""));
        }
        JSONArray orgs = new JSONArray();
        JSONArray orgIds = item.optJSONArray("orgs");
        for (int i = 0; orgIds != null && i < orgIds.length(); i++) {
            JSONObject org = findOrganization(orgIds.getString(i));
            if (org != null) {
                orgs.put(organization(org));
            }
        }
        return out.put("Organization_lsit", orgs);
    }

    private JSONObject category(Map<String, String> p) throws JSONException {
        String rid = p.get("requestid");
        JSONArray groups = rid == null ? null : seed.getJSONObject("categories").optJSONArray(rid);
        if (groups == null) {
            return error(404, "分类不存在");
        }
        String newsKeyword = firstValid(p.get("searchNewsTitle"));
        List<JSONObject> items = new ArrayList<>();
        if (newsKeyword != null) {
            for (JSONObject group : list(groups)) {
                for (JSONObject item : list(seed.getJSONObject("news").getJSONArray(group.getString("id")))) {
                    if (item.getString("title").contains(newsKeyword)) {
                        items.add(newsItem(item));
                    }
                }
            }
            return page(items, p, "news_list");
        }
        String keyword = firstValid(p.get("searchTitle"));
        for (JSONObject group : list(groups)) {
            if (keyword == null || group.getString("name").contains(keyword)) {
                items.add(new JSONObject().put("id", group.getString("id")).put("name", group.getString("name")).put("time", group.getString("time")));
            }
        }
        return page(items, p, "category_list");
    }

    private JSONObject organizations(Map<String, String> p) throws JSONException {
        String rid = p.get("requestid");
        JSONArray source = rid == null ? null : seed.getJSONObject("organizations").optJSONArray(rid);
        if (source == null) {
            return error(404, "机构类别不存在");
        }
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject org : list(source)) {
            items.add(organization(org));
        }
        return page(items, p, "Organization_lsit");
    }

    private static JSONObject organization(JSONObject org) throws JSONException {
        JSONObject out = new JSONObject(org.toString());
        for (String key : new String[] {"address", "companyname", "content", "tel"}) {
            out.put(key, org.optString(key, ""));
        }
        return out;
    }

    private JSONObject findOrganization(String id) throws JSONException {
        JSONObject all = seed.getJSONObject("organizations");
        for (Iterator<String> keys = all.keys(); keys.hasNext(); ) {
            for (JSONObject org : list(all.getJSONArray(keys.next()))) {
                if (org.getString("id").equals(id)) {
                    return org;
                }
            }
        }
        return null;
    }

    /** pageCount <= 0 means the default page size; an empty result carries zero counts. */
    private static JSONObject page(List<JSONObject> items, Map<String, String> p, String listKey) throws JSONException {
        int size = intParam(p, "pageCount", 0);
        if (size <= 0) {
            size = PAGE_SIZE;
        }
        int num = Math.max(1, intParam(p, "pageNum", 1));
        JSONArray arr = new JSONArray();
        for (int i = (num - 1) * size; i < Math.min(items.size(), num * size); i++) {
            arr.put(items.get(i));
        }
        return ok("").put("page_num", num).put("total_page", (items.size() + size - 1) / size)
                .put("total_number", items.size()).put(listKey, arr);
    }

    private Object notice(Map<String, String> p) throws JSONException {
        String id = p.get("id");
        JSONObject all = seed.getJSONObject("news");
        for (Iterator<String> keys = all.keys(); id != null && keys.hasNext(); ) {
            for (JSONObject item : list(all.getJSONArray(keys.next()))) {
                if (item.getString("id").equals(id)) {
                    String content = item.optString("content", "");
                    String time = item.optString("time", "").replace('T', ' ');
                    return content.startsWith("http") ? linkPage(item.getString("title"), time, content)
                            : html(200, item.getString("title"), time + "\n" + content);
                }
            }
        }
        return html(404, "未找到", "未找到该信息");
    }

    // ---- questionnaires, feedback, waiting counts ----

    private JSONObject questionnaires(Map<String, String> p) throws JSONException {
        JSONArray list = p.get("requestid") == null ? null : seed.getJSONObject("questionnaires").optJSONArray(p.get("requestid"));
        if (list == null) {
            return error(404, "问卷类别不存在");
        }
        return ok("").put("questionnaire_list", new JSONArray(list.toString()));
    }

    private JSONObject answer(Map<String, String> p) throws JSONException {
        JSONObject sent;
        try {
            sent = new JSONObject(p.getOrDefault("jsonString", ""));
        } catch (JSONException e) {
            return error(400, "提交数据格式错误");
        }
        JSONObject questionnaire = null;
        JSONObject all = seed.getJSONObject("questionnaires");
        for (Iterator<String> keys = all.keys(); keys.hasNext(); ) {
            for (JSONObject q : list(all.getJSONArray(keys.next()))) {
                if (q.getString("questionnaire_id").equals(sent.optString("questionnaire_id"))) {
                    questionnaire = q;
                }
            }
        }
        if (questionnaire == null) {
            return error(404, "问卷不存在");
        }
        Map<String, String> answers = new LinkedHashMap<>();
        JSONArray sentList = sent.optJSONArray("question_list");
        for (int i = 0; sentList != null && i < sentList.length(); i++) {
            JSONObject a = sentList.getJSONObject(i);
            answers.put(a.optString("id"), a.optString("value", "").trim());
        }
        List<JSONObject> questions = list(questionnaire.getJSONArray("question_list"));
        List<String> questionIds = new ArrayList<>();
        for (JSONObject q : questions) {
            questionIds.add(q.getString("id"));
        }
        if (!questionIds.containsAll(answers.keySet())) {
            return error(400, "题目不存在");
        }
        for (JSONObject q : questions) {
            String type = q.getString("type").toLowerCase();
            String value = answers.get(q.getString("id"));
            if (type.equals("true_false")) {
                continue;
            }
            String chosen = value == null ? "" : type.equals("multiple") ? value.replaceAll("^\\[|\\]$", "").trim() : value;
            if (chosen.isEmpty()) {
                return error(400, "请答完全部题目");
            }
            if (type.equals("single") || type.equals("multiple")) {
                List<String> options = new ArrayList<>();
                for (JSONObject o : list(q.getJSONArray("data"))) {
                    options.add(o.getString("value"));
                    options.add(o.getString("text"));
                }
                for (String option : type.equals("single") ? new String[] {chosen} : chosen.split("\\s*,\\s*")) {
                    if (!options.contains(option)) {
                        return error(400, "选项无效");
                    }
                }
            }
        }
        store("questionnaire", p);
        return ok("提交成功");
    }

    private JSONObject feedback(Map<String, String> p) throws JSONException {
        String rid = p.getOrDefault("requestid", "");
        if (!rid.equals("404") && !rid.equals("510")) {
            return error(404, "反馈类别不存在");
        }
        if (firstValid(p.get("searchTitle")) == null) {
            return error(400, "反馈内容不能为空");
        }
        store("feedback", p);
        return ok("提交成功");
    }

    private JSONObject windows() throws JSONException {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JSONArray ywdl = new JSONArray();
        for (JSONObject w : list(seed.getJSONArray("windows"))) {
            ywdl.put(new JSONObject().put("dm", w.getString("dm")).put("mc", w.getString("mc")).put("mx", w.getString("mx"))
                    .put("pdrs", w.getInt("pdrs")).put("jzsj", today + " " + w.getString("close")));
        }
        return ok("").put("ywdl", ywdl).put("dqsj", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }

    // ---- courses, consultations, check-in, cancel ----

    private JSONObject courseList() throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject c : list(seed.getJSONArray("courses"))) {
            JSONObject o = new JSONObject(c.toString());
            o.remove("qrcode");
            String alert = closed(c) ? "报名已截止" : c.getInt("available") <= 0 ? "名额已满" : "可报名，剩余" + c.getInt("available") + "个名额";
            out.put(o.put("alert", alert));
        }
        return ok("").put("course_list", out);
    }

    private JSONObject courseApply(Map<String, String> p) throws JSONException {
        JSONObject course = byId("courses", firstValid(p.get("course_id"), p.get("id")));
        String tel = tel(p);
        if (course == null) {
            return error(404, "课程不存在");
        }
        if (firstValid(p.get("name")) == null) {
            return error(400, "姓名不能为空");
        }
        if (!tel.isEmpty() && !tel.matches("1\\d{10}")) {
            return error(400, "联系方式格式错误");
        }
        if (closed(course)) {
            return error(400, "报名已截止");
        }
        if (course.getInt("available") <= 0) {
            return error(400, "该课程名额已满");
        }
        if (!tel.isEmpty() && booked("course", course.getInt("id"), tel)) {
            return error(400, "该手机号已报名此课程");
        }
        course.put("available", course.getInt("available") - 1);
        book("course", course.getInt("id"), tel, p.get("name")).put("date", "").put("time", "");
        store("course_apply", p);
        return ok("报名成功");
    }

    private JSONObject zxsList() throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject z : list(seed.getJSONArray("zxs"))) {
            JSONArray dates = new JSONArray();
            int free = 0;
            for (int d = 0; d < z.getJSONArray("date_interval").length(); d++) {
                String date = z.getJSONArray("date_interval").getString(d);
                int freeThatDay = 0;
                for (int t = 0; t < z.getJSONArray("time_interval").length(); t++) {
                    if (!slotTaken(z.getInt("id"), date, z.getJSONArray("time_interval").getString(t))) {
                        freeThatDay++;
                    }
                }
                if (freeThatDay > 0) {
                    dates.put(date);
                }
                free += freeThatDay;
            }
            JSONObject o = new JSONObject(z.toString());
            o.remove("qrcode");
            out.put(o.put("date_interval", dates).put("available", free).put("alert_msg", free > 0 ? z.getString("alert_msg") : "已约满"));
        }
        return ok("").put("zxs_list", out);
    }

    private JSONObject zxsApply(Map<String, String> p) throws JSONException {
        String date = p.getOrDefault("apply_time", "").trim();
        String time = p.getOrDefault("apply_time_interval", "").trim();
        String id = firstValid(p.get("id"), p.get("zx_id"));
        JSONObject expert = id == null ? null : byId("zxs", id);
        for (JSONObject z : list(seed.getJSONArray("zxs"))) {
            if (id == null && expert == null && contains(z.getJSONArray("date_interval"), date)) {
                expert = z;
            }
        }
        String tel = tel(p);
        if (firstValid(p.get("name")) == null) {
            return error(400, "企业或个人名称不能为空");
        }
        if (!tel.isEmpty() && !tel.matches("1\\d{10}")) {
            return error(400, "联系方式格式错误");
        }
        if (expert == null || !contains(expert.getJSONArray("date_interval"), date)) {
            return error(404, "所选日期无专家坐诊");
        }
        if (!contains(expert.getJSONArray("time_interval"), time)) {
            return error(400, "预约时间段无效");
        }
        if (slotTaken(expert.getInt("id"), date, time)) {
            return error(400, "该时段已被预约，请选择其他时段");
        }
        book("zxs", expert.getInt("id"), tel, p.get("name")).put("date", date).put("time", time);
        store("zxs_apply", p);
        return ok("预约成功");
    }

    private JSONObject zczxsList() throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject z : list(seed.getJSONArray("zczxs"))) {
            JSONObject o = new JSONObject(z.toString());
            o.remove("qrcode");
            o.remove("limit");
            out.put(o.put("alert_msg", z.getInt("available") > 0 ? z.getString("alert_msg") : "本专场名额已满。"));
        }
        return ok("").put("zxs_list", out);
    }

    /** With a session id a place of that session; without one a 疑难杂症 request (name, qy_name, content). */
    private JSONObject zczxsApply(Map<String, String> p) throws JSONException {
        String id = firstValid(p.get("id"), p.get("zx_id"));
        String tel = tel(p);
        if (firstValid(p.get("name")) == null) {
            return error(400, "姓名不能为空");
        }
        if (!tel.isEmpty() && !tel.matches("1\\d{10}")) {
            return error(400, "联系方式格式错误");
        }
        if (id == null) {
            if (firstValid(p.get("content")) == null) {
                return error(400, "咨询难题不能为空");
            }
            if (firstValid(p.get("qy_name")) == null) {
                return error(400, "单位名称不能为空");
            }
            book("ynzz", 0, tel, p.get("name"));
            store("zczxs_apply", p);
            return ok("提交成功，我们将尽快与您联系");
        }
        JSONObject session = byId("zczxs", id);
        String time = p.getOrDefault("apply_time_interval", "").trim();
        if (session == null) {
            return error(404, "专场不存在");
        }
        if (!time.isEmpty() && !contains(session.getJSONArray("time_interval"), time)) {
            return error(400, "预约时间段无效");
        }
        if (session.getInt("available") <= 0) {
            return error(400, "该专场名额已满");
        }
        if (!tel.isEmpty() && booked("zczxs", session.getInt("id"), tel)) {
            return error(400, "该手机号已预约此专场");
        }
        session.put("available", session.getInt("available") - 1);
        book("zczxs", session.getInt("id"), tel, p.get("name")).put("time", time);
        store("zczxs_apply", p);
        return ok("预约成功");
    }

    private JSONObject mark(String kind, String listKey, Map<String, String> p) throws JSONException {
        String code = firstValid(p.get("course_qrcode"));
        if (code == null) {
            return error(400, "二维码无效");
        }
        for (JSONObject item : list(seed.getJSONArray(listKey))) {
            if (item.getString("qrcode").equals(code)) {
                store(kind + "_mark", p);
                return ok("签到成功");
            }
        }
        return error(404, "二维码无效，未找到对应的签到信息");
    }

    private JSONObject cancel(Map<String, String> p) throws JSONException {
        String tel = p.getOrDefault("tel", "").trim();
        if (!tel.matches("1\\d{10}")) {
            return error(400, "联系方式格式错误，请输入正确的手机号");
        }
        int count = 0;
        for (Iterator<JSONObject> it = bookings.iterator(); it.hasNext(); ) {
            JSONObject b = it.next();
            if (!b.getString("tel").equals(tel)) {
                continue;
            }
            it.remove();
            count++;
            String kind = b.getString("kind");
            if (kind.equals("course") || kind.equals("zczxs")) {
                JSONObject item = byId(kind.equals("course") ? "courses" : "zczxs", String.valueOf(b.getInt("id")));
                if (item != null) {
                    item.put("available", Math.min(item.getInt("limit"), item.getInt("available") + 1));
                }
            }
        }
        if (count == 0) {
            return error(404, "未查询到该手机号的预约记录");
        }
        store("cancel", p);
        return ok("已成功取消" + count + "项预约");
    }

    private boolean closed(JSONObject course) throws JSONException {
        return course.getString("stop_time").compareTo(new SimpleDateFormat(TIME).format(new Date())) < 0;
    }

    private JSONObject byId(String listKey, String id) throws JSONException {
        for (JSONObject item : list(seed.getJSONArray(listKey))) {
            if (String.valueOf(item.getInt("id")).equals(id)) {
                return item;
            }
        }
        return null;
    }

    private boolean booked(String kind, int id, String tel) throws JSONException {
        for (JSONObject b : bookings) {
            if (b.getString("kind").equals(kind) && b.getInt("id") == id && b.getString("tel").equals(tel)) {
                return true;
            }
        }
        return false;
    }

    private boolean slotTaken(int id, String date, String time) throws JSONException {
        for (JSONObject b : bookings) {
            if (b.getString("kind").equals("zxs") && b.getInt("id") == id && b.optString("date").equals(date) && b.optString("time").equals(time)) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(JSONArray array, String value) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            if (array.getString(i).equals(value)) {
                return true;
            }
        }
        return false;
    }

    private JSONObject book(String kind, int id, String tel, String name) throws JSONException {
        JSONObject b = new JSONObject().put("kind", kind).put("id", id).put("tel", tel).put("name", name.trim());
        bookings.add(b);
        return b;
    }

    /** The phone comes as "tel" or under the key "" (the app's hidden form key). */
    private static String tel(Map<String, String> p) {
        String tel = firstValid(p.get("tel"), p.get(""));
        return tel == null ? "" : tel;
    }

    private void store(String kind, Map<String, String> p) {
        stored.computeIfAbsent(kind, k -> new ArrayList<>()).add(new LinkedHashMap<>(p));
    }

    // ---- helpers ----

    private static JSONObject ok(String msg) throws JSONException {
        return new JSONObject().put("returnCode", 200).put("returnMsg", msg);
    }

    private static JSONObject error(int code, String msg) throws JSONException {
        return new JSONObject().put("returnCode", code).put("returnMsg", msg);
    }

    private static List<JSONObject> list(JSONArray array) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            out.add(array.getJSONObject(i));
        }
        return out;
    }

    private static String firstValid(String... values) {
        for (String v : values) {
            if (v != null && !v.trim().isEmpty()) {
                return v.trim();
            }
        }
        return null;
    }

    private static int intParam(Map<String, String> p, String key, int fallback) {
        try {
            return Integer.parseInt(p.get(key).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private Object file(String name) throws IOException {
        if (!name.matches("[A-Za-z0-9._-]+") || ReplacementServer.class.getResource("files/" + name) == null) {
            return html(404, "未找到", "未找到该文件");
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        return new Object[] {200, type, resource("files/" + name)};
    }

    private static Object[] html(int status, String title, String body) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(title)).append("</title></head><body><h3>").append(escape(title)).append("</h3>");
        for (String line : body.split("\n")) {
            sb.append("<p>").append(escape(line)).append("</p>");
        }
        return new Object[] {status, "text/html;charset=UTF-8", sb.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8)};
    }

    private static Object[] linkPage(String title, String body, String url) {
        Object[] page = html(200, title, body);
        String text = new String((byte[]) page[2], StandardCharsets.UTF_8)
                .replace("</body>", "<p><a href=\"" + escape(url) + "\">查看详情</a></p></body>");
        page[2] = text.getBytes(StandardCharsets.UTF_8);
        return page;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = ReplacementServer.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IOException("missing resource server/" + name);
            }
            return in.readAllBytes();
        }
    }

    /** Replaces {{base}}, {{day+N}} (yyyy-MM-dd) and {{month+N}} (yyyy-MM) in the seed text. */
    private String fillTokens(String text) {
        Matcher m = Pattern.compile("\\{\\{(base|day|month)([+-]\\d+)?\\}\\}").matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String value = baseUrl;
            if (!m.group(1).equals("base")) {
                Calendar cal = Calendar.getInstance();
                int n = m.group(2) == null ? 0 : Integer.parseInt(m.group(2).replace("+", ""));
                if (m.group(1).equals("day")) {
                    cal.add(Calendar.DAY_OF_MONTH, n);
                    value = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
                } else {
                    cal.set(Calendar.DAY_OF_MONTH, 1);
                    cal.add(Calendar.MONTH, n);
                    value = new SimpleDateFormat("yyyy-MM").format(cal.getTime());
                }
            }
            m.appendReplacement(out, Matcher.quoteReplacement(value));
        }
        return m.appendTail(out).toString();
    }
}
