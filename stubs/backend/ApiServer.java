package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's server, for local runs and tests: a small HTTP server on 127.0.0.1 that speaks the app's
 * API and keeps everything in memory (members, tokens, invites, orders). Plans and settings come from api-data.json.
 * No path ever makes a member VIP or ad-free, or marks an order paid.
 */
public class ApiServer implements HttpHandler {

    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final JSONObject config;
    private final Map<String, JSONObject> members = new LinkedHashMap<String, JSONObject>(); // id -> member
    private final Map<String, String> tokens = new HashMap<String, String>();                // token -> member id
    private final Map<String, String> identities = new HashMap<String, String>();            // "code:x"/"device:x" -> id
    private final List<JSONObject> invites = new ArrayList<JSONObject>();                     // inviterId, inviteeId, create_time
    private final List<JSONObject> orders = new ArrayList<JSONObject>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 10001;
    private int nextOrder = 1;
    private HttpServer server;
    private ExecutorService executor;

    private ApiServer(JSONObject config) {
        this.config = config;
    }

    public static ApiServer start(int port) {
        ApiServer api = new ApiServer(loadData());
        try {
            api.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        api.executor = Executors.newFixedThreadPool(4);
        api.server.setExecutor(api.executor);
        api.server.createContext("/", api);
        api.server.start();
        return api;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("ApiServer listening on http://127.0.0.1:" + api.server.getAddress().getPort() + "/");
    }

    public synchronized JSONObject findMember(String id) {
        return members.get(id);
    }

    public synchronized JSONObject memberByToken(String token) {
        String id = tokens.get(token);
        return id == null ? null : members.get(id);
    }

    public List<JSONObject> orders() {
        return orders;
    }

    // ---- HTTP ----

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String json;
        try {
            json = answer(exchange.getRequestURI().getPath().replaceFirst("^/+", ""), params(exchange));
        } catch (Exception e) {
            json = reply(400, "请求参数格式错误", null);
        }
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Query string and JSON body as strings; a non-empty loginToken param wins over the header. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<String, String>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                p.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        String body = read(exchange.getRequestBody()).trim();
        if (!body.isEmpty()) {
            for (Map.Entry<String, Object> entry : JSON.parseObject(body).entrySet()) {
                if (entry.getValue() != null) {
                    p.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        String header = exchange.getRequestHeaders().getFirst("loginToken");
        if (empty(p.get("loginToken"))) {
            p.put("loginToken", header == null ? "" : header);
        }
        return p;
    }

    private synchronized String answer(String path, Map<String, String> p) {
        try {
            return reply(0, "成功", route(path, p));
        } catch (Fail f) {
            return reply(f.code, f.getMessage(), null);
        } catch (RuntimeException e) {
            return reply(500, "服务器内部错误", null);
        }
    }

    private static String reply(int code, String msg, JSONObject data) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", code);
        reply.put("msg", msg);
        if (data != null) {
            reply.put("data", data);
        }
        return reply.toJSONString();
    }

    // ---- paths ----

    private JSONObject route(String path, Map<String, String> p) {
        switch (path) {
            case "member/login": return login(p);
            case "member/info": return data("member", me(p));
            case "appParam/index": return appParam(p);
            case "payConfig/index": return data("configList", config.getJSONArray("configList"),
                    "payAdConfig", config.getJSONObject("payAdConfig"));
            case "pay/prepay": return prepay(p);
            case "rd/report/createOrderPostAdmin": return adminOrder(p);
            case "inviteRecord/index": return inviteList(me(p));
            case "inviteRecord/reward": return reward(me(p), p.get("code"));
            case "inviteRecord/rankList": return rankList();
            case "rd/member/deleteByLogout": return deleteMember(p.get("me_id"));
            default: throw new Fail(404, "接口不存在");
        }
    }

    private JSONObject login(Map<String, String> p) {
        String code = p.get("code");
        String device = p.get("deviceId");
        String key = !empty(code) ? "code:" + code : !empty(device) ? "device:" + device : null;
        if (key == null) {
            throw new Fail(1, "登录参数缺失");
        }
        JSONObject member = members.get(identities.get(key));
        if (member == null) {
            member = newMember(empty(code) ? "用户" : "微信用户");
            identities.put(key, member.getString("id"));
        }
        String token = hex(32);
        tokens.put(token, member.getString("id"));
        return data("loginToken", token, "member", member);
    }

    private JSONObject appParam(Map<String, String> p) {
        return data("reviewByChannel", config.getJSONArray("reviewChannels").contains(p.get("channel")),
                "maxFreeTimes", config.getIntValue("maxFreeTimes"), "notice", config.getString("notice"));
    }

    private JSONObject prepay(Map<String, String> p) {
        JSONObject member = me(p);
        String payId = p.get("payId");
        List<Object> plans = new ArrayList<Object>(config.getJSONArray("configList"));
        plans.add(config.getJSONObject("payAdConfig"));
        boolean known = false;
        for (Object plan : plans) {
            known |= ((JSONObject) plan).getString("id").equals(payId);
        }
        if (!known) {
            throw new Fail(1, "套餐不存在");
        }
        JSONObject order = newOrder(member.getString("id"), payId, p.get("channel"));
        return data("prepayId", "wx" + now("yyyyMMddHHmmss") + hex(16), "orderNo", order.getString("orderNo"));
    }

    private JSONObject adminOrder(Map<String, String> p) {
        String id = p.get("me_id");
        if (empty(id) || !members.containsKey(id)) {
            throw new Fail(1, "用户不存在");
        }
        JSONObject order = newOrder(id, p.get("payId"), p.get("channel"));
        order.put("content", p.get("content"));
        return data("orderNo", order.getString("orderNo"));
    }

    private JSONObject inviteList(JSONObject member) {
        JSONArray list = new JSONArray();
        for (int i = invites.size() - 1; i >= 0; i--) {
            JSONObject invite = invites.get(i);
            JSONObject invitee = members.get(invite.getString("inviteeId"));
            if (invitee != null && invite.getString("inviterId").equals(member.getString("id"))) {
                list.add(data("id", invitee.get("id"), "nickName", invitee.get("nickName"),
                        "avatar", invitee.get("avatar"), "create_time", invite.get("create_time")));
            }
        }
        return data("list", list);
    }

    private JSONObject reward(JSONObject member, String code) {
        if (empty(code)) {
            throw new Fail(1, "邀请码不能为空");
        }
        JSONObject inviter = memberByInviteCode(code.trim());
        if (inviter == null) {
            throw new Fail(1, "邀请码不存在");
        }
        if (inviter == member) {
            throw new Fail(1, "不能填写自己的邀请码");
        }
        if (member.getBooleanValue("beInvite")) {
            throw new Fail(1, "您已领取过邀请奖励");
        }
        int days = config.getIntValue("rewardDay");
        invites.add(data("inviterId", inviter.getString("id"), "inviteeId", member.getString("id"),
                "create_time", now("yyyy-MM-dd HH:mm:ss")));
        inviter.put("inviteCount", inviter.getIntValue("inviteCount") + 1);
        member.put("beInvite", true);
        member.put("rewardDay", member.getIntValue("rewardDay") + days);
        return data("rewardDay", days);
    }

    /** date_type is accepted but not used: the ranking is by the members' total invites. */
    private JSONObject rankList() {
        List<JSONObject> ranked = new ArrayList<JSONObject>();
        for (JSONObject m : members.values()) {
            if (m.getIntValue("inviteCount") > 0) {
                ranked.add(m);
            }
        }
        Collections.sort(ranked, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int byCount = b.getIntValue("inviteCount") - a.getIntValue("inviteCount");
                return byCount != 0 ? byCount : Long.compare(a.getLongValue("id"), b.getLongValue("id"));
            }
        });
        JSONArray list = new JSONArray();
        for (JSONObject m : ranked) {
            list.add(data("id", m.get("id"), "nickName", m.get("nickName"), "avatar", m.get("avatar"),
                    "inviteCount", m.getIntValue("inviteCount")));
        }
        return data("list", list);
    }

