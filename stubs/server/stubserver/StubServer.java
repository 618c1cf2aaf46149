/*
 * Stand-in for the app's HTTP API, whose real backend is not available. It is written for the
 * tests and the start command. The server loads seed data (/seed.json on the classpath) into
 * memory and computes every answer from that state and the request. It covers the version check,
 * the image captcha and SMS code, sign-up and user lookup, loan categories and products with
 * browse records, and articles. Each API call is a form POST whose single field "data" holds a
 * JSON string. Application errors come back as HTTP 200 with the error in the JSON, and unknown
 * paths get 404; a path a test marks failing gets 500 until the next reset. Captcha and seed images are small PNGs served by GET from this server.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Function;
import javax.imageio.ImageIO;

/**
 * Keeps its answers in in-memory maps that reset() rebuilds from a deep copy of the parsed seed,
 * so changes made during a test never alter the seed itself. handle() sends GET requests for .png
 * paths to servePng() and looks up POST paths in the routes map. It then decodes the "data" form
 * field and runs the route while holding the instance lock, which the public test helpers also
 * take. Sign-up needs three calls in order: getImgCode stores a captcha answer, sendCode uses it
 * up and stores an SMS code for the phone, and addUserInfo uses that code up and creates the user
 * or returns the existing one. A missing required field or an unparsable value in a route gives a
 * fixed error body instead of a failed exchange.
 */
public final class StubServer {
    /** Seven-segment patterns for the digits 0-9, bit 0 = top segment, then clockwise, bit 6 = middle. */
    private static final int[] DIGITS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
    /** Segment rectangles {x, y, w, h} in a 16 x 32 cell, in the bit order of DIGITS. */
    private static final int[][] SEGMENTS = {{2, 0, 12, 3}, {13, 2, 3, 13}, {13, 17, 3, 13},
            {2, 29, 12, 3}, {0, 17, 3, 13}, {0, 2, 3, 13}, {2, 14, 12, 3}};
    private static StubServer instance;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Map<String, Function<JsonObject, JsonObject>> routes = new HashMap<>();
    private final JsonObject seed;
    private final HttpServer server;
    private final String baseUrl;

    private JsonObject versions;
    private JsonArray categories;
    private final Map<Integer, JsonObject> products = new LinkedHashMap<>();
    private final List<JsonObject> articles = new ArrayList<>();
    private final Map<String, String> captchas = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, LinkedList<Integer>> browses = new HashMap<>();
    private final Map<String, String> lastData = new HashMap<>();
    private final Set<String> failing = new HashSet<>();
    private int nextUserId;

