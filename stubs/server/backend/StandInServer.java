/*
 * Stand-in for the app's backend (http://api-main.example/), which can't be had.
 * A small HTTP server written from the app's calls (HttpApi) alone: it keeps users, points, prizes,
 * characters, steps and watch counts in memory, seeded from stubs/server/seed.json (read relative to
 * the working directory), and computes every answer from that state. The SMS gateway is replaced by
 * its log: sendSms prints the code it would have delivered.
 *
 * The app reaches it through the JVM proxy properties (http.proxyHost=127.0.0.1, http.proxyPort=PORT),
 * so requests arrive as "POST http://api-main.example/login": only the last path segment is routed.
 * Answers {"code":200,"msg":..,"data":..} (bpbtxversion: the data alone); refusals are HTTP 200 with
 * another code (401: token missing, wrong or replaced by a newer login). CORS is answered for the
 * long-march page, which also reports its steps here (reportSteps).
 *
 * Run, from the project folder: mvn -q test-compile, then
 *   java -cp target/test-classes:$(find ~/.m2 -name gson-2.13.1.jar) backend.StandInServer [port]
 * From a test: StandInServer s = StandInServer.start(0); System.setProperty("http.proxyHost", "127.0.0.1");
 *   System.setProperty("http.proxyPort", String.valueOf(s.port()));
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.IntStream;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Each request goes through handle. It answers CORS preflights, decodes the URL-encoded form body,
 * and looks up the user whose token matches the token header. It then marks that user active,
 * which also signs in the day, lets call pick a case by the path's last segment, and wraps the
 * result or a Refusal into the JSON reply. Every case works on the same in-memory maps and lists,
 * which the constructor builds from the seed. So login needs an earlier sendSms for the same
 * phone, and many calls need the login token plus a userId field naming that same user. Points are
 * not kept as a balance but summed from the user's score records, and rewards given once are
 * guarded by keys in the user's done set.
 */
public class StandInServer {

    /** The app shows a QR code (createStr) for prizes of this award instead of writing them off itself. */
    private static final String LOTTERY_AWARD = "5";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final HttpServer server;
    private final JsonObject seed;
    private final Random random = new Random();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> stock = new HashMap<>();
    private final Map<String, Long> watches = new HashMap<>();
    private final List<Prize> prizes = new ArrayList<>();
    private final Map<String, Prize> lotteries = new HashMap<>();

    private static class User {
        String id, phone, token, isSeller = "0", inviterId, invitationCode;
        long lastSeen;
        final Map<String, Integer> chars = new HashMap<>();
        final TreeMap<String, Integer> steps = new TreeMap<>();
        final Set<String> days = new HashSet<>();
        /** Keys of what was awarded, watched or drawn once. */
        final Set<String> done = new HashSet<>();
        final List<Map<String, Object>> scores = new ArrayList<>();
    }

    private static class Prize {
        String id, awardsId, name, price, created, lost, location, phones, code;
        User owner;
        boolean consumed;
    }