    private JSONObject deleteMember(String id) {
        if (empty(id) || members.remove(id) == null) {
            throw new Fail(1, "用户不存在");
        }
        tokens.values().removeAll(Collections.singleton(id));
        identities.values().removeAll(Collections.singleton(id));
        return data("id", id);
    }

    // ---- helpers ----

    private JSONObject me(Map<String, String> p) {
        String id = tokens.get(p.get("loginToken"));
        JSONObject member = id == null ? null : members.get(id);
        if (member == null) {
            throw new Fail(401, "登录已失效，请重新登录");
        }
        return member;
    }

    private JSONObject newMember(String namePrefix) {
        String id = String.valueOf(nextId++);
        String inviteCode;
        do {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                sb.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
            }
            inviteCode = sb.toString();
        } while (memberByInviteCode(inviteCode) != null);
        JSONObject m = data("id", id, "nickName", namePrefix + id, "avatar", "",
                "createTime", now("yyyy-MM-dd HH:mm:ss"), "inviteCode", inviteCode, "inviteCount", 0,
                "rewardDay", 0, "beInvite", false, "buyRemoveAD", false, "foreverVIP", false, "vipValidDate", "");
        members.put(id, m);
        return m;
    }

    private JSONObject memberByInviteCode(String code) {
        for (JSONObject m : members.values()) {
            if (code.equalsIgnoreCase(m.getString("inviteCode"))) {
                return m;
            }
        }
        return null;
    }

    private JSONObject newOrder(String memberId, String payId, String channel) {
        JSONObject order = data("orderNo", now("yyyyMMddHHmmss") + String.format(Locale.ROOT, "%04d", nextOrder++),
                "memberId", memberId, "payId", payId, "channel", channel, "paid", false);
        orders.add(order);
        return order;
    }

    /** An ordered JSON object from key, value, key, value, ... */
    private static JSONObject data(Object... keyValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keyValues.length; i += 2) {
            o.put((String) keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    /** Random lower-case hex of the given length. */
    private String hex(int length) {
        return String.format("%0" + length + "x", new BigInteger(length * 4, random));
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date());
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static JSONObject loadData() {
        InputStream in = ApiServer.class.getResourceAsStream("api-data.json");
        if (in == null) {
            throw new IllegalStateException("api-data.json not found next to backend.ApiServer on the classpath");
        }
        return JSON.parseObject(read(in), Feature.OrderedField);
    }

    private static String read(InputStream in) {
        Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
        String text = scanner.hasNext() ? scanner.next() : "";
        scanner.close();
        return text;
    }

    /** A failed request: non-zero code and a Chinese message. */
    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
