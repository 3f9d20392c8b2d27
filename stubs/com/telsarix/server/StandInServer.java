// Stand-in for the app's own HTTP server (which cannot be had): a small in-memory server that
// answers the endpoints the app calls under /jiantv and /service, seeded from data.json. A fan's
// session keeps the race it watches, the group and the players chosen (none: the whole group).
package com.telsarix.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves JSON over HTTP on the loopback address, starting from users and races read once from
 * data.json on the class path and keeping every later change in memory only. Each request passes
 * through handle, which serves thumb PNGs directly, requires POST only for the three form paths
 * and the thumb upload, parses the query or form body, then calls route under the instance lock so
 * endpoints never run at the same time. An ApiError is answered with its own status and a
 * request/error_code/error_msg body, and any other runtime error is answered with 500. Login
 * stores a random token in sessions and sets it as the JSESSIONID cookie, which session() requires
 * on later calls; register and find_pwd need an SMS code requested first. A fan must call
 * enter_live before set_scope, get_players_location, tag_msg or get_tag_msgs, and a player is
 * ranked only after bib_sign, start_live and at least one put_user_location, by the great-circle
 * distance summed over the points it has reported.
 */
public final class StandInServer {

    static final class Device { String devName, devMac; }
    static final class Group { String groupId, groupName, groupStartTime, groupCloseTime; int main; }
    static final class Tag { String msgId, url; double latitude, longitude; int type; }
    static final class Entry { String userId, userName, bib, code, groupId, convId; Device conDevice, micDevice; }
    static final class Race {
        String raceId, raceName, racePic, raceStartTime, convId, entity;
        boolean finished;
        int trackHours;
        List<Group> groups = new ArrayList<>();
        List<Entry> players = new ArrayList<>();
        transient List<Tag> tags = new ArrayList<>();
    }
    static final class User {
        String userId, phone, logName, pwd, userName, userThumb, province, city, area, address, slogan;
        transient byte[] thumb;
        transient boolean live;
        transient double[] location;
        transient long locationTime;
        transient double distance;
        transient Race watchRace;
        transient Group watchGroup;
        transient List<String> chosen = new ArrayList<>();
        transient Race signedRace;
        transient Entry signedEntry;
        transient String signedName;
    }
    static final class Data { List<User> users = new ArrayList<>(); List<Race> races = new ArrayList<>(); }