    private static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }

        Refusal(String msg) {
            this(400, msg);
        }
    }

    public static StandInServer start(int port) {
        try {
            String text = Files.readString(Path.of("stubs/server/seed.json"));
            StandInServer s = new StandInServer(port, JsonParser.parseString(text).getAsJsonObject());
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in backend on port " + s.port());
    }

    private StandInServer(int port, JsonObject seed) throws IOException {
        this.seed = seed;
        for (JsonObject a : flat("goods", "awards")) {
            stock.put(str(a, "id"), num(a, "stock"));
        }
        for (JsonObject o : list(seed, "users")) {
            User u = newUser(str(o, "phone"));
            u.isSeller = str(o, "isSeller");
            JsonArray st = o.getAsJsonArray("steps");
            for (int i = 0; i < st.size(); i++) {
                u.steps.put(LocalDate.now().minusDays(i).toString(), st.get(i).getAsInt());
            }
            for (JsonElement a : o.getAsJsonArray("prizes")) {
                addPrize(u, find(flat("goods", "awards"), "id", a.getAsString()));
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The code the SMS gateway would have delivered to phone (and not yet used to log in). */
    public String smsCode(String phone) {
        return codes.get(phone);
    }

    private void handle(HttpExchange ex) throws IOException {
        ex.getResponseHeaders().add("Access-Control-Allow-Origin", "*");
        ex.getResponseHeaders().add("Access-Control-Allow-Methods", "POST, OPTIONS");
        ex.getResponseHeaders().add("Access-Control-Allow-Headers", "token, Content-Type");
        if ("OPTIONS".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(204, -1);
            ex.close();
            return;
        }
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> form = form(new String(ex.getRequestBody().readAllBytes(), UTF_8));
        String token = ex.getRequestHeaders().getFirst("token");
        User me = token == null ? null : users.values().stream().filter(u -> token.equals(u.token)).findFirst().orElse(null);
        int status = 200;
        Object reply;
        try {
            if (me != null) {
                touch(me);
            }
            Object data = call(name, form, me);
            reply = "bpbtxversion".equals(name) ? data : m("code", 200, "msg", "success", "data", data);
        } catch (Refusal r) {
            reply = m("code", r.code, "msg", r.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply = m("code", 500, "msg", String.valueOf(e));
        }
        System.out.println("[stand-in] " + name + " " + form + " -> " + (reply instanceof Map ? ((Map<?, ?>) reply).get("code") : status));
        byte[] out = GSON.toJson(reply).getBytes(UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object call(String name, Map<String, String> f, User me) {
        String today = LocalDate.now().toString();
        return switch (name) {
            case "sendSms" -> {
                String phone = need(f, "phone");
                if (!phone.matches("1\\d{10}")) {
                    throw new Refusal("请输入正确的手机号");
                }
                String code = String.format("%04d", random.nextInt(10000));
                codes.put(phone, code);
                System.out.println("[stand-in SMS] code for " + phone + ": " + code);
                yield null;
            }
            case "login" -> {
                String phone = need(f, "phone");
                if (!need(f, "code").equals(codes.get(phone))) {
                    throw new Refusal("验证码错误");
                }
                User u = users.values().stream().filter(x -> x.phone.equals(phone)).findFirst().orElse(null);
                if (u == null) {
                    String invite = f.getOrDefault("invitationCode", "");
                    User inviter = users.values().stream().filter(x -> x.invitationCode.equals(invite)).findFirst().orElse(null);
                    if (!invite.isEmpty() && inviter == null) {
                        throw new Refusal("邀请码无效");
                    }
                    u = newUser(phone);
                    if (inviter != null) {
                        u.inviterId = inviter.id;
                        give(inviter, "invite:" + u.id, num(seed, "invitationPoints"), "邀请好友");
                    }
                }
                codes.remove(phone);
                u.token = UUID.randomUUID().toString().replace("-", "");
                touch(u);
                yield m("id", u.id, "username", u.phone, "token", u.token, "isSeller", u.isSeller);
            }
            case "bpbtxversion" -> seed.get("version");
            case "notice" -> str(seed, "notice");
            case "marqueeContent" -> str(seed, "marquee");
            case "getNavigation" -> seed.get("navigation");
            case "getLocation" -> {
                user(f, me);
                yield list(seed, "locations").stream().filter(o -> str(o, "type").equals(need(f, "type")))
                        .map(o -> m("title", str(o, "title"), "location", str(o, "location"))).toList();
            }
            case "onlinePeopleCount" -> {
                long since = System.currentTimeMillis() - 60_000L * num(seed, "onlineMinutes");
                yield String.valueOf(users.values().stream().filter(u -> u.lastSeen > since).count());
            }
            case "rankingList" -> reversed(prizes).stream().limit(20)
                    .map(p -> m("telephoneNum", mask(p.owner.phone), "awardsName", p.name)).toList();
            case "rankInstance" -> page(rank(users.values()), f);
            case "rankByFriend" -> {
                User u = user(f, me);
                yield page(rank(users.values().stream()
                        .filter(x -> x == u || x.id.equals(u.inviterId) || u.id.equals(x.inviterId)).toList()), f);
            }
            case "findList" -> page(list(seed, "finds").stream().filter(o -> str(o, "status").equals(f.get("status")))
                    .map(o -> m("id", str(o, "id"), "title", str(o, "title"))).toList(), f);
            case "findOne" -> {
                user(f, me);
                yield m("description", str(find(list(seed, "finds"), "id", need(f, "id")), "description"));
            }
            case "addScore" -> {
                User u = user(f, me);
                String type = need(f, "type"), id = need(f, "id");
                JsonObject kind = seed.getAsJsonObject("scoreTypes").getAsJsonObject(type);
                if (kind == null || !exists(type, id)) {
                    throw new Refusal("内容不存在");
                }
                yield give(u, type + ":" + id, num(kind, "points"), str(kind, "name"));
            }
            case "findSignIn" -> {
                User u = user(f, me);
                LocalDate day = LocalDate.now();
                int run = run(u, day);
                yield m("continueDays", String.valueOf(run),
                        "signDays", List.of(signed(u, day.minusDays(2)), signed(u, day.minusDays(1))),
                        "nextDays", IntStream.rangeClosed(1, 4).mapToObj(k -> signPoints(run + k))
                                .map(p -> p > 0 ? "+" + p : "").toList());
            }
            case "findGoodsList" -> list(seed, "goods").stream().map(s -> m("name", str(s, "name"),
                    "awardsList", list(s, "awards").stream().map(this::goods).toList())).toList();
            case "findCountScore" -> m("countScore", "" + total(user(f, me)));
            case "findScoreRecord" -> page(reversed(user(f, me).scores), f);
            case "exchangeGoods" -> {
                User u = user(f, me);
                JsonObject a = find(flat("goods", "awards"), "id", need(f, "id"));
                int price = num(a, "score");
                List<String> chars = needed(a);
                if (stock.get(str(a, "id")) <= 0) {
                    throw new Refusal("库存不足");
                }
                if (total(u) < price) {
                    throw new Refusal("积分不足");
                }
                if (chars.stream().anyMatch(c -> u.chars.get(c) < 1)) {
                    throw new Refusal("福字不足");
                }
                chars.forEach(c -> u.chars.merge(c, -1, Integer::sum));
                stock.merge(str(a, "id"), -1, Integer::sum);
                if (price > 0) {
                    score(u, "兑换" + str(a, "name"), -price);
                }
                addPrize(u, a);
                yield null;
            }
            case "findAwardsRecord" -> {
                User u = user(f, me);
                yield reversed(prizes).stream().filter(p -> p.owner == u).map(this::prize).toList();
            }
            case "consume" -> {
                Prize p = usable(own(me, need(f, "id")));
                if (LOTTERY_AWARD.equals(p.awardsId)) {
                    throw new Refusal("抽奖券请出示二维码由商家核销");
                }
                p.consumed = true;
                yield null;
            }
            case "createStr" -> {
                Prize p = usable(own(me, need(f, "id")));
                if (!LOTTERY_AWARD.equals(p.awardsId)) {
                    throw new Refusal("该奖品不是抽奖券");
                }
                if (p.code == null) {
                    p.code = UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase(Locale.ROOT);
                    lotteries.put(p.code, p);
                }
                yield p.code;
            }
            case "consumeLottery" -> {
                if (!"1".equals(user(f, me).isSeller)) {
                    throw new Refusal("仅商家可以核销");
                }
                Prize p = lotteries.get(need(f, "lotteryId"));
                if (p == null) {
                    throw new Refusal("抽奖码无效");
                }
                usable(p).consumed = true;
                yield null;
            }
            case "findMyCharList" -> chars(user(f, me));
            case "showInvitationNum" -> {
                User u = user(f, me);
                yield m("countNum", "" + num(seed, "invitationTarget"),
                        "currentNum", "" + users.values().stream().filter(x -> u.id.equals(x.inviterId)).count());
            }
            case "create" -> user(f, me).invitationCode;
            case "judgeOpen" -> user(f, me).done.contains("rain:" + today) ? "0" : "1";
            case "rain" -> {
                User u = user(f, me);
                if (!u.done.add("rain:" + today)) {
                    throw new Refusal("今天的红包雨已经领过了");
                }
                yield draw(u, "红包雨");
            }
            case "doRedEnvelopeTask" -> {
                User u = user(f, me);
                if (!u.done.add("redEnvelope:" + today)) {
                    throw new Refusal("今天的红包已经领过了");
                }
                yield draw(u, "路线红包");
            }
            case "doTask" -> {
                User u = user(f, me);
                JsonObject t = find(list(seed, "tasks"), "id", need(f, "id"));
                String got = give(u, "task:" + str(t, "id"), num(t, "points"), "路线任务");
                List<Object> des = new ArrayList<>();
                for (JsonElement p : t.getAsJsonArray("paragraphs")) {
                    des.add(m("name", str(t, "name"), "content", p.getAsString()));
                }
                if (!got.isEmpty()) {
                    des.add(m("name", str(t, "name"), "content", "完成任务，获得" + got + "积分"));
                }
                yield m("des", des);
            }
            case "findUnfinishedTreasure" -> {
                double reached = allSteps(user(f, me)) * seed.get("stepLength").getAsDouble() / 10 / num(seed, "routeKm");
                yield seed.getAsJsonArray("treasures").asList().stream().map(JsonElement::getAsString)
                        .filter(p -> Double.parseDouble(p) > reached).toList();
            }
            case "reportSteps" -> {
                User u = user(f, me);
                int steps = u.steps.merge(today, Math.max(0, Integer.parseInt(need(f, "steps"))), Math::max);
                int gained = 0;
                String level = "";
                List<JsonObject> goals = list(seed, "stepGoals");
                for (int i = 0; i < goals.size(); i++) {
                    if (steps >= num(goals.get(i), "steps")) {
                        String got = give(u, "steps:" + today + ":" + i, num(goals.get(i), "points"), "步数达标");
                        if (!got.isEmpty()) {
                            gained += Integer.parseInt(got);
                            level = String.valueOf(i + 1);
                        }
                    }
                }
                yield m("todayDistance", km(steps), "distance", km(allSteps(u)),
                        "points", gained > 0 ? "" + gained : "", "level", level);
            }
            case "findOneSteps" -> page(user(f, me).steps.descendingMap().entrySet().stream()
                    .map(e -> m("createTime", e.getKey(), "steps", "" + e.getValue())).toList(), f);
            case "queryGoldenSentence" -> {
                User u = user(f, me);
                yield list(seed, "sentences").stream().map(o -> m("id", str(o, "id"), "sentenceName", str(o, "text"),
                        "isWatch", u.done.contains("2:" + str(o, "id")) ? "1" : "0")).toList();
            }
            case "queryTravelTitleAndGroup" -> {
                user(f, me);
                yield list(seed, "travels").stream().map(o -> m("title", str(o, "title"), "travellerGroup", str(o, "group"))).toList();
            }
            case "queryTravelByGroupId" -> entries(find(list(seed, "travels"), "group", need(f, "groupId")));
            case "queryPioneerTitle" -> {
                User u = user(f, me);
                yield list(seed, "vanguards").stream().map(o -> m("title", str(o, "name") + "：" + str(o, "text"),
                        "group", str(o, "group"), "watchTimes", "" + watches.getOrDefault("pioneer:" + str(o, "group"), 0L),
                        "isWatch", u.done.contains("pioneer:" + str(o, "group")) ? "1" : "0")).toList();
            }
            case "queryPioneerAndAddWatchTimes" -> {
                User u = user(f, me);
                JsonObject v = find(list(seed, "vanguards"), "group", need(f, "group"));
                watch(u, "pioneer:" + str(v, "group"));
                yield entries(v);
            }
            case "queryRedStory" -> {
                User u = user(f, me);
                yield list(seed, "stories").stream().map(s -> m("city", str(s, "city"), "urlAndName", list(s, "stories").stream()
                        .map(o -> m("id", str(o, "id"), "isWatch", u.done.contains("story:" + str(o, "id")) ? "1" : "0",
                                "storyUrl", str(o, "url"), "storyName", str(o, "name"),
                                "watchTimes", watches.getOrDefault("story:" + str(o, "id"), 0L))).toList())).toList();
            }
            case "addRedStoryWatchTimes" -> {
                User u = user(f, me);
                watch(u, "story:" + str(find(flat("stories", "stories"), "id", need(f, "id")), "id"));
                yield null;
            }
            default -> throw new IllegalArgumentException("no such call: " + name);
        };
    }

    /** The user a userId field names, who must be the one the token header belongs to. */
    private static User user(Map<String, String> f, User me) {
        if (me == null || !me.id.equals(f.get("userId"))) {
            throw new Refusal(401, "登录已过期，请重新登录");
        }
        return me;
    }

    private User newUser(String phone) {
        User u = new User();
        u.id = String.valueOf(users.size() + 1);
        u.phone = phone;
        do {
            u.invitationCode = UUID.randomUUID().toString().substring(0, 6).toUpperCase(Locale.ROOT);
        } while (users.values().stream().anyMatch(x -> x.invitationCode.equals(u.invitationCode)));
        strings("characters").forEach(c -> u.chars.put(c, 0));
        users.put(u.id, u);
        return u;
    }

    /** Marks the user active; the first request of a day signs the day in and gives its points. */
    private void touch(User u) {
        u.lastSeen = System.currentTimeMillis();
        LocalDate day = LocalDate.now();
        if (u.days.add(day.toString())) {
            score(u, "签到", signPoints(run(u, day)));
        }
    }

    private static int run(User u, LocalDate day) {
        int n = 0;
        while (u.days.contains(day.minusDays(n).toString())) {
            n++;
        }
        return n;
    }

    private static String signed(User u, LocalDate day) {
        return u.days.contains(day.toString()) ? "1" : "0";
    }

    private int signPoints(int day) {
        JsonArray p = seed.getAsJsonArray("signInPoints");
        return p.get(Math.min(Math.max(day, 1), p.size()) - 1).getAsInt();
    }

    /** Gives points once per key: the points as text, "" when already given. */
    private String give(User u, String key, int points, String type) {
        if (!u.done.add(key)) {
            return "";
        }
        score(u, type, points);
        return String.valueOf(points);
    }

    private static void score(User u, String type, int value) {
        u.scores.add(m("scoreType", type, "scoreVal", (value > 0 ? "+" : "") + value, "createTime", LocalDateTime.now().format(TIME)));
    }

    private static int total(User u) {
        return u.scores.stream().mapToInt(s -> Integer.parseInt((String) s.get("scoreVal"))).sum();
    }

    private void watch(User u, String key) {
        watches.merge(key, 1L, Long::sum);
        u.done.add(key);
    }

    /** Draws a weighted reward of the seed's list: points, a character, or a prize of the named award. */
    private Map<String, Object> draw(User u, String type) {
        List<JsonObject> rewards = list(seed, "rewards");
        int pick = random.nextInt(rewards.stream().mapToInt(r -> num(r, "weight")).sum());
        JsonObject r = rewards.get(0);
        for (JsonObject x : rewards) {
            if ((pick -= num(x, "weight")) < 0) {
                r = x;
                break;
            }
        }
        String kind = str(r, "type");
        String des;
        if ("0".equals(kind)) {
            score(u, type, num(r, "points"));
            des = num(r, "points") + "积分";
        } else if ("1".equals(kind)) {
            des = "“" + giveChar(u) + "”字福卡";
        } else {
            JsonObject a = find(flat("goods", "awards"), "id", str(r, "award"));
            addPrize(u, a);
            des = str(a, "name");
        }
        return m("des", des, "type", kind);
    }

    private String giveChar(User u) {
        List<String> all = strings("characters");
        String c = all.get(random.nextInt(all.size()));
        u.chars.merge(c, 1, Integer::sum);
        return c;
    }

    private List<Object> chars(User u) {
        return strings("characters").stream().map(c -> (Object) m("charName", c, "count", "" + u.chars.get(c))).toList();
    }

    /** The characters an award needs: isCoupon "0" all ten, "1" the last five, "2" the first five. */
    private List<String> needed(JsonObject award) {
        List<String> all = strings("characters");
        return switch (str(award, "isCoupon")) {
            case "0" -> all;
            case "1" -> all.subList(5, 10);
            case "2" -> all.subList(0, 5);
            default -> List.of();
        };
    }

    private Map<String, Object> goods(JsonObject a) {
        int left = stock.get(str(a, "id"));
        return m("id", str(a, "id"), "awardsName", str(a, "name"), "awardsScore", "" + num(a, "score"),
                "awardsRemark", str(a, "remark"), "charListStr", String.join("", needed(a)), "price", str(a, "price"),
                "isEmpty", left > 0 ? "0" : "1", "awardsRepertory", "" + left, "isCoupon", str(a, "isCoupon"));
    }

    private void addPrize(User u, JsonObject a) {
        Prize p = new Prize();
        p.id = String.valueOf(prizes.size() + 1);
        p.owner = u;
        p.awardsId = str(a, "id");
        p.name = str(a, "name");
        p.price = str(a, "price");
        p.created = LocalDate.now().toString();
        p.lost = LocalDate.now().plusDays(num(a, "validDays")).toString();
        List<JsonObject> pickup = list(a, "pickup");
        p.location = String.join(",", pickup.stream().map(o -> str(o, "address")).toList());
        p.phones = String.join(",", pickup.stream().map(o -> str(o, "phone")).toList());
        prizes.add(p);
    }

    private Map<String, Object> prize(Prize p) {
        return m("id", p.id, "awardsId", p.awardsId, "awardsName", p.name, "price", p.price, "lostTime", p.lost,
                "createTime", p.created, "state", expired(p) ? "1" : "0", "isConsume", p.consumed ? "1" : "0",
                "location", p.location, "telephoneNum", p.phones);
    }

    private static boolean expired(Prize p) {
        return LocalDate.now().isAfter(LocalDate.parse(p.lost));
    }

    private Prize own(User me, String id) {
        if (me == null) {
            throw new Refusal(401, "登录已过期，请重新登录");
        }
        return prizes.stream().filter(p -> p.id.equals(id) && p.owner == me).findFirst()
                .orElseThrow(() -> new Refusal("奖品不存在"));
    }

    private static Prize usable(Prize p) {
        if (p.consumed) {
            throw new Refusal("该奖品已核销");
        }
        if (expired(p)) {
            throw new Refusal("该奖品已失效");
        }
        return p;
    }

    private static int allSteps(User u) {
        return u.steps.values().stream().mapToInt(Integer::intValue).sum();
    }

    private String km(int steps) {
        return String.format(Locale.ROOT, "%.2f公里", steps * seed.get("stepLength").getAsDouble() / 1000);
    }

    private List<Object> rank(Collection<User> c) {
        return c.stream().sorted(Comparator.comparingInt(StandInServer::allSteps).reversed())
                .map(u -> (Object) m("telephone", mask(u.phone), "instance", km(allSteps(u)))).toList();
    }

    private static String mask(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    private boolean exists(String type, String id) {
        List<JsonObject> items = switch (type) {
            case "1" -> flat("stories", "stories");
            case "2" -> list(seed, "sentences");
            case "3" -> flat("vanguards", "entries");
            case "4" -> list(seed, "finds");
            case "5" -> flat("travels", "entries");
            default -> List.of();
        };
        return items.stream().anyMatch(o -> str(o, "id").equals(id));
    }

    private static List<Object> entries(JsonObject o) {
        return list(o, "entries").stream().map(e -> (Object) m("id", str(e, "id"), "content", str(e, "content"))).toList();
    }

    /** page and pageSize (text, page from 1) cut the list; without page the whole list. */
    private static <T> List<T> page(List<T> all, Map<String, String> f) {
        if (f.get("page") == null) {
            return all;
        }
        int size = Integer.parseInt(f.get("pageSize"));
        int from = Math.min((Integer.parseInt(f.get("page")) - 1) * size, all.size());
        return all.subList(from, Math.min(from + size, all.size()));
    }

    private static <T> List<T> reversed(List<T> l) {
        List<T> r = new ArrayList<>(l);
        Collections.reverse(r);
        return r;
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        return o.getAsJsonArray(key).asList().stream().map(JsonElement::getAsJsonObject).toList();
    }

    private List<JsonObject> flat(String key, String inner) {
        return list(seed, key).stream().flatMap(o -> list(o, inner).stream()).toList();
    }

    private List<String> strings(String key) {
        return seed.getAsJsonArray(key).asList().stream().map(JsonElement::getAsString).toList();
    }

    private static JsonObject find(List<JsonObject> l, String key, String value) {
        return l.stream().filter(o -> str(o, key).equals(value)).findFirst().orElseThrow(() -> new Refusal("内容不存在"));
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private static int num(JsonObject o, String key) {
        return o.get(key).getAsInt();
    }

    private static String need(Map<String, String> f, String key) {
        String v = f.get(key);
        if (v == null) {
            throw new Refusal("缺少参数" + key);
        }
        return v;
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> f = new HashMap<>();
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                f.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
        return f;
    }
}