    private StubServer() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/seed.json");
        if (in == null) throw new IllegalStateException("/seed.json is not on the classpath");
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.setExecutor(Executors.newFixedThreadPool(4, task -> {
            Thread thread = new Thread(task, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", this::handle);
        routes.put("/doctor/appSystem/checkVersion", this::checkVersion);
        routes.put("/doctor/appSystem/getImgCode", this::getImgCode);
        routes.put("/doctor/appSystem/sendCode", this::sendCode);
        routes.put("/doctor/appUserInfo/addUserInfo", this::addUserInfo);
        routes.put("/doctor/appUserInfo/getUserInfoDetail", this::getUserInfoDetail);
        routes.put("/doctor/appCredit/getClassifyList", this::getClassifyList);
        routes.put("/doctor/appCredit/getCreditListByClassifyId", this::getCreditListByClassifyId);
        routes.put("/doctor/appCredit/addBrowseRecord", this::addBrowseRecord);
        routes.put("/doctor/appCredit/getCreditListByBrowse", this::getCreditListByBrowse);
        routes.put("/doctor/article/getArticleList", this::getArticleList);
        routes.put("/doctor/article/getArticleDetail", this::getArticleDetail);
        reset();
    }

    /** Starts the server once and points the app at it through the xynn.api.baseUrl property. */
    public static synchronized StubServer start() {
        if (instance == null) {
            if (System.getProperty("java.awt.headless") == null) {
                System.setProperty("java.awt.headless", "true");
            }
            try {
                instance = new StubServer();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            // The dispatcher thread inherits daemon status from this starter, so it never keeps the JVM alive.
            Thread starter = new Thread(instance.server::start, "stub-server-start");
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        System.setProperty("xynn.api.baseUrl", instance.baseUrl);
        return instance;
    }

    /** Reloads the seed and forgets users, codes, captchas, browse records and received data. */
    public synchronized void reset() {
        JsonObject copy = seed.deepCopy();
        versions = copy.getAsJsonObject("versions");
        categories = copy.getAsJsonArray("categories");
        products.clear();
        for (JsonElement e : copy.getAsJsonArray("products")) {
            products.put(e.getAsJsonObject().get("creditId").getAsInt(), e.getAsJsonObject());
        }
        articles.clear();
        for (JsonElement e : copy.getAsJsonArray("articles")) articles.add(e.getAsJsonObject());
        absolute(categories, "icon");
        absolute(products.values(), "logoImageUrl");
        absolute(articles, "picUrl");
        captchas.clear();
        smsCodes.clear();
        users.clear();
        browses.clear();
        lastData.clear();
        failing.clear();
        nextUserId = 1;
    }

    public String baseUrl() {
        return baseUrl;
    }

    public synchronized String captchaAnswer(String id) {
        return captchas.get(id);
    }

    /** The id of the newest captcha still open, or null. */
    public synchronized String latestCaptchaId() {
        String id = null;
        for (String key : captchas.keySet()) {
            id = key;
        }
        return id;
    }

    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Creates the user or overwrites the name, authState and project of an existing one. */
    public synchronized void addUser(String phone, String name, String authState, String project) {
        JsonObject user = users.containsKey(phone) ? users.get(phone) : newUser(phone, "");
        user.addProperty("name", name);
        user.addProperty("authState", authState);
        user.addProperty("project", project);
    }

    public synchronized JsonObject user(String phone) {
        JsonObject user = users.get(phone);
        return user == null ? null : user.deepCopy();
    }

    /** Product ids this phone browsed, most recent first. */
    public synchronized List<Integer> browsed(String phone) {
        List<Integer> ids = browses.get(phone);
        return ids == null ? new ArrayList<>() : new ArrayList<>(ids);
    }

    /** Forgets every article until the next reset. */
    public synchronized void clearArticles() {
        articles.clear();
    }

    public synchronized void setVersion(String channel, int latest, int min, boolean infoMode) {
        JsonObject version = versions.getAsJsonObject(channel);
        if (version == null) {
            version = obj("title", "发现新版本", "desc", "修复已知问题<br />提升稳定性",
                    "updateUrl", "https://download.example/app.apk");
            versions.add(channel, version);
        }
        version.addProperty("latest", latest);
        version.addProperty("min", min);
        version.addProperty("infoMode", infoMode);
    }

    /** Answers the path with HTTP 500, as a failing server does, until the next reset. */
    public synchronized void failPath(String path) {
        failing.add(path);
    }

    /** The last "data" JSON received on the path (with or without the leading slash), or null. */
    public synchronized String lastData(String path) {
        return lastData.get(path.startsWith("/") ? path : "/" + path);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if ("GET".equals(method) && path.endsWith(".png")) {
                servePng(exchange, path);
                return;
            }
            Function<JsonObject, JsonObject> route = routes.get(path);
            if (route == null || !"POST".equals(method)) {
                send(exchange, 404, null, null);
                return;
            }
            synchronized (this) {
                if (failing.contains(path)) {
                    send(exchange, 500, null, null);
                    return;
                }
            }
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            JsonObject answer;
            synchronized (this) {
                answer = answer(path, route, body);
            }
            byte[] json = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            send(exchange, 200, "application/json; charset=utf-8", json);
        } finally {
            exchange.close();
        }
    }

    private JsonObject answer(String path, Function<JsonObject, JsonObject> route, String body) {
        try {
            String data = formField(body, "data");
            if (data != null) lastData.put(path, data);
            return route.apply(data == null ? new JsonObject() : JsonParser.parseString(data).getAsJsonObject());
        } catch (IllegalArgumentException | IllegalStateException | UnsupportedOperationException
                | JsonParseException | IOException e) {
            return obj("code", 1, "message", "参数错误", "result", "fail", "resultCode", 1, "resultMsg", "参数错误");
        }
    }

    private JsonObject checkVersion(JsonObject in) {
        int versionCode = Integer.parseInt(required(in, "versionCode"));
        String channel = text(in, "channel");
        JsonObject version = channel == null ? null : versions.getAsJsonObject(channel);
        if (version == null) {
            return ok(obj("updateInfo", obj("state", 1, "title", "", "updateUrl", "", "desc", "")));
        }
        int state = version.get("infoMode").getAsBoolean() ? 4
                : versionCode < version.get("min").getAsInt() ? 3
                : versionCode < version.get("latest").getAsInt() ? 2 : 1;
        JsonObject info = pick(version, "title", "updateUrl", "desc");
        info.addProperty("state", state);
        return ok(obj("updateInfo", info));
    }

    private JsonObject getImgCode(JsonObject in) {
        String id = UUID.randomUUID().toString().replace("-", "");
        captchas.put(id, digits(4));
        JsonObject answer = ok(obj("captcha", obj("id", id, "url", baseUrl + "captcha/" + id + ".png")));
        answer.addProperty("message", "");
        return answer;
    }

    private JsonObject sendCode(JsonObject in) {
        String phone = text(in, "phone");
        if (phone == null || !phone.matches("\\d{11}")) return obj("code", 1, "message", "手机号格式错误");
        String id = text(in, "imgCodeId");
        String answer = id == null ? null : captchas.get(id);
        if (answer == null || !answer.equals(text(in, "code"))) {
            return obj("code", 1, "message", "图形验证码错误");
        }
        captchas.remove(id);
        smsCodes.put(phone, digits(6));
        return obj("code", 0, "message", "验证码已发送");
    }

    private JsonObject addUserInfo(JsonObject in) {
        String phone = required(in, "phone");
        String code = smsCodes.get(phone);
        if (code == null || !code.equals(text(in, "code"))) return fail("短信验证码错误");
        smsCodes.remove(phone);
        JsonObject user = users.get(phone);
        if (user == null) {
            String channel = text(in, "channelName");
            user = newUser(phone, channel == null ? "" : channel);
        }
        return success(obj("userInfo", user.deepCopy()));
    }

    private JsonObject getUserInfoDetail(JsonObject in) {
        JsonObject user = users.get(required(in, "phone"));
        return user == null ? fail("用户不存在") : success(obj("userInfo", user.deepCopy()));
    }

    private JsonObject getClassifyList(JsonObject in) {
        return obj("status", "success", "data", obj("list", categories.deepCopy()));
    }

    private JsonObject getCreditListByClassifyId(JsonObject in) {
        String classifyId = text(in, "classifyId");
        String min = text(in, "minAmount");
        String max = text(in, "maxAmount");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject product : products.values()) {
            if (classifyId != null && !inCategory(product, classifyId)) continue;
            if (min != null && amount(product, "maxLimit") < Double.parseDouble(min)) continue;
            if (max != null && amount(product, "minLimit") > Double.parseDouble(max)) continue;
            found.add(product);
        }
        return creditList(found);
    }

    private JsonObject addBrowseRecord(JsonObject in) {
        String phone = required(in, "phone");
        int creditId = Integer.parseInt(required(in, "creditId"));
        if (!products.containsKey(creditId)) return fail("产品不存在");
        LinkedList<Integer> ids = browses.computeIfAbsent(phone, key -> new LinkedList<>());
        ids.remove(Integer.valueOf(creditId));
        ids.addFirst(creditId);
        return obj("result", "success", "resultCode", 0, "resultMsg", "");
    }

    private JsonObject getCreditListByBrowse(JsonObject in) {
        List<JsonObject> found = new ArrayList<>();
        for (int id : browsed(required(in, "phone"))) found.add(products.get(id));
        return creditList(found);
    }

    private JsonObject getArticleList(JsonObject in) {
        boolean recommended = number(in, "recommendState", 0) == 2;
        boolean essence = number(in, "essenceState", 0) == 2;
        int start = Math.max(0, number(in, "startIndex", 0));
        int length = Math.max(0, number(in, "length", 10));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject article : articles) {
            if ((!recommended || article.get("recommended").getAsBoolean())
                    && (!essence || article.get("essence").getAsBoolean())) {
                found.add(article);
            }
        }
        found.sort(Comparator.comparingLong((JsonObject a) -> a.get("date").getAsLong()).reversed());
        int end = (int) Math.min((long) start + length, found.size());
        JsonArray list = new JsonArray();
        for (JsonObject a : found.subList(Math.min(start, end), end)) {
            list.add(pick(a, "id", "title", "picUrl", "date"));
        }
        return ok(obj("list", list));
    }

    private JsonObject getArticleDetail(JsonObject in) {
        String id = text(in, "articleId");
        for (JsonObject a : articles) {
            if (a.get("id").getAsString().equals(id)) {
                return ok(obj("article", pick(a, "title", "picUrl", "date", "content")));
            }
        }
        return obj("code", 1);
    }

    private JsonObject newUser(String phone, String channelName) {
        JsonObject user = obj("phone", phone, "name", "", "authState", "", "project", "",
                "channelName", channelName, "id", nextUserId++);
        users.put(phone, user);
        return user;
    }

    private static boolean inCategory(JsonObject product, String classifyId) {
        for (JsonElement id : product.getAsJsonArray("classifyList")) {
            if (id.getAsString().equals(classifyId)) return true;
        }
        return false;
    }

    private static double amount(JsonObject product, String key) {
        return Double.parseDouble(product.get(key).getAsString());
    }

    private static JsonObject creditList(Collection<JsonObject> products) {
        JsonArray list = new JsonArray();
        for (JsonObject product : products) list.add(product.deepCopy());
        return success(obj("creditList", list));
    }

    private static JsonObject ok(JsonObject data) {
        return obj("code", 0, "data", data);
    }

    private static JsonObject success(JsonObject resultData) {
        return obj("result", "success", "resultCode", 0, "resultMsg", "", "resultData", resultData);
    }

    private static JsonObject fail(String message) {
        return obj("result", "fail", "resultCode", 1, "resultMsg", message);
    }

    /** Builds an object from key, value pairs; values are JSON elements, numbers, booleans or strings. */
    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            String key = (String) pairs[i];
            Object value = pairs[i + 1];
            if (value instanceof JsonElement) o.add(key, (JsonElement) value);
            else if (value instanceof Number) o.addProperty(key, (Number) value);
            else if (value instanceof Boolean) o.addProperty(key, (Boolean) value);
            else o.addProperty(key, (String) value);
        }
        return o;
    }

