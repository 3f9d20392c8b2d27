// Stand-in for the red-packet payment server (billing, which cannot be had): a small in-memory server
// for the calls the red-packet SDK makes under /api, seeded from redpacket.json. Money never moves:
// opening a packet answers its seeded state and credits nothing; no answer pays or charges.
package com.telsarix.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class RedPacketStandIn {

    static final class User { String userId, nickName, avatar; }
    static final class Receiver { String userId, nickName, avatar, amount; long time; }
    static final class Packet {
        String moneyID, from, to, greeting, amount, groupMoneyType, timeLength;
        int count, status;
        long time;
        List<Receiver> receivers = new ArrayList<>();
    }
    static final class Data { String appKey, appSecret; List<User> users = new ArrayList<>(); List<Packet> packets = new ArrayList<>(); }

    /** An HTTP error answered with its message as a plain-text body. */
    static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        HttpError(int status, String msg) { super(msg); this.status = status; }
    }

    private static RedPacketStandIn sdkInstance;

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final Data data;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Packet> packets = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final List<String> errorLogs = new ArrayList<>();
    private int requests;
    private int[] lastDetailPage;

    public RedPacketStandIn(int port) throws IOException {
        try (InputStream in = RedPacketStandIn.class.getResourceAsStream("/com/telsarix/server/redpacket.json")) {
            if (in == null) throw new IllegalStateException("redpacket.json not on the class path");
            data = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
        }
        for (User u : data.users) users.put(u.userId, u);
        for (Packet p : data.packets) packets.put(p.moneyID, p);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        RedPacketStandIn s = new RedPacketStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 28090);
        System.out.println("Red-packet stand-in listening on 127.0.0.1:" + s.port());
    }

    /** Starts once per JVM on a free loopback port and points the SDK's RPConstant.BASE_URL at it. */
    public static synchronized RedPacketStandIn startForRedPacket() {
        if (sdkInstance == null) {
            try {
                sdkInstance = new RedPacketStandIn(0);
            } catch (IOException e) {
                throw new IllegalStateException("cannot start red-packet stand-in", e);
            }
            System.setProperty("rp.server", "http://127.0.0.1:" + sdkInstance.port());
        }
        return sdkInstance;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    // ---- read accessors for tests ----
    public synchronized String tokenOf(String userId) {
        for (Map.Entry<String, String> e : tokens.entrySet()) if (e.getValue().equals(userId)) return e.getKey();
        return null;
    }
    public synchronized int requestCount() { return requests; }
    /** {offset, length} of the last packet detail asked for. */
    public synchronized int[] lastDetailPage() { return lastDetailPage == null ? null : lastDetailPage.clone(); }

    // ---- HTTP plumbing ----
    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            if ("POST".equals(ex.getRequestMethod()) && !path.equals("/api/log")) {
                q.putAll(form(new String(body, StandardCharsets.UTF_8)));
            }
            Object answer;
            synchronized (this) {
                requests++;
                answer = route(ex, path, q, body);
            }
            send(ex, 200, "application/json; charset=UTF-8", gson.toJson(answer));
        } catch (HttpError e) {
            send(ex, e.status, "text/plain; charset=UTF-8", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private Object route(HttpExchange ex, String path, Map<String, String> q, byte[] body) {
        String method = ex.getRequestMethod();
        if (method.equals("POST") && path.equals("/api/token")) return token(q);
        if (method.equals("POST") && path.equals("/api/log")) {
            errorLogs.add(new String(body, StandardCharsets.UTF_8));
            return answer(null);
        }
        if (!path.startsWith("/api/packets/") && !path.startsWith("/api/records/")) throw new HttpError(404, "not found");
        User user = users.get(tokens.get(ex.getRequestHeaders().getFirst("x-auth-token")));
        if (user == null) return error("-1", "红包令牌无效，请重试");
        String[] parts = path.split("/");
        int offset = number(q, "offset"), length = number(q, "length");
        if (method.equals("GET") && parts.length == 4 && parts[2].equals("packets")) return detail(user, parts[3], offset, length);
        // opening answers the details as they are: the payment is not made
        if (method.equals("POST") && parts.length == 5 && parts[4].equals("receive")) return detail(user, parts[3], offset, length);
        if (method.equals("GET") && path.equals("/api/records/received")) return received(user, offset, length);
        if (method.equals("GET") && path.equals("/api/records/sent")) return sent(user, offset, length);
        throw new HttpError(404, "not found");
    }

    private static Map<String, String> form(String raw) {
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

    private static int number(Map<String, String> q, String name) {
        try {
            int n = Integer.parseInt(q.getOrDefault(name, ""));
            if (n >= 0) return n;
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new HttpError(422, "参数 " + name + " 无效");
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> answer(Object data) { return map("code", "0000", "msg", "", "data", data); }

    private static Map<String, Object> error(String code, String msg) { return map("code", code, "msg", msg); }

    private static <T> List<T> page(List<T> all, int offset, int length) {
        return new ArrayList<>(all.subList(Math.min(offset, all.size()), Math.min(offset + length, all.size())));
    }

    // ---- endpoints ----
    private Object token(Map<String, String> q) {
        if (!data.appKey.equals(q.get("appKey")) || !data.appSecret.equals(q.get("appSecret"))) return error("1001", "应用凭证无效");
        User user = users.get(q.getOrDefault("imUserId", ""));
        if (user == null) return error("1002", "用户不存在");
        tokens.values().remove(user.userId);
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.userId);
        return answer(map("token", token));
    }

    private String nameOf(String userId) { User u = users.get(userId); return u == null ? userId : u.nickName; }

    private static BigDecimal sum(List<Receiver> receivers) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Receiver r : receivers) sum = sum.add(new BigDecimal(r.amount));
        return sum;
    }

    /** The receiver with the largest share of a "rand" packet, or null. */
    private static Receiver best(Packet p) {
        Receiver best = null;
        if ("rand".equals(p.groupMoneyType)) {
            for (Receiver r : p.receivers) if (best == null || new BigDecimal(r.amount).compareTo(new BigDecimal(best.amount)) > 0) best = r;
        }
        return best;
    }

    private static Receiver shareOf(Packet p, String userId) {
        for (Receiver r : p.receivers) if (userId.equals(r.userId)) return r;
        return null;
    }

    private Object detail(User user, String moneyID, int offset, int length) {
        Packet p = packets.get(moneyID);
        if (p == null) throw new HttpError(404, "红包不存在");
        lastDetailPage = new int[] {offset, length};
        Receiver mine = shareOf(p, user.userId), best = best(p);
        Map<String, Object> head = map("moneyID", p.moneyID, "status", p.status, "groupMoneyType", p.groupMoneyType,
                "fromNickName", nameOf(p.from), "fromAvatarUrl", users.containsKey(p.from) ? users.get(p.from).avatar : "",
                "moneyGreeting", p.greeting, "moneyAmount", p.amount, "totalCount", p.count,
                "takenCount", p.receivers.size(), "takenMoney", sum(p.receivers).toPlainString(),
                "timeLength", p.timeLength, "myAmount", mine == null ? "" : mine.amount);
        List<Object> list = new ArrayList<>();
        for (Receiver r : page(p.receivers, offset, length)) {
            list.add(map("toNickName", r.nickName, "toAvatarUrl", r.avatar, "moneyAmount", r.amount, "date", r.time,
                    "isBest", r == best, "groupMoneyType", p.groupMoneyType));
        }
        return answer(map("head", head, "list", list, "page", map("offset", offset, "length", length)));
    }

    private Object received(User user, int offset, int length) {
        List<Object> all = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        int bestCount = 0;
        for (Packet p : packets.values()) {
            Receiver mine = shareOf(p, user.userId);
            if (mine == null) continue;
            total = total.add(new BigDecimal(mine.amount));
            if (best(p) == mine) bestCount++;
            // the records list shows the other side of a record, here the sender, as toNickName
            all.add(map("moneyID", p.moneyID, "toNickName", nameOf(p.from), "moneyAmount", mine.amount, "date", mine.time,
                    "groupMoneyType", p.groupMoneyType, "moneyMessage", p.greeting));
        }
        Map<String, Object> head = map("totalCount", all.size(), "totalMoney", total.toPlainString(), "bestCount", bestCount);
        return answer(map("head", head, "list", page(all, offset, length), "page", map("offset", offset, "length", length)));
    }

    private Object sent(User user, int offset, int length) {
        List<Object> all = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (Packet p : packets.values()) {
            if (!user.userId.equals(p.from)) continue;
            total = total.add(new BigDecimal(p.amount));
            all.add(map("moneyID", p.moneyID, "toNickName", p.to, "moneyAmount", p.amount, "date", p.time,
                    "groupMoneyType", p.groupMoneyType, "takenCount", p.receivers.size(), "totalCount", p.count));
        }
        Map<String, Object> head = map("totalCount", all.size(), "totalMoney", total.toPlainString());
        return answer(map("head", head, "list", page(all, offset, length), "page", map("offset", offset, "length", length)));
    }
}