    /** An error answered as HTTP status + {"request","error_code","error_msg"}. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status, code;
        ApiError(int status, int code, String msg) { super(msg); this.status = status; this.code = code; }
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final ZoneOffset ZONE = ZoneOffset.ofHours(8);
    private static final Pattern PART_NAME = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"");
    private static StandInServer appInstance;

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Race> races = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private int nextUserNo = 10001;
    private int nextTagNo = 1;

    public StandInServer(int port) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("/com/telsarix/server/data.json")) {
            if (in == null) throw new IllegalStateException("data.json not on the class path");
            Data data = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
            for (User u : data.users) users.put(u.userId, u);
            for (Race r : data.races) races.put(r.raceId, r);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 28080);
        System.out.println("Stand-in server listening on 127.0.0.1:" + s.port());
    }

    /** Starts once per JVM on a free loopback port and points the app's AppConfig at it. */
    public static synchronized StandInServer startForApp() {
        if (appInstance == null) {
            try {
                appInstance = new StandInServer(0);
            } catch (IOException e) {
                throw new IllegalStateException("cannot start stand-in server", e);
            }
            System.setProperty("server", "127.0.0.1:" + appInstance.port());
        }
        return appInstance;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    // ---- read accessors for tests ----
    public synchronized String lastSmsCode(String phone) { return smsCodes.get(phone); }
    public synchronized byte[] thumbOf(String userId) {
        User u = users.get(userId);
        return u == null || u.thumb == null ? null : u.thumb.clone();
    }
    public synchronized boolean isLive(String userId) { User u = users.get(userId); return u != null && u.live; }
    public synchronized double[] locationOf(String userId) {
        User u = users.get(userId);
        return u == null || u.location == null ? null : u.location.clone();
    }
    public synchronized String userIdOfPhone(String phone) { User u = byPhone(phone); return u == null ? null : u.userId; }
    public synchronized String passwordHashOf(String phone) { User u = byPhone(phone); return u == null ? null : u.pwd; }
    public synchronized String scopeGroupOf(String userId) {
        User u = users.get(userId);
        return u == null || u.watchGroup == null ? null : u.watchGroup.groupId;
    }
    public synchronized List<String> scopeOf(String userId) { User u = users.get(userId); return u == null ? null : new ArrayList<>(u.chosen); }
    /** {lon, lat} of the race's tag message with this URL, or null. */
    public synchronized double[] tagLocation(String raceId, String url) {
        for (Tag t : races.get(raceId).tags) if (t.url.equals(url)) return new double[] {t.longitude, t.latitude};
        return null;
    }

    // ---- HTTP plumbing ----
    static final List<String> FORM_POSTS = Arrays.asList("/jiantv/registry_by_phone.json",
            "/jiantv/login_by_phone.json", "/service/find_pwd.json");

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/service/thumb/") && path.endsWith(".png")) {
                byte[] png = thumbOf(path.substring("/service/thumb/".length(), path.length() - 4));
                if (png == null) throw new ApiError(404, 404, "not found");
                send(ex, 200, "image/png", png);
                return;
            }
            // the thumb is a multipart POST; the password calls carry their form in a POST body
            boolean form = FORM_POSTS.contains(path);
            boolean post = form || "/service/set_user_profile_thumb.json".equals(path);
            if (!ex.getRequestMethod().equals(post ? "POST" : "GET")) {
                throw new ApiError(405, 405, "method not allowed");
            }
            String raw = form ? new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                    : ex.getRequestURI().getRawQuery();
            Object answer;
            synchronized (this) {
                answer = route(path, ex, query(raw));
            }
            sendJson(ex, 200, answer);
        } catch (ApiError e) {
            sendJson(ex, e.status, error(path, e.code, e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, error(path, 500, String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    /** Answers the JSON-able object for one API path (called holding the lock). */
    private Object route(String path, HttpExchange ex, Map<String, String> q) throws IOException {
        switch (path) {
            case "/jiantv/request_sms_code.json": return requestSmsCode(req(q, "phone"));
            case "/jiantv/registry_by_phone.json": return register(q);
            case "/jiantv/login_by_phone.json": return login(ex, q.get("phone"), q.get("pwd"));
            case "/jiantv/get_races.json":
            case "/service/get_races.json": return races(q.get("type"));
            case "/jiantv/bib_sign.json": return bibSign(session(ex), q);
            case "/jiantv/start_live.json": return startLive(session(ex), q.get("race_id"), q.get("group_id"));
            case "/jiantv/end_live.json": session(ex).live = false; return ok();
            case "/jiantv/put_user_location.json": return putLocation(session(ex), q);
            case "/service/find_pwd.json": return findPwd(q);
            case "/service/get_user_profile.json": return profile(session(ex));
            case "/service/set_user_profile.json": return setProfile(session(ex), q);
            case "/service/set_user_profile_thumb.json": return setThumb(session(ex), ex);
            case "/service/enter_live.json": return enterLive(session(ex), q.get("race_id"));
            case "/service/get_players.json": return players(session(ex), q);
            case "/service/set_scope.json": return setScope(session(ex), q.get("group_id"), q.get("user_ids"));
            case "/service/get_players_location.json": return locations(session(ex));
            case "/service/tag_msg.json": return postTag(session(ex), q);
            case "/service/get_tag_msgs.json": return watched(session(ex)).tags;
            default: throw new ApiError(404, 404, "not found");
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static String req(Map<String, String> q, String name) {
        String v = q.get(name);
        if (v == null || v.isEmpty()) throw new ApiError(400, 1000, "缺少参数 " + name);
        return v;
    }

    private User session(HttpExchange ex) {
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String c : header.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals("JSESSIONID") && sessions.containsKey(kv[1].trim())) {
                        return users.get(sessions.get(kv[1].trim()));
                    }
                }
            }
        }
        throw new ApiError(401, 401, "未登录或会话已失效");
    }

    private void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json; charset=UTF-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> ok() { return map("code", 0, "msg", "ok"); }

    private static Map<String, Object> error(String path, int code, String msg) {
        return map("request", path, "error_code", code, "error_msg", msg);
    }

    private User byPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    private void useSmsCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) throw new ApiError(400, 1001, "验证码错误");
    }

    // ---- endpoints ----
    private Object requestSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return ok();
    }

    private Object register(Map<String, String> q) {
        String phone = req(q, "phone"), pwd = req(q, "pwd");
        useSmsCode(phone, q.get("sms_code"));
        if (byPhone(phone) != null) throw new ApiError(400, 1002, "该手机号已注册");
        User u = new User();
        do u.userId = "u" + nextUserNo++; while (users.containsKey(u.userId));
        u.phone = u.logName = u.userName = phone;
        u.pwd = pwd;
        u.userThumb = "";
        users.put(u.userId, u);
        smsCodes.remove(phone);
        return ok();
    }

    private Object login(HttpExchange ex, String phone, String pwd) {
        User u = phone == null ? null : byPhone(phone);
        if (u == null || pwd == null || !pwd.equalsIgnoreCase(u.pwd)) throw new ApiError(400, 1000, "用户名或密码错误");
        String token = UUID.randomUUID().toString();
        sessions.put(token, u.userId);
        ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + token + "; Path=/");
        return map("accessToken", token, "userId", u.userId, "logName", u.logName,
                "userName", u.userName, "userThumb", u.userThumb == null ? "" : u.userThumb);
    }

    private Object races(String type) {
        int t;
        try {
            t = type == null || type.isEmpty() ? 0 : Integer.parseInt(type.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, 1000, "参数 type 无效");
        }
        List<Object> list = new ArrayList<>();
        for (Race r : races.values()) {
            if (t == 1 && r.finished) continue;
            list.add(map("raceId", r.raceId, "raceName", r.raceName, "racePic", r.racePic,
                    "raceStartTime", r.raceStartTime, "raceConv", map("convId", r.convId), "raceTrack", track(r)));
        }
        return list;
    }

    /** The race's course in the trace service: its entity and time window (seconds). */
    private static Object track(Race r) {
        long start = LocalDateTime.parse(r.raceStartTime, TIME).toEpochSecond(ZONE);
        return map("startTime", String.valueOf(start), "endTime", String.valueOf(start + r.trackHours * 3600L), "entity", r.entity);
    }

    private static Group groupOf(Race r, String groupId) {
        for (Group g : r.groups) if (g.groupId.equals(groupId)) return g;
        return null;
    }

    private Object bibSign(User u, Map<String, String> q) {
        Race r = races.get(q.getOrDefault("race_id", ""));
        if (r == null || r.finished) throw new ApiError(400, 1004, "赛事不存在");
        Entry e = null;
        for (Entry p : r.players) if (p.bib.equals(q.get("bib"))) e = p;
        if (e == null) throw new ApiError(400, 1005, "该赛事中没有此号码");
        if (!e.code.equals(q.get("code"))) throw new ApiError(400, 1001, "签到码错误");
        String name = q.get("name");
        u.signedRace = r;
        u.signedEntry = e;
        u.signedName = name == null || name.isEmpty() ? e.userName : name;
        Group g = groupOf(r, e.groupId);
        return map("raceId", r.raceId, "groupId", e.groupId, "raceName", r.raceName,
                "raceGroup", g == null ? "" : g.groupName, "groupStartTime", g == null ? r.raceStartTime : g.groupStartTime,
                "userId", u.userId, "userName", u.signedName, "userBib", e.bib,
                "conDevice", e.conDevice, "micDevice", e.micDevice,
                "raceConv", map("convId", r.convId), "userConv", map("convId", e.convId, "convName", u.userId));
    }

    private Object startLive(User u, String raceId, String groupId) {
        if (u.signedRace == null || !u.signedRace.raceId.equals(raceId) || !u.signedEntry.groupId.equals(groupId)) {
            throw new ApiError(400, 1000, "尚未在该赛事组别签到");
        }
        u.live = true;
        u.location = null;
        u.distance = 0;
        return ok();
    }

    private Object putLocation(User u, Map<String, String> q) {
        double[] next = lonLat(q);
        if (u.location != null) u.distance += metres(u.location, next);
        u.location = next;
        u.locationTime = System.currentTimeMillis();
        return ok();
    }

    private static double[] lonLat(Map<String, String> q) {
        try {
            return new double[] {Double.parseDouble(req(q, "lon")), Double.parseDouble(req(q, "lat"))};
        } catch (NumberFormatException e) {
            throw new ApiError(400, 1000, "经纬度无效");
        }
    }

    /** Great-circle distance in metres between two {lon, lat} points. */
    private static double metres(double[] a, double[] b) {
        double dLat = Math.toRadians(b[1] - a[1]), dLon = Math.toRadians(b[0] - a[0]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    // ---- the fans' live room ----
    private Race watched(User u) {
        if (u.watchRace == null) throw new ApiError(400, 1000, "尚未进入直播");
        return u.watchRace;
    }

    private static List<Entry> groupEntries(Race r, String groupId) {
        List<Entry> list = new ArrayList<>();
        for (Entry e : r.players) if (e.groupId.equals(groupId)) list.add(e);
        return list;
    }

    /** The session's players: those chosen, else the whole group. */
    private static List<Entry> scope(User u) {
        List<Entry> list = new ArrayList<>();
        for (Entry e : groupEntries(u.watchRace, u.watchGroup.groupId)) {
            if (u.chosen.isEmpty() || u.chosen.contains(e.userId)) list.add(e);
        }
        return list;
    }

    /** The entries whose players are live in this race and have put a location, farthest first. */
    private List<Entry> ranking(Race r, List<Entry> entries) {
        List<Entry> live = new ArrayList<>();
        for (Entry e : entries) {
            User p = users.get(e.userId);
            if (p != null && p.live && p.signedRace == r && p.location != null) live.add(e);
        }
        live.sort((a, b) -> Double.compare(users.get(b.userId).distance, users.get(a.userId).distance));
        return live;
    }

    /** Players as the app reads them; rank is the place in the group's ranking (0: not live). */
    private List<Object> playersJson(Race r, String groupId, List<Entry> entries, List<String> chosen) {
        List<Entry> ranked = ranking(r, groupEntries(r, groupId));
        List<Object> list = new ArrayList<>();
        for (Entry e : entries) {
            User p = users.get(e.userId);
            list.add(map("userId", e.userId, "userName", e.userName, "userThumb", p == null || p.userThumb == null ? "" : p.userThumb,
                    "userBib", e.bib, "rank", ranked.indexOf(e) + 1, "selected", chosen.contains(e.userId),
                    "userConv", map("convId", e.convId, "convName", e.userId)));
        }
        return list;
    }

    private Map<String, Object> scopeAnswer(User u) {
        return map("groupId", u.watchGroup.groupId, "raceId", u.watchRace.raceId,
                "players", playersJson(u.watchRace, u.watchGroup.groupId, scope(u), u.chosen));
    }

    /** Enters the race's live room: its main group, all of whose players are watched. */
    private Object enterLive(User u, String raceId) {
        Race r = races.get(raceId == null ? "" : raceId);
        if (r == null) throw new ApiError(400, 1000, "赛事不存在");
        List<Object> groups = new ArrayList<>();
        u.watchGroup = r.groups.get(0);
        for (Group g : r.groups) {
            if (g.main == 1) u.watchGroup = g;
            groups.add(map("groupId", g.groupId, "groupName", g.groupName, "groupStartTime", g.groupStartTime,
                    "groupCloseTime", g.groupCloseTime, "raceId", r.raceId, "main", g.main));
        }
        u.watchRace = r;
        u.chosen = new ArrayList<>();
        Map<String, Object> profile = scopeAnswer(u);
        profile.put("groups", groups);
        profile.put("raceConv", map("convId", r.convId));
        profile.put("raceTrack", track(r));
        return profile;
    }

    private Object players(User u, Map<String, String> q) {
        String groupId = req(q, "group_id");
        Race race = null;
        for (Race r : races.values()) if (groupOf(r, groupId) != null) race = r;
        if (race == null) throw new ApiError(400, 1000, "分组不存在");
        int page, count;
        try {
            page = Integer.parseInt(q.getOrDefault("page", "0"));
            count = Integer.parseInt(q.getOrDefault("count", "20"));
        } catch (NumberFormatException e) {
            throw new ApiError(400, 1000, "分页参数无效");
        }
        List<Entry> all = groupEntries(race, groupId);
        int from = Math.min(all.size(), Math.max(0, page) * Math.max(0, count));
        boolean watching = u.watchGroup != null && u.watchGroup.groupId.equals(groupId);
        return playersJson(race, groupId, all.subList(from, Math.min(all.size(), from + Math.max(0, count))),
                watching ? u.chosen : new ArrayList<>());
    }

    /** user_ids "id,id,": the players chosen in the group; none chosen watches the whole group. */
    private Object setScope(User u, String groupId, String userIds) {
        Race r = watched(u);
        Group g = groupOf(r, groupId == null ? "" : groupId);
        if (g == null) throw new ApiError(400, 1000, "分组不存在");
        List<String> chosen = new ArrayList<>();
        for (String id : userIds == null ? new String[0] : userIds.split(",")) {
            for (Entry e : groupEntries(r, g.groupId)) if (e.userId.equals(id.trim()) && !chosen.contains(e.userId)) chosen.add(e.userId);
        }
        u.watchGroup = g;
        u.chosen = chosen;
        return scopeAnswer(u);
    }

    private Object locations(User u) {
        Race r = watched(u);
        List<Object> locs = new ArrayList<>();
        List<Entry> ranked = ranking(r, scope(u));
        for (int i = 0; i < ranked.size(); i++) {
            User p = users.get(ranked.get(i).userId);
            locs.add(map("uid", p.userId, "lon", p.location[0], "lat", p.location[1], "ts", p.locationTime,
                    "dis", p.distance, "pos", i + 1, "fin", 0));
        }
        int fans = 0;
        for (User f : users.values()) if (f.watchRace == r) fans++;
        return map("locs", locs, "raceFans", fans, "groupPlayers", groupEntries(r, u.watchGroup.groupId).size());
    }

    private Object postTag(User u, Map<String, String> q) {
        Race r = watched(u);
        double[] at = lonLat(q);
        Tag t = new Tag();
        t.msgId = "t" + nextTagNo++;
        t.url = req(q, "url");
        t.longitude = at[0];
        t.latitude = at[1];
        t.type = Integer.parseInt(q.getOrDefault("type", "0").trim());
        r.tags.add(t);
        return map("msgId", t.msgId);
    }

    private Object findPwd(Map<String, String> q) {
        String phone = req(q, "phone"), pwd = req(q, "pwd");
        useSmsCode(phone, q.get("sms_code"));
        User u = byPhone(phone);
        if (u == null) throw new ApiError(400, 1003, "该手机号未注册");
        u.pwd = pwd;
        smsCodes.remove(phone);
        return profile(u);
    }

    private static Object profile(User u) {
        return map("name", u.userName, "thumb", u.userThumb == null ? "" : u.userThumb);
    }

    private Object setProfile(User u, Map<String, String> q) {
        String name = q.get("name");
        if (name != null && !name.isEmpty()) u.userName = name;
        if (q.containsKey("province")) u.province = q.get("province");
        if (q.containsKey("city")) u.city = q.get("city");
        if (q.containsKey("area")) u.area = q.get("area");
        if (q.containsKey("address")) u.address = q.get("address");
        if (q.containsKey("slogan")) u.slogan = q.get("slogan");
        return profile(u);
    }

    private Object setThumb(User u, HttpExchange ex) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher m = Pattern.compile("(?i)boundary=(?:\"([^\"]+)\"|([^;\\s]+))").matcher(type);
        if (!type.toLowerCase().startsWith("multipart/form-data") || !m.find()) {
            throw new ApiError(400, 1000, "需要 multipart/form-data");
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        byte[] thumb = multipart(body, m.group(1) != null ? m.group(1) : m.group(2)).get("thumb");
        if (thumb == null) throw new ApiError(400, 1000, "缺少头像图片");
        u.thumb = thumb;
        u.userThumb = "http://127.0.0.1:" + port() + "/service/thumb/" + u.userId + ".png";
        return profile(u);
    }

    /** Splits a multipart/form-data body by its boundary into part name -> content bytes. */
    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        if (pos < 0) throw new ApiError(400, 1000, "multipart 格式错误");
        pos += delim.length;
        while (pos + 1 < body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            int end = headEnd < 0 ? -1 : indexOf(body, next, headEnd + 4);
            if (end < 0) throw new ApiError(400, 1000, "multipart 格式错误");
            Matcher name = PART_NAME.matcher(new String(body, pos, headEnd - pos, StandardCharsets.UTF_8));
            if (name.find()) parts.put(name.group(1), Arrays.copyOfRange(body, headEnd + 4, end));
            pos = end + next.length;
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
