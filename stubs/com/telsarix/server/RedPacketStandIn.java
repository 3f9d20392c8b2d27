// Stand-in for the red-packet payment server (billing, which cannot be had): a small in-memory server
// for the calls the red-packet SDK makes under /api, seeded from redpacket.json. Money never moves:
// opening a packet answers its seeded state and credits nothing; no answer pays or charges, and the
// change balance stays 0.00. Cards are bound after an SMS code (printed: no SMS gateway can be had).
package com.telsarix.server;

import static com.telsarix.server.StandInServer.map;
import static com.telsarix.server.StandInServer.query;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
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
    static final class Card { String userId, bankName, bankNo, cardNo, phone, province, city, branchName, branchCode; }
    /** A province, or a city with its province; a branch of a bank in a city. */
    static final class Place { String provinceNo, province, cityNo, city; }
    static final class Branch { String bankName, cityNo, branchCode, branchName; }
    /** The card numbers a bank's cards start with. */
    static final class Bin { String prefix, bankName, bankNo; }
    /** A card being bound: the SMS code sent for it, then verified, then bound. */
    static final class Binding { Card card; String billRef, code; boolean verified, bound; }
    static final class Data {
        String appKey, appSecret;
        List<User> users = new ArrayList<>(); List<Packet> packets = new ArrayList<>(); List<Card> cards = new ArrayList<>();
        List<Bin> bins = new ArrayList<>(); List<Place> provinces = new ArrayList<>(), cities = new ArrayList<>(); List<Branch> branches = new ArrayList<>();
    }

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
    private final Map<String, Card> cards = new HashMap<>();
    private final Map<String, Binding> bindings = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> payPasswords = new HashMap<>();
    private final Random random = new Random();
    private int requests;
    private int[] lastDetailPage;

    public RedPacketStandIn(int port) throws IOException {
        try (InputStream in = RedPacketStandIn.class.getResourceAsStream("/com/telsarix/server/redpacket.json")) {
            if (in == null) throw new IllegalStateException("redpacket.json not on the class path");
            data = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
        }
        // Seeded users, packets and cards live only in these maps, so changes made through the
        // endpoints are held in memory and lost when the process ends; redpacket.json is never
        // written back.
        for (User u : data.users) users.put(u.userId, u);
        for (Packet p : data.packets) packets.put(p.moneyID, p);
        for (Card c : data.cards) cards.put(c.userId, c);
        // The server binds to the loopback address only; passing port 0 lets the system pick a
        // free port, which port() then reads back.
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
            // RPConstant.BASE_URL is a static final read once, when RPConstant is first
            // initialized, so this must run before the SDK touches RPConstant; otherwise the SDK
            // keeps its default server.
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
    public synchronized String lastSmsCode(String phone) { return smsCodes.get(phone); }
    public synchronized String payPasswordOf(String userId) { return payPasswords.get(userId); }
    /** The user's bound card, field by field, or null. */
    public synchronized Map<String, String> cardOf(String userId) {
        Card c = cards.get(userId);
        if (c == null) return null;
        return new LinkedHashMap<>(Map.of("bankName", c.bankName, "cardNo", c.cardNo, "phone", c.phone,
                "province", String.valueOf(c.province), "city", String.valueOf(c.city),
                "branchName", String.valueOf(c.branchName), "branchCode", String.valueOf(c.branchCode)));
    }

    // ---- HTTP plumbing ----
    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            if ("POST".equals(ex.getRequestMethod()) && !path.equals("/api/log")) {
                q.putAll(query(new String(body, StandardCharsets.UTF_8)));
            }
            Object answer;
            synchronized (this) {
                requests++;
                answer = route(ex, path, q, body);
            }
            send(ex, 200, "application/json; charset=UTF-8", gson.toJson(answer));
        } catch (Refused e) {
            send(ex, 200, "application/json; charset=UTF-8", gson.toJson(error(e.code, e.getMessage())));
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
        User user = users.get(tokens.get(ex.getRequestHeaders().getFirst("x-auth-token")));
        if (user == null) return error("-1", "红包令牌无效，请重试");
        if (!path.startsWith("/api/packets/") && !path.startsWith("/api/records/")) return payment(method, path, user, q);
        String[] parts = path.split("/");
        int offset = number(q, "offset"), length = number(q, "length");
        if (method.equals("GET") && parts.length == 4 && parts[2].equals("packets")) return detail(user, parts[3], offset, length);
        // opening answers the details as they are: the payment is not made
        if (method.equals("POST") && parts.length == 5 && parts[4].equals("receive")) return detail(user, parts[3], offset, length);
        if (method.equals("GET") && path.equals("/api/records/received")) return received(user, offset, length);
        if (method.equals("GET") && path.equals("/api/records/sent")) return sent(user, offset, length);
        throw new HttpError(404, "not found");
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        StandInServer.send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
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
        // This is stored only for lastDetailPage, so tests can check which page of receivers the
        // SDK asked for.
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

    // ---- change, cards and the pay password ----
    private Object payment(String method, String path, User user, Map<String, String> q) {
        String call = method + " " + path;
        switch (call) {
            case "GET /api/balance": return answer(map("balance", "0.00")); // money never moves
            case "GET /api/card": return answer(withdrawInfo(boundCard(user)));
            case "GET /api/banks/provinces": return answer(data.provinces);
            case "GET /api/banks/cities": return answer(citiesOf(q.get("provinceNo")));
            case "GET /api/banks/branches": return answer(branches(q.get("bankName"), q.get("provinceNo"), q.get("cityNo")));
            case "POST /api/card/complete": return completeCard(boundCard(user), q);
            case "POST /api/card/bind": return bindCard(user, q);
            case "POST /api/sms": return sendSms(binding(user));
            case "POST /api/sms/verify": return verifySms(binding(user), q);
            case "POST /api/card/verify": return verifyCard(user, q);
            case "POST /api/paypwd": return setPayPassword(user, q);
            default: throw new HttpError(404, "not found");
        }
    }

    /** An answer with a code the SDK hands to its callbacks as it is. */
    static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;
        Refused(String code, String msg) { super(msg); this.code = code; }
    }

    private Card boundCard(User user) {
        Card c = cards.get(user.userId);
        if (c == null) throw new Refused("3001", "请先绑定银行卡");
        return c;
    }

    private Binding binding(User user) {
        Binding b = bindings.get(user.userId);
        if (b == null) throw new Refused("3002", "请先提交银行卡");
        return b;
    }

    private static Map<String, Object> withdrawInfo(Card c) {
        String masked = c.cardNo.substring(0, 4) + " **** **** " + c.cardNo.substring(c.cardNo.length() - 4);
        return map("bankName", c.bankName, "bankNo", c.bankNo, "cardNo", masked, "province", c.province,
                "city", c.city, "branchName", c.branchName, "branchCode", c.branchCode);
    }

    private List<Place> citiesOf(String provinceNo) {
        List<Place> list = new ArrayList<>();
        for (Place c : data.cities) if (c.provinceNo.equals(provinceNo)) list.add(c);
        return list;
    }

    private List<Branch> branches(String bankName, String provinceNo, String cityNo) {
        List<Branch> list = new ArrayList<>();
        for (Place c : citiesOf(provinceNo)) {
            if (!c.cityNo.equals(cityNo)) continue;
            for (Branch b : data.branches) if (b.bankName.equals(bankName) && b.cityNo.equals(cityNo)) list.add(b);
        }
        return list;
    }

    private Object completeCard(Card card, Map<String, String> q) {
        Branch branch = null;
        for (Branch b : data.branches) if (b.branchCode.equals(q.get("branchCode")) && b.bankName.equals(card.bankName)) branch = b;
        if (branch == null) throw new Refused("3003", "开户支行无效");
        card.province = q.get("province");
        card.city = q.get("city");
        card.branchName = q.get("branchName");
        card.branchCode = branch.branchCode;
        return answer(map());
    }

    private Object bindCard(User user, Map<String, String> q) {
        String cardNo = q.getOrDefault("cardNo", ""), phone = q.getOrDefault("phone", "");
        if (!cardNo.matches("\\d{16,19}")) throw new Refused("2001", "银行卡号无效");
        if (!phone.matches("1\\d{10}")) throw new Refused("2002", "手机号无效");
        Bin bin = null;
        for (Bin b : data.bins) if (cardNo.startsWith(b.prefix)) bin = b;
        if (bin == null) throw new Refused("2003", "暂不支持该银行的卡");
        Binding b = new Binding();
        b.card = new Card();
        b.card.userId = user.userId;
        b.card.bankName = bin.bankName;
        b.card.bankNo = bin.bankNo;
        b.card.cardNo = cardNo;
        b.card.phone = phone;
        bindings.put(user.userId, b);
        return sendSms(b);
    }

    /** A new code and billRef for the card being bound; the code is printed. */
    private Object sendSms(Binding b) {
        // The code is six random digits, zero-padded (nextInt giving 42 yields "000042"); instead
        // of being sent by SMS, it is printed and kept per phone for lastSmsCode.
        b.code = String.format("%06d", random.nextInt(1_000_000));
        b.billRef = UUID.randomUUID().toString();
        b.verified = false;
        smsCodes.put(b.card.phone, b.code);
        System.out.println("SMS code for " + b.card.phone + ": " + b.code);
        return answer(map("billRef", b.billRef));
    }

    private Object verifySms(Binding b, Map<String, String> q) {
        if (!b.billRef.equals(q.get("billRef"))) throw new Refused("2004", "验证码已过期，请重新获取");
        if (!b.code.equals(q.get("code"))) throw new Refused("2005", "验证码错误");
        b.verified = true;
        return answer(map());
    }

    /** Binds the card whose SMS code was verified; the same card number keeps its branch details. */
    private Object verifyCard(User user, Map<String, String> q) {
        Binding b = binding(user);
        if (!b.verified || !b.card.cardNo.equals(q.get("cardNo")) || !b.card.phone.equals(q.get("phone"))) {
            throw new Refused("2006", "请先完成短信验证");
        }
        Card old = cards.get(user.userId);
        if (old != null && old.cardNo.equals(b.card.cardNo)) old.phone = b.card.phone;
        else cards.put(user.userId, b.card);
        b.bound = true;
        return answer(map("billRef", b.billRef));
    }

    /** Only after a card was verified, with that verification's billRef, once. */
    private Object setPayPassword(User user, Map<String, String> q) {
        Binding b = bindings.get(user.userId);
        if (b == null || !b.bound || !b.billRef.equals(q.get("billRef"))) throw new Refused("2007", "请先验证银行卡");
        String password = q.getOrDefault("password", "");
        if (!password.matches("\\d{6}")) throw new Refused("2008", "支付密码须为6位数字");
        payPasswords.put(user.userId, password);
        bindings.remove(user.userId);
        return answer(map());
    }
}