    private static JsonObject pick(JsonObject source, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) o.add(key, source.get(key).deepCopy());
        return o;
    }

    /** The trimmed field as text (numbers included), or null when absent, null or blank. */
    private static String text(JsonObject in, String key) {
        JsonElement e = in.get(key);
        if (e == null || e.isJsonNull()) return null;
        String s = e.getAsString().trim();
        return s.isEmpty() ? null : s;
    }

    private static String required(JsonObject in, String key) {
        String s = text(in, key);
        if (s == null) throw new IllegalArgumentException("missing " + key);
        return s;
    }

    private static int number(JsonObject in, String key, int fallback) {
        String s = text(in, key);
        return s == null ? fallback : Integer.parseInt(s);
    }

    private String digits(int count) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < count; i++) s.append((char) ('0' + random.nextInt(10)));
        return s.toString();
    }

    private void absolute(Iterable<? extends JsonElement> items, String key) {
        for (JsonElement item : items) {
            String url = text(item.getAsJsonObject(), key);
            if (url != null && url.startsWith("/")) item.getAsJsonObject().addProperty(key, baseUrl + url.substring(1));
        }
    }

    /** GET /captcha/ID.png draws the captcha's answer, GET /img/NAME.png draws the digits in NAME. */
    private void servePng(HttpExchange exchange, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1, path.length() - ".png".length());
        String label = null;
        if (path.startsWith("/captcha/")) {
            synchronized (this) {
                label = captchas.get(name);
            }
        } else if (path.startsWith("/img/")) {
            label = name.replaceAll("\\D", "");
        }
        if (label == null) send(exchange, 404, null, null);
        else send(exchange, 200, "image/png", png(label));
    }

    /** Draws the digits as seven-segment figures, so no font is needed in a headless JVM. */
    private static byte[] png(String digits) throws IOException {
        BufferedImage image = new BufferedImage(16 + 22 * Math.max(digits.length(), 2), 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF2F4F7));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0x2A4D8F));
        for (int i = 0; i < digits.length(); i++) {
            int pattern = DIGITS[digits.charAt(i) - '0'];
            for (int s = 0; s < SEGMENTS.length; s++) {
                int[] r = SEGMENTS[s];
                if ((pattern & (1 << s)) != 0) g.fillRect(10 + 22 * i + r[0], 4 + r[1], r[2], r[3]);
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String formField(String body, String name) throws IOException {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        if (type != null) exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) exchange.getResponseBody().write(body);
    }
}
