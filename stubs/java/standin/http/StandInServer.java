/*
 * Stand-in for the app's servers, which can't be had here: the app API (ZenveVioAppApi), the
 * load-balancing and chat calls (ZenveVioApiInterfaceApp/Chat, which hand out the signalling
 * stand-in's address), the trackers' uploads (v1 tracker/recordBatch, v2 log/...), the media
 * engine's config, sign and log-upload URLs, the domain and skin calls, the web pages the web
 * containers open and the downloads (update APK, start picture, courseware and game archives,
 * audio, video, pictures). Its state is seeded from the one data file standin/data.json and changed
 * by what the app sends. Answers use the BaseBean shape {code, message, data}: code 1 is success,
 * code 0 with a message is a refused request. SMS codes it "sends" are written to its log.
 * Start: StandInServer.start(port) (also starts standin.signal.SignalServer) or main().
 */
package standin.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import standin.signal.SignalServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;

public final class StandInServer {

    private static final Logger LOG = Logger.getLogger("standin.http");
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    private static StandInServer instance;

    private final HttpServer http;
    private final SignalServer signal;
    private final String base;
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final long t0 = System.currentTimeMillis();
    private final Random random = new Random();

    /* state, seeded from standin/data.json */
    private final JsonObject db;
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, String> checkTokens = new ConcurrentHashMap<>();
    /** The Lenovo token each device (its device_token) last asked the association of: its silent login. */
    private final Map<String, String> lenovoSignIns = new ConcurrentHashMap<>();
    private final Map<String, List<JsonElement>> uploads = new ConcurrentHashMap<>();
    /** Uploaded files by name, served back at /files/upload/<name>. */
    private final Map<String, byte[]> uploadedFiles = new ConcurrentHashMap<>();
    private volatile String currentUser;
    /** Pushes and taps on their notifications, in order, for the device's push channel. */
    private final List<JsonObject> pushes = new ArrayList<>();
    /** Lessons, homework and exams without a userid belong to the first seeded student. */
    private final String seedOwner;
    private final ThreadLocal<Req> current = new ThreadLocal<>();

    /**
     * All state lives in memory. It is parsed from the bundled standin/data.json at construction
     * and changed only by requests. Nothing is written back, so stopping and starting the server
     * again returns to the seeded data.
     */
    private StandInServer(int port) throws IOException {
        db = JsonParser.parseReader(new InputStreamReader(StandInServer.class.getResourceAsStream("/standin/data.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        seedOwner = str(db.getAsJsonArray("students").get(0).getAsJsonObject(), "userid");
        signal = SignalServer.start(0);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::handle);
        routes();
        http.start();
        LOG.info("server stand-in on " + base + ", signalling on " + signal.url());
    }

    /**
     * Starts the HTTP stand-in (port 0 picks a free one) and the signalling stand-in, points the app
     * at them (sets the standin.host setting) and returns the base URL.
     */
    public static synchronized String start(int port) {
        if (instance == null) {
            try {
                instance = new StandInServer(port);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("standin.host", instance.base);
        return instance.base;
    }

    public static synchronized void stop() {
        if (instance != null) {
            instance.http.stop(0);
            instance.signal.stop();
            if (instance.base.equals(System.getProperty("standin.host"))) {
                System.clearProperty("standin.host");
            }
            instance = null;
        }
    }

    /** The running stand-in, for tests: uploads(), smsCode(), signal(). */
    public static StandInServer get() {
        return instance;
    }

    public SignalServer signal() {
        return signal;
    }

    /** What was uploaded, by kind: tracker, tracker2, medialog, avatar, picture, feedback, device, help. */
    public List<JsonElement> uploads(String kind) {
        return Collections.unmodifiableList(uploads.getOrDefault(kind, Collections.emptyList()));
    }

    /** The last SMS code "sent" to a mobile. */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** java standin.http.StandInServer [port] (or -Dstandin.port, default 8090): starts both stand-ins and prints the setting. */
    public static void main(String[] args) {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", 8090));
        System.out.println("standin.host=" + url + "  (signalling " + instance.signal.url() + ")");
    }

    /* ------------------------------------------------------------------ requests */

    private static final class Req {
        String method;
        String path;
        final Map<String, String> p = new LinkedHashMap<>();
        JsonObject json = new JsonObject();
        final List<JsonObject> files = new ArrayList<>();
        final Map<String, byte[]> fileBytes = new LinkedHashMap<>();
        Map<String, List<String>> headers;
        String body = "";

        String s(String key) {
            return p.getOrDefault(key, "");
        }

        String s(String key, String def) {
            String v = p.get(key);
            return v == null || v.isEmpty() ? def : v;
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(s(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** A refused request: {code, message}. */
    private static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An answer that is not a BaseBean. */
    private static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }

        static Raw json(Object o) {
            return new Raw("application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Req r = new Req();
        Object answer;
        try {
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            r.headers = ex.getRequestHeaders();
            current.set(r);
            parseQuery(ex.getRequestURI().getRawQuery(), r.p);
            readBody(ex, r);
            Function<Req, Object> route = routes.get(r.path);
            if (route == null) {
                route = fallback(r);
            }
            Object data = route.apply(r);
            answer = data instanceof Raw ? data : ok(data);
        } catch (Refused e) {
            answer = Raw.json(o("code", e.code, "message", e.getMessage(), "data", null));
        } catch (RuntimeException e) {
            LOG.warning("stand-in error on " + r.path + ": " + e);
            answer = Raw.json(o("code", 0, "message", "stand-in error: " + e, "data", null));
        } finally {
            current.remove();
        }
        Raw raw = (Raw) answer;
        LOG.fine(r.method + " /" + r.path + " " + r.p + " -> " + raw.type);
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(200, raw.bytes.length == 0 ? -1 : raw.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.bytes);
        }
    }

    private static Raw ok(Object data) {
        return Raw.json(o("code", 1, "message", "", "data", data));
    }

    private static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                into.put(k, v);
            }
        }
    }

    private static void readBody(HttpExchange ex, Req r) throws IOException {
        byte[] bytes = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
        if (type.startsWith("multipart/")) {
            parseMultipart(bytes, type, r);
            return;
        }
        r.body = new String(bytes, StandardCharsets.UTF_8);
        String t = r.body.trim();
        if (type.contains("json") || t.startsWith("{")) {
            try {
                JsonElement e = JsonParser.parseString(t);
                if (e.isJsonObject()) {
                    r.json = e.getAsJsonObject();
                    for (Map.Entry<String, JsonElement> en : r.json.entrySet()) {
                        JsonElement v = en.getValue();
                        r.p.put(en.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            } catch (RuntimeException ignored) {
                // not JSON: kept as the raw body
            }
        } else if (type.contains("x-www-form-urlencoded")) {
            parseQuery(r.body, r.p);
        }
    }

    /** Text parts become parameters; file parts are kept as {name, fileName, size}. */
    private static void parseMultipart(byte[] bytes, String type, Req r) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String all = new String(bytes, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName != null) {
                r.files.add(o("name", name, "fileName", fileName, "size", content.length()));
                r.fileBytes.put(fileName, content.getBytes(StandardCharsets.ISO_8859_1));
            } else if (name != null) {
                r.p.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /* ------------------------------------------------------------------ JSON helpers */

    private static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add(String.valueOf(kv[i]), kv[i + 1] == null ? JsonNull.INSTANCE : GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    private static JsonArray arr(List<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            a.add(item instanceof JsonElement ? (JsonElement) item : GSON.toJsonTree(item));
        }
        return a;
    }

    /** One past the highest student id, so a sign-up after a cancellation takes no id in use. */
    private int newStudentId() {
        int id = 10000;
        for (JsonObject s : table("students")) {
            id = Math.max(id, s.get("stuId").getAsInt());
        }
        return id + 1;
    }

    /** A table of the state; lessons, homework and exams only the caller's. */
    private List<JsonObject> table(String name) {
        List<JsonObject> list = new ArrayList<>();
        boolean owned = "lessons".equals(name) || "homework".equals(name) || "exams".equals(name);
        String user = owned && current.get() != null ? str(me(current.get()), "userid") : null;
        for (JsonElement e : db.getAsJsonArray(name)) {
            String owner = str(e.getAsJsonObject(), "userid");
            if (user == null || user.equals(owner.isEmpty() ? seedOwner : owner)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static <T> List<T> filter(List<T> list, Predicate<T> keep) {
        List<T> out = new ArrayList<>();
        for (T t : list) {
            if (keep.test(t)) {
                out.add(t);
            }
        }
        return out;
    }

    /** A request value that filters: empty, "0", "all" and "全部" do not. */
    private static boolean wanted(String v) {
        return !(v.isEmpty() || "0".equals(v) || "all".equalsIgnoreCase(v) || "全部".equals(v) || "null".equals(v));
    }

    /** Matches a subject given as code, text or id. */
    private boolean subjectIs(String code, String asked) {
        if (!wanted(asked)) {
            return true;
        }
        JsonObject s = subject(code);
        return asked.equals(code) || asked.equals(str(s, "text")) || asked.equals(str(s, "id"));
    }

    private JsonObject subject(String code) {
        for (JsonObject s : table("subjects")) {
            if (str(s, "code").equals(code) || str(s, "text").equals(code) || str(s, "id").equals(code)) {
                return s;
            }
        }
        return o("code", code, "text", code, "color", "#999999", "id", 0);
    }

    private int pageNo(Req r) {
        return Math.max(1, r.i("pageNo", r.i("pageNum", r.i("idx", r.i("page", 1)))));
    }

    private int pageSize(Req r) {
        return Math.max(1, r.i("pageSize", r.i("maxResults", r.i("size", 10))));
    }

    private <T> List<T> pageOf(List<T> all, Req r) {
        int from = Math.min(all.size(), (pageNo(r) - 1) * pageSize(r));
        return all.subList(from, Math.min(all.size(), from + pageSize(r)));
    }

    /** The page wrapper the public-lesson and exam beans read. */
    private JsonObject page(List<?> all, Req r) {
        List<?> items = pageOf(all, r);
        int size = pageSize(r);
        int first = (pageNo(r) - 1) * size;
        return o("idx", pageNo(r), "pageNo", pageNo(r), "pageNum", pageNo(r), "total", all.size(),
                "pageCount", (all.size() + size - 1) / size, "size", items.size(), "count", all.size(),
                "maxResults", size, "firstResult", first, "lastResult", first + items.size(), "data", arr(items));
    }

    private long at(JsonObject o, String minutesKey) {
        return t0 + num(o, minutesKey) * 60000L;
    }

    private static String fmt(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    private String url(String path) {
        return base + path;
    }

    /* ------------------------------------------------------------------ accounts */

    private JsonObject account(String mobile) {
        for (JsonObject s : table("students")) {
            if (str(s, "mobile").equals(mobile)) {
                return s;
            }
        }
        return null;
    }

    /** The Lenovo account signed in with that token. */
    private JsonObject lenovoAccount(String token) {
        for (JsonObject l : table("lenovoAccounts")) {
            if (str(l, "sToken").equals(token)) {
                return l;
            }
        }
        throw new Refused(0, "联想账号登录已失效");
    }

    /** Binds the Lenovo account to the student with its mobile, registering one when there is none. */
    private JsonObject lenovoBind(JsonObject lenovo) {
        String mobile = str(lenovo, "mobile");
        if (account(mobile) == null) {
            String id = String.valueOf(newStudentId());
            db.getAsJsonArray("students").add(o("userid", id, "stuId", Integer.parseInt(id), "mobile", mobile,
                    "password", "", "realName", "", "grade", "", "gender", "男", "email", "", "avatar", "",
                    "province", "", "city", "", "area", "", "subjects", new ArrayList<>(), "appointId", "A" + id,
                    "paid", false, "growth", 0, "signDays", new ArrayList<>()));
        }
        lenovo.addProperty("bound", true);
        return account(mobile);
    }

    /** The caller: a session id or token in any header, else the last login, else the first student. */
    /** The mobile of the account whose session token the request carries, or null. */
    private String sessionUser(Req r) {
        for (List<String> values : r.headers.values()) {
            for (String v : values) {
                for (String part : v.split("[;,= ]")) {
                    String user = sessions.get(part.trim());
                    if (user != null) {
                        return user;
                    }
                }
            }
        }
        return null;
    }

    /**
     * A request with no known session token in any header or accessToken parameter is still
     * answered. It is answered as the last account that logged in, or else as the first seeded
     * student. It is refused (code -1) only when no student is left in the state.
     */
    private JsonObject me(Req r) {
        for (List<String> values : r.headers.values()) {
            for (String v : values) {
                for (String part : v.split("[;,= ]")) {
                    String user = sessions.get(part.trim());
                    if (user != null && account(user) != null) {
                        return account(user);
                    }
                }
            }
        }
        String user = sessions.get(r.s("accessToken"));
        if (user != null && account(user) != null) {
            return account(user);
        }
        JsonObject last = currentUser == null ? null : account(currentUser);
        if (last != null) {
            return last;
        }
        List<JsonObject> all = table("students");
        if (all.isEmpty()) {
            throw new Refused(-1, "请先登录");
        }
        return all.get(0);
    }

    /**
     * Unlike a server that texts the code, this only logs it, prints it and keeps it per mobile.
     * Each new code replaces the last one for that mobile. Tests read it back through smsCode() or
     * the standin/sms route. The code has as many random digits as the data file's smsCodeLength.
     */
    private String sendSms(String mobile) {
        if (mobile.isEmpty()) {
            throw new Refused(0, "请输入手机号");
        }
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < db.get("smsCodeLength").getAsInt(); i++) {
            code.append(random.nextInt(10));
        }
        smsCodes.put(mobile, code.toString());
        LOG.info("SMS code for " + mobile + ": " + code);
        System.out.println("[standin] SMS code for " + mobile + ": " + code);
        return code.toString();
    }

    private void checkSms(String mobile, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(mobile))) {
            throw new Refused(0, "验证码错误");
        }
    }

    /** Every readable form of what the app sent for a password (plain, Base64, or RSA with the data file's key). */
    private List<String> decoded(String sent) {
        List<String> forms = new ArrayList<>();
        forms.add(sent);
        try {
            forms.add(new String(Base64.getDecoder().decode(sent), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException ignored) {
            // not Base64
        }
        String key = db.has("rsaPrivateKey") ? db.get("rsaPrivateKey").getAsString() : "";
        if (!key.isEmpty()) {
            try {
                java.security.interfaces.RSAPrivateKey k = (java.security.interfaces.RSAPrivateKey) KeyFactory.getInstance("RSA")
                        .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(key)));
                Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                c.init(Cipher.DECRYPT_MODE, k);
                byte[] data = Base64.getDecoder().decode(sent);
                int block = (k.getModulus().bitLength() + 7) / 8;
                ByteArrayOutputStream plain = new ByteArrayOutputStream();
                for (int offset = 0; offset < data.length; offset += block) {
                    plain.write(c.doFinal(data, offset, Math.min(block, data.length - offset)));
                }
                forms.add(plain.toString("UTF-8"));
            } catch (Exception ignored) {
                // not this key's cipher text
            }
        }
        return forms;
    }

    /** True when sent is password (or its MD5), optionally after the prefix (the login time). */
    private boolean passwordMatches(String sent, String prefix, String password) {
        for (String form : decoded(sent)) {
            if (form.startsWith(prefix)) {
                String rest = form.substring(prefix.length());
                if (rest.equals(password) || rest.equalsIgnoreCase(md5(password))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The new password as sent: decrypted with the data file's key, else Base64-decoded when that gives text, else as sent. */
    private String newPassword(String sent) {
        List<String> forms = decoded(sent);
        if (forms.size() > 2) {
            return forms.get(2);
        }
        if (forms.size() == 2 && !forms.get(1).isEmpty() && !forms.get(1).contains("\uFFFD")
                && forms.get(1).chars().noneMatch(Character::isISOControl)) {
            return forms.get(1);
        }
        return sent;
    }

    private static String md5(String s) {
        return md5(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject loginBean(JsonObject s) {
        String session = UUID.randomUUID().toString().replace("-", "");
        sessions.put(session, str(s, "mobile"));
        currentUser = str(s, "mobile");
        return o("userid", str(s, "userid"), "stuId", str(s, "stuId"), "sessionid", session, "accessToken", session,
                "mobile", str(s, "mobile"), "needRSAMobile", false, "realName", str(s, "realName"),
                "headImage", str(s, "avatar"), "grade", str(s, "grade"), "appointId", str(s, "appointId"));
    }

    private JsonObject userInfo(JsonObject s) {
        return o("userid", str(s, "userid"), "stuId", str(s, "stuId"), "mobile", str(s, "mobile"),
                "avatar", str(s, "avatar"), "firstName", str(s, "realName"), "stuGrade", str(s, "grade"),
                "email", str(s, "email"), "stuGender", str(s, "gender"), "stuProv", str(s, "province"),
                "stuCity", str(s, "city"), "stuArea", str(s, "area"), "growth", num(s, "growth"));
    }

    /** Keeps the request's files (or its raw body) and returns the URL of the first one on the stand-in. */
    private String storeFiles(Req r, String kind) {
        String first = null;
        for (Map.Entry<String, byte[]> f : r.fileBytes.entrySet()) {
            String name = System.currentTimeMillis() + "-" + f.getKey().replaceAll("[^A-Za-z0-9._-]", "_");
            uploadedFiles.put(name, f.getValue());
            first = first == null ? url("/files/upload/" + name) : first;
        }
        keep(kind, o("path", r.path, "params", GSON.toJsonTree(r.p), "files", arr(r.files), "url", first));
        return first == null ? url("/files/upload/none.png") : first;
    }

    /** The request body as JSON (object or array), else as text. */
    private static JsonElement body(Req r) {
        try {
            return r.json.size() > 0 ? r.json : JsonParser.parseString(r.body);
        } catch (RuntimeException e) {
            return GSON.toJsonTree(r.body);
        }
    }

    private void keep(String kind, JsonElement what) {
        uploads.computeIfAbsent(kind, k -> new CopyOnWriteArrayList<>()).add(what);
        LOG.info("stand-in kept " + kind + ": " + what);
    }

    /* ------------------------------------------------------------------ lessons */

    private JsonObject teacher(JsonObject o) {
        for (JsonObject t : table("teachers")) {
            if (num(t, "id") == num(o, "teacherId")) {
                return t;
            }
        }
        return o("id", 0, "name", "", "mobile", "");
    }

    /** Ended by its time, or by the teacher's "lesson end" sent through the stand-in. */
    private boolean ended(JsonObject l) {
        return l.has("endedAt") || at(l, "start") + num(l, "duration") * 60000L < System.currentTimeMillis();
    }

    /** A lesson in the LessonBean / LessonInfoBean shape. */
    private JsonObject lessonBean(JsonObject l) {
        long start = at(l, "start");
        long end = start + num(l, "duration") * 60000L;
        long now = System.currentTimeMillis();
        JsonObject s = subject(str(l, "subject"));
        JsonObject t = teacher(l);
        JsonObject ht = db.getAsJsonObject("headTeacher");
        int state = ended(l) ? 2 : now >= start || l.has("startedAt") ? 1 : 0;
        String uid = str(l, "lessonUid");
        return o("lessonId", str(l, "lessonId"), "id", str(l, "lessonId"), "trueId", str(l, "lessonId"), "lessonUid", uid, "lessonUID", uid, "uid", uid,
                "courseId", str(l, "courseId"), "classType", num(l, "classType"), "classModeType", num(l, "classType"),
                "subject", str(s, "text"), "subjectCode", str(s, "code"), "subjectText", str(s, "text"), "subjectColor", str(s, "color"),
                "teacherName", str(t, "name"), "teacher", o("name", str(t, "name")), "teacherMobile", str(t, "mobile"),
                "teacherAvatar", url("/files/avatar/" + num(t, "id") + ".png"), "knowledgeName", str(l, "knowledgeName"),
                "keyPoint", str(l, "knowledgeName"), "startTime", start, "endTime", end, "currentTime", now, "crrentTime", now,
                "lessonStartTimeText", fmt(start, "MM月dd日 HH:mm"), "duration", String.valueOf(num(l, "duration")),
                "state", state, "clientState", state == 2 ? 3 : state, "canStart", state < 2 && start - now <= 30 * 60000L,
                "lastMin", (int) Math.max(0, (start - now) / 60000L), "lessonMode", num(l, "lessonMode"),
                "lessonType", "1", "lesType", "1", "type", "1", "isNew", false, "isRegularLesson", true,
                "lessonReportUrl", url("/h5/lesson-report?lessonUid=" + uid), "homeworkId", num(l, "homeworkId"),
                "homeworkState", homeworkState(num(l, "homeworkId")), "corrected", homeworkState(num(l, "homeworkId")) == 2,
                "courseName", str(l, "knowledgeName"),
                "fileUrl", java.util.Arrays.asList(url("/files/lesson/" + uid + "/record.mp4")),
                "jsonUrl", url("/files/lesson/" + uid + "/record.json"),
                "fileType", 1, "year", fmt(start, "yyyy"), "month", fmt(start, "MM"),
                "headTeacherName", str(ht, "name"), "headTeacherPhone", str(ht, "mobile"), "needRSAHeadTeacherPhone", false,
                "needRSATeacherMobile", false, "canGame", true, "canGameZmg", true, "hasTencentChannel", bool(l, "hasTencentChannel"),
                "hasZegoChannel", bool(l, "hasZegoChannel"), "hasTencentV2Channel", bool(l, "hasTencentV2Channel"),
                "needRecess", bool(l, "needRecess"), "enterLessonTip", str(l, "enterLessonTip"), "newTools", true, "stuGender", "1");
    }

    /** The lesson's homework as the lesson cards show it: 0 to do, 1 handed in, 2 corrected (-1: none). */
    private int homeworkState(int homeworkId) {
        for (JsonObject h : table("homework")) {
            if (num(h, "homeworkId") == homeworkId) {
                return Math.min(2, num(h, "typeVal") - 1);
            }
        }
        return -1;
    }

    /** The lesson's courseware document (CourseDoc shape), opened at page. */
    private JsonObject courseDoc(JsonObject l, int page) {
        return o("id", num(l, "lessonId"), "lessonId", num(l, "lessonId"), "name", str(l, "knowledgeName"),
                "coursewareName", str(l, "knowledgeName"), "type", 1, "totalPage", 3, "currentPage", page,
                "ossUrl", url("/files/courseware/" + str(l, "lessonId") + "/"), "zmlDocContent", "",
                "pptDocContents", java.util.Arrays.asList(url("/files/courseware/" + str(l, "lessonId") + "/slide-1.png"),
                        url("/files/courseware/" + str(l, "lessonId") + "/slide-2.png"),
                        url("/files/courseware/" + str(l, "lessonId") + "/slide-3.png")));
    }

    /** An ended lesson in the LessonInfoBean shape, whose state is the local download state (0: not downloaded). */
    private JsonObject lessonInfo(JsonObject l) {
        JsonObject info = lessonBean(l);
        info.addProperty("state", 0);
        info.add("courseDoc", arr(java.util.Arrays.asList(courseDoc(l, 0))));
        return info;
    }

    /** A lesson on the calendar: an ended one carries its playback info, one-to-one under endedLessonVO, class under eduLessonDTO. */
    private JsonObject calendarLesson(JsonObject l) {
        JsonObject bean = lessonBean(l);
        if (ended(l)) {
            bean.add(num(l, "classType") == 0 ? "endedLessonVO" : "eduLessonDTO", lessonInfo(l));
        }
        return bean;
    }

    /** The caller's lessons: those of the subjects the student takes (a trial lesson shows on its student's trial card only). */
    private List<JsonObject> myLessons() {
        String subjects = String.valueOf(me(current.get()).get("subjects"));
        return filter(table("lessons"), l -> !bool(l, "trial") && subjects.contains("\"" + str(l, "subject") + "\""));
    }

    private List<JsonObject> lessons(boolean ended) {
        List<JsonObject> list = filter(myLessons(), l -> ended(l) == ended);
        list.sort((a, b) -> ended ? Long.compare(at(b, "start"), at(a, "start")) : Long.compare(at(a, "start"), at(b, "start")));
        return list;
    }

    private JsonObject lessonByAny(Req r) {
        String id = r.s("lessonUid", r.s("lessonUID", r.s("lessonId", r.s("id"))));
        for (JsonObject l : table("lessons")) {
            if (str(l, "lessonUid").equals(id) || str(l, "lessonId").equals(id)) {
                return l;
            }
        }
        throw new Refused(0, "课程不存在: " + id);
    }

    /** Hands out the signalling stand-in; the lesson's teacher is put into the room as a virtual member. */
    private Raw fetchServer(Req r) {
        String uid = r.s("lessonUID", r.s("lessonUid"));
        if (r.path.endsWith("fetch-ai-server")) {
            // the AI lesson's server: its AI teacher puts the connecting student on agora and starts the lesson
            signal.sendOnConnect(uid, "audio channel", java.util.Map.of("name", "agora", "roomId", uid));
            signal.sendOnConnect(uid, "lesson start", String.valueOf(System.currentTimeMillis() / 1000));
        }
        for (JsonObject l : table("lessons")) {
            if (str(l, "lessonUid").equals(uid)) {
                JsonObject t = teacher(l);
                signal.addVirtualMember(uid, str(t, "mobile"), "teacher", str(t, "name"));
            }
        }
        return Raw.json(o("code", "1", "message", "", "data", signal.url()));
    }

    /** Whether the request carries a student's session (the app sends its token in a header). */
    private boolean signedIn(Req r) {
        for (List<String> values : r.headers.values()) {
            for (String v : values) {
                for (String part : v.split("[;,= ]")) {
                    if (sessions.containsKey(part.trim())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** The student's AI lesson (device check, then a lesson with the AI teacher): 0 to start, 1 opened, take it again. */
    private JsonObject aiLesson(JsonObject s) {
        boolean opened = bool(s, "aiOpened");
        return o("state", opened ? 1 : 0, "type", 0, "text", opened ? "AI课还没有完成" : "你有一节AI课待上",
                "subText", opened ? "再上一次，完成AI课" : "先检测设备，再和AI老师上课", "lessonId", num(s, "stuId"),
                "lessonUid", "AI" + num(s, "stuId"), "startTime", t0);
    }

    private JsonObject zmg(JsonObject l) {
        String id = str(l, "lessonId");
        return o("lessonId", num(l, "lessonId"), "startTime", at(l, "start"), "zmgCsware", o("id", id,
                "name", str(l, "knowledgeName"), "createTime", t0, "ossUrl", url("/files/zmg/" + id + ".zip"),
                "manifest", url("/files/zmg/" + id + "/manifest.json")));
    }

    /* ------------------------------------------------------------------ the route table */

    private void on(Function<Req, Object> handler, String... paths) {
        for (String p : paths) {
            routes.put(p.replaceAll("^/+", ""), handler);
        }
    }

    private void routes() {
        /* log in, register, passwords */
        on(r -> {
            sendSms(r.s("mobile"));
            return "";
        }, "students-api/api/user/sendCode", "zma-stu-login/api/user/sendCode", "api/user/pad/sendSmsVerifierByRegister",
                "api/user/sendVcode");
        on(r -> {
            // The Lenovo silent login sends no mobile: the device's Lenovo account stands for it.
            if (r.s("mobile").isEmpty() && lenovoSignIns.containsKey(r.s("device_token"))) {
                return loginBean(lenovoBind(lenovoAccount(lenovoSignIns.remove(r.s("device_token")))));
            }
            JsonObject s = account(r.s("mobile"));
            if (s == null) {
                throw new Refused(0, "账号不存在");
            }
            if (!passwordMatches(r.s("password"), r.s("logintime"), str(s, "password"))
                    && !passwordMatches(r.s("password"), "", str(s, "password"))) {
                throw new Refused(0, "账号或密码错误");
            }
            return loginBean(s);
        }, "zma-stu-login/api/user/login");
        on(r -> {
            String mobile = r.s("mobile");
            checkSms(mobile, r.s("validateCode"));
            if (account(mobile) != null) {
                throw new Refused(0, "该手机号已注册");
            }
            // The six-digit password is drawn at random, from 100000 to 999999, and is only
            // logged. The account gets no subjects, so its lesson lists stay empty until subjects
            // are set through finishAppoint or updatGradeSub.
            String password = String.valueOf(100000 + random.nextInt(900000));
            String id = String.valueOf(newStudentId());
            db.getAsJsonArray("students").add(o("userid", id, "stuId", Integer.parseInt(id), "mobile", mobile,
                    "password", password, "realName", "", "grade", r.s("grade"), "gender", "1", "email", "", "avatar", "",
                    "province", "", "city", "", "area", "", "subjects", new ArrayList<>(), "appointId", "A" + id,
                    "paid", false, "growth", 0, "signDays", new ArrayList<>()));
            LOG.info("registered " + mobile + " with password " + password);
            List<String> subjectTexts = new ArrayList<>();
            for (JsonObject sub : table("subjects")) {
                subjectTexts.add(str(sub, "text"));
            }
            String token = UUID.randomUUID().toString();
            checkTokens.put(token, mobile);
            return o("mobile", mobile, "password", password, "userid", id, "appointId", "A" + id, "subject", subjectTexts,
                    "checkToken", token, "needRSAMobile", false);
        }, "zma-stu-login/api/user/pad/register");
        on(r -> {
            String mobile = r.s("mobile");
            checkSms(mobile, r.s("validateCode"));
            String token = UUID.randomUUID().toString();
            checkTokens.put(token, mobile);
            return o("checkToken", token, "mobile", mobile);
        }, "zma-stu-login/api/user/pad/checkValidateCode");
        on(r -> {
            String mobile = r.s("mobile").isEmpty() ? checkTokens.getOrDefault(r.s("checkToken"), "") : r.s("mobile");
            // Without a check token (setting the password right after registering), the session of
            // that account stands for it.
            boolean ownSession = r.s("checkToken").isEmpty() && !mobile.isEmpty() && mobile.equals(sessionUser(r));
            if (!ownSession && !mobile.equals(checkTokens.get(r.s("checkToken")))) {
                throw new Refused(0, "验证已过期，请重新获取验证码");
            }
            JsonObject s = account(mobile);
            if (s == null) {
                throw new Refused(0, "账号不存在");
            }
            s.addProperty("password", newPassword(r.s("newPassword")));
            checkTokens.remove(r.s("checkToken"));
            return null;
        }, "zma-stu-login/api/user/pad/forgetPassword");
        on(r -> {
            JsonObject s = me(r);
            if (!passwordMatches(r.s("oldPassword"), "", str(s, "password"))) {
                throw new Refused(0, "原密码错误");
            }
            s.addProperty("password", newPassword(r.s("newPassword")));
            return null;
        }, "zma-stu-login/api/student/modifyPassword");
        on(r -> {
            sessions.values().removeIf(m -> m.equals(currentUser));
            currentUser = null;
            return null;
        }, "zma-stu-login/api/user/logout");
        on(r -> o("success", 1, "gt", "standin-gt", "challenge", UUID.randomUUID().toString().replace("-", ""),
                "newCaptcha", true), "zma-stu-login/api/geeTest/pad/api1");
        on(r -> {
            String mobile = r.s("mobile", str(me(r), "mobile"));
            checkSms(mobile, r.s("vcode"));
            db.getAsJsonArray("students").remove(account(mobile));
            sessions.values().removeIf(m -> m.equals(mobile));
            currentUser = null;
            return "注销成功";
        }, "api/user/cancelUser");
        on(r -> {
            JsonObject lenovo = lenovoAccount(r.s("lenovoToken"));
            lenovoSignIns.put(r.s("device_token"), r.s("lenovoToken"));
            String status = bool(lenovo, "bound") ? "1" : account(str(lenovo, "mobile")) != null ? "2" : "3";
            return o("mobile", str(lenovo, "mobile"), "status", status);
        }, "api/user/associateStatus");
        on(r -> {
            JsonObject s = me(r);
            s.addProperty("realName", r.s("userName", str(s, "realName")));
            if (wanted(r.s("weakSubject"))) {
                s.add("subjects", arr(java.util.Arrays.asList(r.s("weakSubject").split(","))));
            }
            return null;
        }, "zma-stu-login/api/user/pad/finishAppoint");

        /* user centre */
        on(r -> userInfo(me(r)), "students-api/api/student/pad/info");
        on(r -> {
            JsonObject s = me(r);
            String[][] names = {{"firstName", "realName"}, {"userName", "realName"}, {"realName", "realName"},
                    {"email", "email"}, {"stuGender", "gender"}, {"gender", "gender"}, {"stuProv", "province"},
                    {"province", "province"}, {"stuCity", "city"}, {"city", "city"}, {"stuArea", "area"},
                    {"area", "area"}, {"stuGrade", "grade"}, {"grade", "grade"}, {"avatar", "avatar"}};
            for (String[] n : names) {
                if (r.p.containsKey(n[0])) {
                    s.addProperty(n[1], r.s(n[0]));
                }
            }
            return null;
        }, "zma-stu-login/api/student/modifyInfo");
        on(r -> {
            me(r).addProperty("avatar", storeFiles(r, "avatar"));
            return null;
        }, "zma-stu-login/api/student/uploadAvatar");
        on(r -> {
            keep("feedback", o("mobile", str(me(r), "mobile"), "authorName", r.s("authorName"), "content", r.s("content")));
            return null;
        }, "students-api/api/student/saveStudentComment");
        on(this::signOn, "students-api/api/sign/pad/signOn");
        on(this::signWeek, "students-api/api/sign/pad/showSignInfo");
        on(this::tasks, "students-api/api/studentTask/pad/list");
        on(r -> {
            JsonObject s = me(r);
            s.addProperty("growth", num(s, "growth") + r.i("growthNum", 1));
            return Raw.json(o("code", "1", "message", "", "data", num(s, "growth")));
        }, "api/growth/pad/growthAdd");
        on(this::classHours, "students-api/api/pad/classHour/indexInfo");
        on(r -> consumeRecords(r, false), "api/payment/pad/costDetails");
        on(r -> consumeRecords(r, true), "api/payment/pad/payments");
        on(r -> me(r).get("paid").getAsBoolean(), "api/user/isPayed");
        on(r -> db.get("grades"), "api/user/gradeInfo");
        on(r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement g : db.getAsJsonArray("grades")) {
                List<String> subs = new ArrayList<>();
                for (JsonObject s : table("subjects")) {
                    subs.add(str(s, "text"));
                }
                out.add(o("grade", g.getAsString(), "subs", subs));
            }
            return out;
        }, "api/user/getGradeSubs");
        on(r -> {
            JsonObject s = me(r);
            if (wanted(r.s("grade"))) {
                s.addProperty("grade", r.s("grade"));
            }
            if (wanted(r.s("subject"))) {
                s.add("subjects", arr(java.util.Arrays.asList(r.s("subject").split(","))));
            }
            return null;
        }, "api/user/updatGradeSub");

        /* messages */
        on(r -> o("allCount", filter(table("messages"), m -> num(m, "state") == 1).size()), "students-api/api/msg/pad/getCount");
        on(r -> {
            List<JsonObject> all = filter(table("messages"), m -> !wanted(r.s("titleType")) || str(m, "titleType").equals(r.s("titleType")));
            all.sort((a, b) -> Integer.compare(num(b, "time"), num(a, "time")));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject m : pageOf(all, r)) {
                items.add(o("id", str(m, "id"), "title", str(m, "title"), "content", str(m, "content"), "state", num(m, "state"),
                        "titleType", num(m, "titleType"), "jumpTo", str(m, "jumpTo").startsWith("/") ? url(str(m, "jumpTo")) : str(m, "jumpTo"),
                        "updatedAt", at(m, "time")));
            }
            return o("pageNo", pageNo(r), "total", all.size(), "list", items);
        }, "students-api/api/msg/pad/getMsg");
        on(r -> {
            for (JsonObject m : table("messages")) {
                if (str(m, "id").equals(r.s("id"))) {
                    m.addProperty("state", 0);
                    return null;
                }
            }
            throw new Refused(0, "消息不存在");
        }, "students-api/api/msg/pad/readMsg");
        on(r -> {
            for (JsonObject m : table("messages")) {
                m.addProperty("state", 0);
            }
            return null;
        }, "students-api/api/msg/pad/readAll");

        /* start, update, domains, skin */
        on(r -> {
            JsonObject app = db.getAsJsonObject("app");
            boolean newer = newerVersion(str(app, "newVersion"), r.s("version"));
            return o("newVersion", str(app, "newVersion"), "update", newer, "forceUpdate", newer && bool(app, "forceUpdate"),
                    "specialForceUpdate", false, "isOnlyRemind", false, "updateCycle", 1, "notUpdateLog", "",
                    "updateLog", str(app, "updateLog"), "targetSize", str(app, "targetSize"), "apkUrl", url("/files/app/update.apk"));
        }, "api/autoupdate/pad/checkUpdate");
        on(r -> o("countdownTimeForStartPage", num(db.getAsJsonObject("app"), "startPicCountdown"),
                "pictureJumpUrlForStartPage", url("/h5/start-page"), "verticalUrl", url("/files/start/vertical.png"),
                "landscapeUrl", url("/files/start/landscape.png"), "expiryStartDate", fmt(t0 - 86400000L, "yyyy-MM-dd"),
                "expiryEndDate", fmt(t0 + 30 * 86400000L, "yyyy-MM-dd")), "students-api/api/index/pad/startUpShow");
        on(r -> o("journey_entrance", url("/pad-learner/"), "exam_report_entrance", url("/paper-report/"),
                "exam_entrance", url("/exam-pad/"), "vip_entrance", url("/growth"), "service_contract_url", url("/protocol.html"),
                "class_time_url", url("/class-time/"), "login_switch", false, "lesson_switch", true, "journey_switch", true,
                "classTimeSwitch", false, "pushCheckSwitch", true, "pushCheckDays", 7), "students-api/api/resource/pad/url");
        on(this::skin, "students-api/api/skin/pad/load");
        on(r -> o("showAi", !bool(me(r), "paid") && !bool(me(r), "aiOpened")), "zma-stu-lesson/api/lesson/showAi");
        on(r -> o("teachingAssistant", !filter(table("mockPapers"), m -> bool(m, "teacherShared")).isEmpty()),
                "students-api/api/teacher-share/has-new");
        // The archive holds only two short placeholder scripts. Their entry times are fixed to
        // server start, so every call within one run yields the same bytes and therefore the same
        // MD5.
        on(r -> o("version", str(db.getAsJsonObject("geogebra"), "version"), "md5", md5(geogebraZip()),
                "ossLink", url("/files/geogebra/geogebra.zip"), "hit", true), "students-api/api/geogebra/pad/query");
        on(r -> new Raw("application/zip", geogebraZip()), "files/geogebra/geogebra.zip");

        /* home */
        on(this::homeIndex, "students-api/api/index/pad/indexInfo");
        on(r -> o("myCoursesInfo", myCourses()), "students-api/api/index/pad/getRemindBoardInfoForPad");
        on(r -> {
            JsonObject s = me(r);
            List<JsonObject> gradeSubject = new ArrayList<>();
            for (JsonObject pair : gradePairs()) {
                gradeSubject.add(o("grade", str(pair, "grade"), "subject", pair.get("subs")));
            }
            return o("grade", str(s, "grade"), "defaultSubject", str(subject(firstSubject(s)), "text"),
                    "gradeSubject", gradeSubject, "hasPaidRecord", bool(s, "paid"));
        }, "students-api/api/index/pad/inviteFrm");
        on(r -> {
            JsonObject ad = db.getAsJsonObject("inviteAdvert");
            return o("picUrl", url(str(ad, "picUrl")), "linkUrl", url(str(ad, "linkUrl")), "needLogin", num(ad, "needLogin"));
        }, "students-api/api/recommend/pad/query");
        on(this::topics, "students-api/api/index/pad/getTopics");
        on(this::bookTrial, "zma-stu-login/api/user/register-student");
        on(r -> {
            me(r).addProperty("testReportViewed", true);
            return null;
        }, "students-api/api/index/setTestLessonReportViewed");

        /* courses */
        on(this::unstartLessons, "zma-stu-lesson/api/lesson/pad/unstartlessons");
        on(r -> o("amountList", subjectAmounts(false), "teacherName", str(db.getAsJsonObject("headTeacher"), "name"),
                "teacherPhone", str(db.getAsJsonObject("headTeacher"), "mobile"), "needRSA", false),
                "zma-stu-lesson/api/lesson/pad/subjectAmount");
        on(r -> subjectAmounts(true), "zma-stu-lesson/api/lesson/queryDefaultPlan");
        on(r -> endedList(r, 0), "zma-stu-lesson/api/lesson/pad/oneEnded-list");
        on(r -> endedList(r, 1), "zma-stu-lesson/api/lesson/pad/smallEnded-list");
        on(this::calendar, "students-api/api/lesson/pad/courseCalList");
        on(r -> {
            Calendar c = Calendar.getInstance(Locale.CHINA);
            String day = String.format(Locale.ROOT, "%04d-%02d-%02d", r.i("year", c.get(Calendar.YEAR)),
                    r.i("month", c.get(Calendar.MONTH) + 1), r.i("day", c.get(Calendar.DAY_OF_MONTH)));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : myLessons()) {
                if (fmt(at(l, "start"), "yyyy-MM-dd").equals(day)) {
                    out.add(calendarLesson(l));
                }
            }
            return out;
        }, "students-api/api/lesson/pad/courseCalDay");
        on(r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : lessons(false)) {
                out.add(zmg(l));
            }
            return out;
        }, "students-api/api/lesson/pad/zmgAll");
        on(r -> zmg(lessonByAny(r)), "students-api/api/lesson/pad/zmgById");
        on(r -> aiLesson(me(r)), "zma-stu-lesson/api/lesson/pad/getAiLessonState");
        on(r -> {
            // the AI lesson opens for the student asking (the app sends no lesson)
            JsonObject s = me(r);
            s.addProperty("aiOpened", true);
            return aiLesson(s);
        }, "zma-stu-lesson/api/lesson/pad/openLesson");
        on(r -> {
            JsonObject l = lessonByAny(r);
            if (ended(l)) {
                throw new Refused(0, "课程已结束");
            }
            return o("id", num(l, "lessonId"), "lessonMode", num(l, "lessonMode"), "canGame", true, "canGameZmg", true,
                    "canNotLearn", false, "learnMsg", "", "resultCode", "", "isUpdate", false, "autoRefresh", false,
                    "hasZegoChannel", bool(l, "hasZegoChannel"), "hasTencentV2Channel", bool(l, "hasTencentV2Channel"), "newTools", true, "hearOther", "1",
                    "pptBackgroundImage", "", "lesType", "1", "lesStartTime", fmt(at(l, "start"), "yyyy-MM-dd HH:mm"),
                    "teaMobile", str(teacher(l), "mobile"), "stuMobile", str(me(r), "mobile"), "btnArea", new ArrayList<>());
        }, "zma-stu-lesson/api/lesson/pad/checkUserLessonPermissions");
        on(r -> lessonBean(lessonByAny(r)), "zma-stu-lesson/api/lesson/pad/childBu");
        on(r -> {
            // an ended lesson's recording is ready (1); the app polls every frequency s for waitTime s until it is
            JsonObject l = lessonByAny(r);
            JsonObject info = lessonInfo(l);
            info.addProperty("state", ended(l) ? 1 : 0);
            info.addProperty("frequency", 15);
            info.addProperty("waitTime", 75);
            return info;
        }, "zma-stu-lesson/api/lesson/pad/getLessonFileUrl");
        on(r -> {
            List<JsonObject> out = new ArrayList<>();
            String ids = r.s("lessonIds", r.s("ids", r.s("lessonIdList")));
            for (JsonObject l : table("lessons")) {
                if (ids.contains(str(l, "lessonId")) || ids.contains(str(l, "lessonUid"))) {
                    out.add(lessonInfo(l));
                }
            }
            return out;
        }, "students-api/api/lesson/pad/getLessonStateByIds");
        on(r -> db.getAsJsonArray("lowDevices").contains(new com.google.gson.JsonPrimitive(r.s("deviceInfo")))
                ? o("msg", "当前设备配置较低，可能影响上课体验", "buttonMsg", "我知道了", "showTime", 0) : null,
                "zma-stu-lesson/api/lesson/checkDevice");
        on(r -> {
            keep("device", r.json);
            return null;
        }, "zma-stu-lesson/api/lesson/updateDeviceState");
        on(r -> "ok", "api/edu_lesson/pad/roomExit");
        on(r -> str(lessonByAny(r), "lessonUid"), "students-api/api/access/lessonReport");
        on(r -> {
            JsonObject l = lessonByAny(r);
            int page = db.has("preview-" + str(l, "lessonId")) ? db.get("preview-" + str(l, "lessonId")).getAsInt() : 0;
            return courseDoc(l, page);
        }, "zma-stu-lesson/api/preview-course-ware/get-by-lesson-id");
        on(r -> {
            db.addProperty("preview-" + r.s("id"), r.i("currentPage", 0));
            return null;
        }, "zma-stu-lesson/api/preview-course-ware/update-progress");
        on(r -> db.get("onlineHelpProblems"), "students-api/api/app/onlineHelp/problems");
        on(r -> {
            String url = storeFiles(r, "picture");
            return o("slideHash", md5(url), "url", url);
        }, "students-api/api/lesson/upload");
        on(r -> storeFiles(r, "screenshot"), "students-api/api/lesson/uploadScreenshot", "api/lesson/update_device_image");
        on(r -> {
            String id = r.s("id");
            return o("id", r.i("id", 0), "name", "课件 " + id, "content", "", "couresewareHfiveId", r.i("id", 0),
                    "backgroundImage", url("/files/courseware/" + id + "/background.png"), "manifest", url("/files/zml/" + id + "/manifest.json?t="),
                    "coursewareBu", "standin", "docType", r.i("type", 0));
        }, "zma-stu-lesson/api/lesson/pad/getContentForStu", "zma-stu-lesson/api/lesson/pad/getAiContent");

        /* load balancing, help, the signalling stand-in */
        on(this::fetchServer, "zma-stu-lesson/api/load-balancing/fetch-server", "zma-stu-lesson/api/load-balancing/pad/fetch-ai-server",
                "zma-stu-lesson/api/load-balancing/fetch-mutil-server");
        on(r -> Raw.json(o("code", "1", "message", "", "data", signal.url())), "zma-stu-lesson/api/load-balancing/ping");
        on(r -> {
            keep("device", r.json.size() > 0 ? r.json : o("body", r.body));
            return Raw.json(o("code", "0", "message", "", "data", ""));
        }, "students-api/api/lesson/pad/joinOrCreateGroup");
        on(r -> {
            keep("help", r.json.size() > 0 ? r.json : GSON.toJsonTree(r.p));
            return Raw.json(o("code", "1", "message", "", "data", ""));
        }, "api/lesson/update_device", "api/lesson/applyMultiAssist", "zma-stu-lesson/api/lesson/pad/applyAssistForAISimulateLesson");

        /* homework and practice */
        on(this::homeworkList, "students-api/api/homework/pad/list");
        on(this::homeworkReport, "students-api/api/homework/pad/homeworkDetail", "students-api/api/homework/pad/getHomeworkReport");
        on(r -> {
            JsonObject s = me(r);
            List<JsonObject> grades = new ArrayList<>();
            List<String> subs = new ArrayList<>();
            for (JsonObject sub : table("subjects")) {
                subs.add(str(sub, "text"));
            }
            List<JsonObject> subjectIds = new ArrayList<>();
            for (JsonObject sub : table("subjects")) {
                subjectIds.add(o("id", num(sub, "id"), "name", str(sub, "text")));
            }
            int i = 0;
            for (JsonElement g : db.getAsJsonArray("grades")) {
                i++;
                grades.add(o("id", i, "name", g.getAsString(), "phaseId", phaseId(i), "subjects", subjectIds));
            }
            return o("gradeId", gradeId(s), "gradeName", str(s, "grade"),
                    "gradeAndSubjectList", grades);
        }, "students-api/api/doExerciseChapter/pad/getGradeAndSubject");
        on(r -> {
            Map<String, JsonObject> books = new LinkedHashMap<>();
            for (JsonObject c : filter(table("chapters"), c -> subjectIs(str(c, "subject"), r.s("subjectId", r.s("subject")))
                    && (!wanted(r.s("gradeId")) || String.valueOf(gradeId(c)).equals(r.s("gradeId"))))) {
                int id = Integer.parseInt(editionId(str(c, "textbook")));
                books.put(str(c, "textbook"), o("id", id, "name", str(c, "textbook"), "textbook",
                        java.util.Arrays.asList(o("id", id * 100 + gradeId(o("grade", str(c, "grade"))), "name", str(c, "grade") + str(c, "textbook")))));
            }
            return new ArrayList<>(books.values());
        }, "students-api/api/doExerciseChapter/pad/getTextbookEdition");
        on(this::chapters, "students-api/api/doExerciseChapter/pad/getSubjectAccuracyAndChapter",
                "students-api/api/doExerciseChapter/pad/getChapterInfoById");
        on(r -> {
            List<JsonObject> items = new ArrayList<>();
            // the points of the phase the app sends (a point's phase follows from its grade)
            for (JsonObject k : filter(table("knowledgePoints"), k -> subjectIs(str(k, "subject"), r.s("subject")) && (!wanted(r.s("phase"))
                    || db.getAsJsonArray("phases").get(phaseId(gradeId(k)) - 1).getAsString().equals(r.s("phase"))))) {
                items.add(o("id", num(k, "id"), "name", str(k, "name"), "difficultyName", str(k, "difficultyName"),
                        "type", str(k, "type"), "knowledgeIds", java.util.Arrays.asList(str(k, "id"))));
            }
            return o("hasDoneNum", 0, "accuracyStr", "0%", "knowledgeList", items);
        }, "students-api/api/doExercise/pad/getKnowledgeListInfo");
        on(r -> {
            List<String> subs = new ArrayList<>();
            subs.add("全部");
            for (JsonObject s : table("subjects")) {
                subs.add(str(s, "text"));
            }
            String phase = db.getAsJsonArray("phases").get(phaseId(gradeId(me(r))) - 1).getAsString();
            // every seeded phase can be picked; the student's own is the one shown first
            List<JsonObject> phases = new ArrayList<>();
            for (JsonElement p : db.getAsJsonArray("phases")) {
                phases.add(o("phase", p.getAsString(), "hasDoneNumStr", "0", "subjectList", subs));
            }
            return o("phase", phase, "phaseAndSubject", phases);
        }, "students-api/api/doExercise/pad/getSubjectListInfo");

        /* wrong questions */
        on(this::wrongIndex, "students-api/api/wrongQuestionBook/pad/getWrongIndexHeaderInfo");
        // no row matching answers no data, as the homework book's list does: the page reads that as no mistakes
        on(r -> knowledgeGroups(wrong(r)).isEmpty() ? null : o("list", knowledgeGroups(wrong(r))), "students-api/api/wrongQuestionBook/pad/queryWrongKnowledgeList");
        on(this::wrongSummary, "students-api/api/wrongQuestionBookHw/pad/wrongIndex", "students-api/api/wrongQuestionBookHw/pad/findKnowledgeList");

        /* exams, assessment */
        on(this::exams, "students-api/api/examInfo/pad/getMyExam");
        on(r -> {
            keep("assessment", r.json);
            return true;
        }, "students-api/api/admission-exam/submit-conditions");
        on(r -> {
            Map<String, JsonObject> versions = new LinkedHashMap<>();
            for (JsonObject c : filter(table("chapters"), c -> subjectIs(str(c, "subject"), r.s("subjectName")))) {
                versions.put(str(c, "textbook"), o("textBookVersion", str(c, "textbook"), "textBookVersionId", editionId(str(c, "textbook"))));
            }
            JsonObject s = me(r);
            return java.util.Arrays.asList(o("grade", str(s, "grade"), "gradeId", String.valueOf(gradeId(s)),
                    "textbookVersionList", new ArrayList<>(versions.values())));
        }, "students-api/api/admission-exam/grade-textbook");
        on(r -> {
            Map<String, JsonObject> books = new LinkedHashMap<>();
            for (JsonObject k : filter(table("knowledgePoints"), k -> subjectIs(str(k, "subject"), r.s("subjectId"))
                    && String.valueOf(gradeId(k)).equals(r.s("gradeId")) && editionId(str(k, "textbook")).equals(r.s("textbookVersionId")))) {
                books.computeIfAbsent(str(k, "grade") + str(k, "textbook"), name -> o("textbook", name, "textbookId",
                        String.valueOf(Integer.parseInt(editionId(str(k, "textbook"))) * 100 + gradeId(k)), "knowledgePointList", new JsonArray()))
                        .getAsJsonArray("knowledgePointList").add(o("knowledgePoint", str(k, "name"), "knowledgePointId", str(k, "id")));
            }
            return new ArrayList<>(books.values());
        }, "students-api/api/admission-exam/screening-conditions");

        /* mock tests, teacher-shared papers, study data */
        on(r -> {
            JsonObject s = me(r);
            List<JsonObject> grades = new ArrayList<>();
            int i = 1;
            for (JsonElement g : db.getAsJsonArray("grades")) {
                grades.add(o("key", i++, "name", g.getAsString()));
            }
            List<JsonObject> subjects = new ArrayList<>();
            for (JsonObject sub : table("subjects")) {
                subjects.add(o("key", num(sub, "id"), "name", str(sub, "text")));
            }
            List<JsonObject> types = new ArrayList<>();
            for (JsonObject t : table("mockTypes")) {
                if (r.i("typeId", 0) == -1 || r.i("typeId", 0) == -2) {
                    types.add(o("key", num(t, "id"), "name", str(t, "name")));
                }
            }
            return o("gradeId", r.i("gradeId", 0) != 0 ? r.i("gradeId", 0) : gradeId(s), "subjectId", r.i("subjectId", 0), "subTypeId", r.i("subTypeId", 0),
                    "yearId", r.i("year", 0), "gradeList", grades, "subjectList", subjects, "yearList",
                    java.util.Arrays.asList(o("key", 2025, "name", "2025"), o("key", 2024, "name", "2024")),
                    "provinceList", db.get("provinces"), "typeList", types);
        }, "students-api/api/exam/simulation/pad/getFilter");
        on(r -> mockList(r, false), "students-api/api/exam/simulation/pad/getFilterPageList");
        on(r -> mockList(r, true), "students-api/api/teacher-share/data-list");
        on(r -> db.get("mockTypes"), "students-api/api/exam/simulation/pad/getExamTypeList");
        on(r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sub : table("subjects")) {
                out.add(o("subject", str(sub, "text"), "subjectId", num(sub, "id")));
            }
            return out;
        }, "students-api/api/teacher-share/subject");
        on(r -> {
            List<JsonObject> grades = java.util.Arrays.asList(o("text", "小学", "code", "primary"), o("text", "初中", "code", "junior"));
            List<JsonObject> subjects = new ArrayList<>();
            for (JsonObject sub : table("subjects")) {
                subjects.add(o("text", str(sub, "text"), "code", str(sub, "code")));
            }
            List<JsonObject> rec = new ArrayList<>();
            for (JsonObject b : filter(table("books"), b -> str(b, "phaseCode").equals(r.s("phaseCode", "primary")))) {
                rec.add(book(b));
            }
            return o("selectedCode", r.s("phaseCode", "primary"), "grades", grades, "subjects", subjects, "recommends", rec);
        }, "students-api/api/studyinfo/basicInfo");
        on(r -> {
            List<JsonObject> books = filter(table("books"), b -> (!wanted(r.s("phaseCode")) || str(b, "phaseCode").equals(r.s("phaseCode")))
                    && (!wanted(r.s("subjectCode")) || str(b, "subjectCode").equals(r.s("subjectCode"))));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject b : pageOf(books, r)) {
                items.add(book(b));
            }
            return o("pageCount", (books.size() + pageSize(r) - 1) / pageSize(r), "data", items);
        }, "students-api/api/studyinfo/page");
        on(r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject read : filter(table("bookReadings"), x -> str(x, "mobile").equals(str(me(r), "mobile")))) {
                for (JsonObject b : filter(table("books"), b -> num(b, "bookId") == num(read, "bookId"))) {
                    JsonObject h = book(b);
                    h.addProperty("chapterName", str(read, "chapterName"));
                    out.add(h);
                }
            }
            return out;
        }, "students-api/api/studyinfo/recent");
        on(r -> url("/h5/book-shelf"), "students-api/api/studyinfo/book-shelf");

        /* public lessons */
        on(this::publicLessons, "students-api/api/openapp/pad/getCommodities");
        on(r -> o("pageCommodities", null, "listTypes", seasons(), "pairs", gradePairs()), "students-api/api/openapp/pad/getTypeAndGrade");
        on(r -> {
            List<JsonObject> mine = filter(table("publicLessons"), p -> bool(p, "signedUp"));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject p : mine) {
                items.add(commodity(p));
            }
            return page(items, r);
        }, "students-api/api/openapp/pad/getMyCommodities");
        on(r -> {
            // opeType 1 asks what signing up costs (expType 6: 精品课时), 2 signs up
            JsonObject p = publicLesson(r.s("skuId", r.s("cid", r.s("id"))));
            if (r.i("opeType", 2) == 2) {
                p.addProperty("signedUp", true);
                p.addProperty("sells", num(p, "sells") + 1);
            }
            return o("expType", 6, "leftVal", num(db.getAsJsonObject("courseHours"), "totalRemain"), "expVal", num(p, "price"));
        }, "students-api/api/openapp/pad/exchangeOpe");
        on(r -> {
            JsonObject p = publicLesson(r.s("cid", r.s("id", r.s("commodityId"))));
            JsonObject c = commodity(p);
            List<JsonObject> lessons = new ArrayList<>();
            JsonObject me = me(r);
            List<JsonObject> skus = new ArrayList<>();
            for (int i = 0; i < num(p, "lessonsCount"); i++) {
                long start = at(p, "start") + i * 7L * 86400000L;
                String lessonId = String.valueOf(num(p, "id") * 100 + i);
                String video = url("/files/public/" + num(p, "id") + "/" + lessonId + ".mp4");
                String token = "chat-" + str(me, "userid");
                signal.addChatToken(token, str(me, "mobile"), str(me, "realName"), "student");
                JsonObject chat = o("chatRoomAdd", signal.url(), "chatId", lessonId, "newChatroomId", "pub-" + lessonId, "chatToken", token,
                        "cid", num(p, "id"), "firstname", str(me, "realName"), "channelName", "pub-" + lessonId,
                        "commodityName", str(p, "commodityName"), "pushUrl", "", "rtmpPullUrl", video, "hlsPullUrl", video, "httpPullUrl", video);
                long now = System.currentTimeMillis();
                lessons.add(o("skuId", lessonId, "status", start + 3600000L < now ? 3 : start < now ? 2 : 0, "tag", "",
                        "lessonSubject", str(p, "commodityName") + " 第" + (i + 1) + "讲", "lessonId", lessonId,
                        "scheduleStartTime", start, "scheduleEndTime", start + 3600000L, "lessonContent", str(p, "commodityName") + " 第" + (i + 1) + "讲",
                        "lessonType", num(p, "price") == 0 ? "免费课" : "精品课", "teacherId", num(teacher(p), "id"), "teacherName", str(teacher(p), "name"),
                        "isPurchase", bool(p, "signedUp") ? 1 : 0, "enterChatRoomInfoDto", chat, "vods", java.util.Arrays.asList(video)));
                skus.add(o("status", 1, "skuId", lessonId, "value", str(p, "commodityName") + " 第" + (i + 1) + "讲", "hadBought",
                        bool(p, "signedUp") ? 1 : 0, "label", "", "price", num(p, "price"), "stock", 999, "freeClass", num(p, "price") == 0,
                        "tpQuaClass", num(p, "price"), "tpQuaClsDesc", "", "pics", c.get("pics"), "pics2", c.get("pics2")));
            }
            c.add("lessons", arr(lessons));
            c.addProperty("details", str(p, "commodityName"));
            c.addProperty("intro", str(p, "commodityName"));
            c.addProperty("share", url("/h5/public-lesson/" + num(p, "id")));
            c.addProperty("isVip", false);
            c.add("liveVideoProgressVO", progress(p));
            return o("commodityInfoForAppDto", c, "purchaseSkuChooseInfo", o("cid", num(p, "id"), "pics", c.get("pics"),
                    "commodityName", str(p, "commodityName"), "pics2", c.get("pics2"), "maxPrice", num(p, "price"),
                    "minPrice", num(p, "price"), "courseCardType", null, "skus", skus));
        }, "students-api/api/openapp/pad/getCommodityInfoForApp");
        on(r -> {
            publicLesson(r.s("cid", r.s("id"))).addProperty("signedUp", false);
            return null;
        }, "students-api/api/openapp/pad/deleteMyCommodities");
        on(r -> {
            // the app sends the playing lesson's sku id here: watching a free lesson signs the student up
            JsonObject p = publicLesson(r.s("cid", r.s("id")));
            p.addProperty("tried", true);
            p.addProperty("signedUp", true);
            keep("trial", GSON.toJsonTree(r.p));
            return null;
        }, "students-api/api/openapp/pad/addTryCommodity");
        on(r -> {
            JsonObject p = publicLesson(r.s("cid", r.s("id")));
            JsonObject last = r.json.has("last") ? r.json.getAsJsonObject("last") : new JsonObject();
            p.add("progress", o("view", last.has("view") ? last.get("view").getAsInt() : 0,
                    "duration", last.has("duration") ? last.get("duration").getAsInt() : 0,
                    "lessonId", last.has("lessonId") ? last.get("lessonId").getAsString() : ""));
            JsonArray seen = p.has("seen") ? p.getAsJsonArray("seen") : new JsonArray();
            for (JsonElement e : r.json.has("progress") ? r.json.getAsJsonArray("progress") : new JsonArray()) {
                JsonElement id = e.getAsJsonObject().get("lessonId");
                if (id != null && !seen.toString().contains("\"" + id.getAsString() + "\"")) {
                    seen.add(id.getAsString());
                }
            }
            p.add("seen", seen);
            return progress(p);
        }, "students-api/api/openapp/pad/recordVideoPlayInfo");

        /* study partners */
        on(r -> {
            // type 0: whom the student follows; 1: who follows the student.
            JsonObject me = me(r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : table("students")) {
                if (s != me && (r.i("type", 0) == 0 ? follows(me, s) : follows(s, me))) {
                    list.add(o("stuId", num(s, "stuId"), "recordTime", t0, "stuName", str(s, "realName"), "focusState",
                            focusState(me, s), "stuAvatar", str(s, "avatar"), "levelIcon", "", "planName", ""));
                }
            }
            return o("pageNum", pageNo(r), "list", pageOf(list, r));
        }, "students-api/api/learningJourney/pad/getFocusList");
        on(r -> {
            // type 0 follows stuIdFocus, 1 stops following; the answer is the new focusState.
            JsonObject me = me(r);
            for (JsonObject s : table("students")) {
                if (s != me && str(s, "stuId").equals(r.s("stuIdFocus"))) {
                    if (!me.has("follows")) {
                        me.add("follows", new JsonArray());
                    }
                    me.getAsJsonArray("follows").remove(s.get("stuId"));
                    if (r.i("type", 0) == 0) {
                        me.getAsJsonArray("follows").add(s.get("stuId"));
                    }
                    return focusState(me, s);
                }
            }
            throw new Refused(0, "学习伙伴不存在");
        }, "students-api/api/learningJourney/pad/focus");
        on(r -> {
            JsonObject s = me(r);
            s.addProperty("punchedAt", System.currentTimeMillis());
            return o("friendState", 0, "startTime", System.currentTimeMillis(), "friendNum", 0, "friendStuId", 0, "friendName", "",
                    "friendAvatar", "", "friendGender", "", "friendGrade", str(s, "grade"));
        }, "students-api/api/learningJourney/pad/savePunchCardInfo");

        /* trackers, media engine, local player */
        on(r -> {
            // Tracker uploads are only kept in memory for uploads("tracker") and always answered
            // as success. Nothing is checked or forwarded.
            keep("tracker", body(r));
            return Raw.json(o("code", 1, "message", ""));
        }, "tracker/record", "tracker/recordBatch");
        on(r -> o("localPlayer", db.getAsJsonArray("localPlayerDevices").contains(new com.google.gson.JsonPrimitive(r.s("deviceId")))),
                "zma-stu-lesson/api/lesson/localPlayer");
        on(r -> o("localPlayer", o("latestVersion", "1".equals(r.s("resVersion")), "grayState", false, "latestVersionValue", "1",
                "downResUrl", url("/files/local/shell.zip"))), "zma-stu-lesson/api/lesson/local-player/check-update");
        on(r -> Raw.json(mediaConfig()), "setting/sdk/config/avs-android.json",
                "gateway/avs-record-playback/setting/sdk/config/avs-android.json");
        // The app id and sign come unchanged from the data file's zegoSign entry, with a fixed
        // cost of 0.
        on(r -> Raw.json(o("appId", str(db.getAsJsonObject("zegoSign"), "appId"),
                "appSign", str(db.getAsJsonObject("zegoSign"), "appSign"), "cost", 0, "code", 1)),
                "gateway/zms-channel-judge/v1/get-zego-sign");
        // Returns a fixed text built from the mobile, not a signature that any real-time service
        // could verify.
        on(r -> o("sigstr", "standin-sig-" + r.s("mobile")), "gateway/tencent/sign");
        on(r -> {
            keep("medialog", o("params", GSON.toJsonTree(r.p), "files", arr(r.files)));
            return null;
        }, "gateway/avs-record-playback/v1/log/upload");

        /* the stand-in's own calls: teacher events, what was kept */
        on(r -> {
            for (JsonElement e : db.getAsJsonArray("lessons")) {
                JsonObject l = e.getAsJsonObject();
                if (str(l, "lessonUid").equals(r.s("room")) && ("lesson start".equals(r.s("event")) || "lesson end".equals(r.s("event")))) {
                    l.addProperty("lesson start".equals(r.s("event")) ? "startedAt" : "endedAt", System.currentTimeMillis());
                }
            }
            try {
                int n = signal.sendToRoom(r.s("room"), r.s("event"), r.body);
                return o("room", r.s("room"), "event", r.s("event"), "sockets", n);
            } catch (IOException e) {
                throw new Refused(0, "payload is not JSON: " + e.getMessage());
            }
        }, "standin/teacher");
        on(r -> arr(uploads(r.s("kind"))), "standin/uploads");
        on(r -> smsCode(r.s("mobile")), "standin/sms");
        // A push only goes into an in-memory list that the device polls through standin/push/poll.
        // No push service is contacted. The push also becomes a new unread entry in the message
        // centre.
        on(r -> {
            // A push to the device (Umeng's part): title, text and the app's extra fields; it is also
            // a new unread message of the message centre.
            JsonObject extra = new JsonObject();
            for (Map.Entry<String, String> e : r.p.entrySet()) {
                if (!e.getKey().equals("title") && !e.getKey().equals("text")) {
                    extra.addProperty(e.getKey(), e.getValue());
                }
            }
            synchronized (pushes) {
                String id = "p" + (pushes.size() + 1);
                if (!extra.has("msgId")) {
                    extra.addProperty("msgId", id);
                }
                db.getAsJsonArray("messages").add(o("id", str(extra, "msgId"), "title", r.s("title"), "content", r.s("text"),
                        "titleType", r.i("titleType", 1), "jumpTo", str(extra, "link_url"), "state", 1,
                        "time", (int) ((System.currentTimeMillis() - t0) / 60000L)));
                pushes.add(o("seq", pushes.size() + 1, "type", "message", "id", id, "title", r.s("title"), "text", r.s("text"),
                        "extra", extra));
                return o("id", id);
            }
        }, "standin/push");
        on(r -> {
            // The user taps the notification of push id on the device.
            synchronized (pushes) {
                pushes.add(o("seq", pushes.size() + 1, "type", "open", "id", r.s("id")));
                return o("id", r.s("id"));
            }
        }, "standin/push/open");
        on(r -> {
            // The device's push channel: what came after seq "after".
            synchronized (pushes) {
                int after = r.i("after", 0);
                return arr(new ArrayList<>(pushes.subList(Math.min(after, pushes.size()), pushes.size())));
            }
        }, "standin/push/poll");
        on(r -> {
            db.getAsJsonObject("app").addProperty("newVersion", r.s("version"));
            return db.getAsJsonObject("app");
        }, "standin/release");
    }

    /** Paths not in the table: tracker v2 and picture uploads, downloads by file type, else a plain page. */
    private Function<Req, Object> fallback(Req r) {
        String path = r.path;
        if (path.startsWith("log/")) {
            return q -> {
                keep("tracker2", body(q));
                return Raw.json(o("code", "1", "message", "", "data", o("clientIp", "127.0.0.1")));
            };
        }
        if (path.startsWith("files/upload/") && uploadedFiles.containsKey(path.substring(13))) {
            return q -> new Raw("application/octet-stream", uploadedFiles.get(path.substring(13)));
        }
        if ("POST".equals(r.method) && (!r.files.isEmpty() || path.contains("upload"))) {
            return q -> o("url", storeFiles(q, "picture"));
        }
        for (JsonObject l : table("lessons")) {
            if (path.equals(str(l, "lessonUid") + "/events.json") || path.equals(str(l, "lessonUid") + "/audio.mp3")) {
                return q -> recording(l, path.endsWith(".mp3"));
            }
        }
        if (path.matches("exam-pad/(exam|aiTest)/\\d+")) {
            return q -> {
                for (JsonObject e : table("exams")) {
                    if (path.endsWith("/" + str(e, "examInfoId"))) {
                        e.addProperty("started", true);
                    }
                }
                return page(q);
            };
        }
        if (path.endsWith("manifest.json")) {
            return q -> Raw.json(o("id", path, "version", "1", "url", url("/" + path.replace("/manifest.json", ".zip")),
                    "videos", new ArrayList<>()));
        }
        // Downloads that are not otherwise routed carry no real content. Every image path gets the
        // same fixed PNG bytes. Every zip, apk or zmg path gets a small generated archive that
        // names the path. Media paths get a short text body, and json paths an empty object.
        String ext = path.contains(".") ? path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        switch (ext) {
            case "png":
            case "jpg":
            case "jpeg":
            case "webp":
            case "gif":
                return q -> new Raw("image/png", PNG);
            case "zip":
            case "apk":
            case "zmg":
                return q -> new Raw("application/zip", zip(path));
            case "mp3":
            case "mp4":
            case "m4a":
            case "aac":
            case "wav":
            case "json":
                return q -> new Raw(ext.equals("json") ? "application/json" : "application/octet-stream",
                        (ext.equals("json") ? "{}" : "stand-in media " + path).getBytes(StandardCharsets.UTF_8));
            default:
                if ("POST".equals(r.method)) {
                    return q -> {
                        throw new Refused(0, "the stand-in has no route for /" + q.path);
                    };
                }
                // Any GET with no route gets the same generated HTML page echoing the path and
                // parameters, in place of real web content.
                return this::page;
        }
    }

    /**
     * A lesson's recording as review downloads it: its whiteboard events (duration in ms, entries
     * [ms since the last, [x, y, id, action, options]]: the courseware, then its pages in turn) and
     * its audio, silent, as long as the lesson (MPEG-2 layer III frames, 8 kbit/s, 16 kHz, mono, 36 ms each).
     */
    private Raw recording(JsonObject l, boolean audio) {
        // The audio is silence only: the same 36-byte frame is repeated, with each frame counted
        // as 36 ms. A 45-minute lesson gives 2,700,000 ms / 36 = 75,000 frames, about 2.7 MB. The
        // whiteboard has no drawing, only the slide load and three page switches spaced a third of
        // the lesson apart.
        long duration = num(l, "duration") * 60000L;
        if (audio) {
            byte[] frame = new byte[36];
            frame[0] = (byte) 0xFF;
            frame[1] = (byte) 0xF3;
            frame[2] = (byte) 0x18;
            frame[3] = (byte) 0xC0;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (long t = 0; t < duration; t += 36) {
                out.write(frame, 0, frame.length);
            }
            return new Raw("audio/mpeg", out.toByteArray());
        }
        JsonArray events = new JsonArray();
        events.add(GSON.toJsonTree(java.util.Arrays.asList(0, java.util.Arrays.asList(null, null, 1, "!load-slides",
                java.util.Arrays.asList(str(l, "lessonId"), 0, 1.3)))));
        for (int page = 0; page < 3; page++) {
            events.add(GSON.toJsonTree(java.util.Arrays.asList(page == 0 ? 0 : duration / 3, java.util.Arrays.asList(null, null, 2 + page,
                    "!switch-slide", java.util.Arrays.asList(page)))));
        }
        return Raw.json(o("duration", duration, "whiteboard", events));
    }

    /** The plain page the web containers get: it shows what was asked. */
    private Raw page(Req r) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(esc(r.path)).append("</title></head><body><h1>Stand-in page</h1><p>")
                .append(esc(r.method)).append(" /").append(esc(r.path)).append("</p><ul>");
        for (Map.Entry<String, String> e : r.p.entrySet()) {
            sb.append("<li>").append(esc(e.getKey())).append(" = ").append(esc(e.getValue())).append("</li>");
        }
        return new Raw("text/html; charset=utf-8", sb.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static byte[] zip(String path) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(bytes)) {
                for (String name : new String[]{"index.html", "web-mobile/index.html"}) {
                    z.putNextEntry(new ZipEntry(name));
                    z.write(("<html><body>stand-in archive " + path + "</body></html>").getBytes(StandardCharsets.UTF_8));
                    z.closeEntry();
                }
                z.putNextEntry(new ZipEntry("manifest.json"));
                z.write(("{\"id\":\"" + path + "\",\"version\":\"1\"}").getBytes(StandardCharsets.UTF_8));
                z.closeEntry();
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The GeoGebra files of the seeded version, under the names of the app's ggb.zip (fixed times: one MD5). */
    private byte[] geogebraZip() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(bytes)) {
                for (String name : new String[]{"deployggb.js", "web3d/web3d.nocache.js"}) {
                    ZipEntry e = new ZipEntry(name);
                    e.setTime(t0);
                    z.putNextEntry(e);
                    z.write(("/* GeoGebra " + str(db.getAsJsonObject("geogebra"), "version") + " " + name + ": stand-in */\n")
                            .getBytes(StandardCharsets.UTF_8));
                    z.closeEntry();
                }
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /* ------------------------------------------------------------------ answers built from the state */

    private Object signOn(Req r) {
        JsonObject s = me(r);
        int today = day(System.currentTimeMillis());
        JsonArray days = s.getAsJsonArray("signDays");
        boolean signed = false;
        for (JsonElement d : days) {
            signed |= d.getAsInt() + day(t0) == today;
        }
        if (!signed) {
            days.add(today - day(t0));
            s.addProperty("growth", num(s, "growth") + 5);
        }
        return o("checkDays", days.size(), "signStatus", true);
    }

    private static int day(long time) {
        return (int) ((time + 8 * 3600000L) / 86400000L);
    }

    private boolean signedOn(JsonObject s, int dayNumber) {
        for (JsonElement d : s.getAsJsonArray("signDays")) {
            if (d.getAsInt() + day(t0) == dayNumber) {
                return true;
            }
        }
        return false;
    }

    private Object signWeek(Req r) {
        JsonObject s = me(r);
        Calendar c = Calendar.getInstance(Locale.CHINA);
        c.setFirstDayOfWeek(Calendar.MONDAY); // the week from Monday to Sunday that holds today
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        List<JsonObject> week = new ArrayList<>();
        int checkDays = 0;
        for (int i = 0; i < 7; i++) {
            long time = c.getTimeInMillis() + i * 86400000L;
            boolean signed = signedOn(s, day(time));
            checkDays += signed ? 1 : 0;
            week.add(o("growthNum", 5, "signStatus", signed, "time", fmt(time, "MM.dd"), "today", day(time) == day(System.currentTimeMillis())));
        }
        return o("checkDays", checkDays, "list", week);
    }

    private Object tasks(Req r) {
        JsonObject s = me(r);
        Map<String, List<JsonObject>> byType = new LinkedHashMap<>();
        for (JsonObject t : table("tasks")) {
            boolean done = "sign".equals(str(t, "taskCode")) ? signedOn(s, day(System.currentTimeMillis())) : bool(t, "complete");
            byType.computeIfAbsent(str(t, "type"), k -> new ArrayList<>()).add(o("name", str(t, "name"),
                    "icon", url("/files/task/" + str(t, "taskCode") + ".png"), "desc", str(t, "desc"), "complete", done,
                    "action", str(t, "action"), "taskCode", str(t, "taskCode"), "taskId", num(t, "taskId")));
        }
        List<JsonObject> tasks = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : byType.entrySet()) {
            tasks.add(o("type", e.getKey(), "taskItemList", e.getValue()));
        }
        return o("tasks", tasks);
    }

    private Object classHours(Req r) {
        JsonObject h = db.getAsJsonObject("courseHours");
        double remain = num(h, "totalRemain") - lessons(true).size();
        JsonObject surplus = o("sectionTitle", str(h, "sectionTitle"), "classHourType", 1, "totalRemain", remain,
                "totalRemainClass", remain, "giftRemainCanUse", num(h, "giftRemain"), "giftRemainCanUseClass", num(h, "giftRemain"),
                "isClassNumber", true);
        return o("auditionState", bool(me(r), "trialBooked") ? 1 : 0,
                "studentBus", java.util.Arrays.asList(o("buType", num(h, "buType"), "buName", str(h, "buName"))),
                "routineSurplusClassHours", java.util.Arrays.asList(o("buType", num(h, "buType"),
                        "routineSurplusClassCategory", java.util.Arrays.asList(o("classTypeDesc", str(h, "buName"),
                                "surplusClassHours", java.util.Arrays.asList(surplus))))),
                "surplusExcellentClassHour", surplus);
    }

    private Object consumeRecords(Req r, boolean payments) {
        List<JsonObject> items = new ArrayList<>();
        if (payments) {
            for (JsonObject p : table("payments")) {
                items.add(o("contactId", num(p, "id"), "tradeDesc", str(p, "tradeDesc"), "money", str(p, "money"),
                        "dealAt", at(p, "dealAt"), "costAt", at(p, "dealAt"), "expiredAt", at(p, "dealAt") + 365L * 86400000L,
                        "depositType", num(p, "depositType"), "splitType", 0, "lessonName", "", "subDeposits", new ArrayList<>(),
                        "showContract", false));
            }
        } else {
            for (JsonObject l : lessons(true)) {
                items.add(o("contactId", num(l, "lessonId"), "tradeDesc", "上课消耗 1课时", "money", "1",
                        "lessonName", str(l, "knowledgeName"), "costAt", at(l, "start"), "dealAt", at(l, "start"),
                        "expiredAt", 0, "depositType", 0, "splitType", 0, "subDeposits", new ArrayList<>(), "showContract", false));
            }
        }
        return o("pageNo", pageNo(r), "total", items.size(), "list", pageOf(items, r));
    }

    /** Whether dotted version a (e.g. "1.1.0") is newer than b. */
    private static boolean newerVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i].trim()) : 0, i < y.length && !y[i].trim().isEmpty() ? Integer.parseInt(y[i].trim()) : 0);
            if (d != 0) {
                return d > 0;
            }
        }
        return false;
    }

    private static boolean follows(JsonObject a, JsonObject b) {
        return a.has("follows") && a.getAsJsonArray("follows").contains(b.get("stuId"));
    }

    /** As the study-partner list shows it: 0 not followed, 1 followed, 2 followed both ways. */
    private static int focusState(JsonObject me, JsonObject s) {
        return !follows(me, s) ? 0 : follows(s, me) ? 2 : 1;
    }

    private Object skin(Req r) {
        String[][] tabs = {{"index", "首页"}, {"course", "课程"}, {"homework", "作业"}, {"evaluation", "测评"},
                {"brush-problem", "刷题"}, {"wrong-question", "错题本"}, {"study-situation", "学情"}, {"open-class", "公开课"},
                {"teaching-assistant", "智学教辅"}};
        List<JsonObject> bars = new ArrayList<>();
        for (String[] t : tabs) {
            bars.add(o("code", t[0], "name", t[1], "normal", url("/files/skin/" + t[0] + ".png"),
                    "selected", url("/files/skin/" + t[0] + "-selected.png")));
        }
        return o("showSkin", true, "navFixIcon", o("bell", url("/files/skin/bell.png"), "villain", url("/files/skin/villain.png")),
                "navigationBackground", o("bgMid", url("/files/skin/bg-mid.png"), "bgTop", url("/files/skin/bg-top.png"),
                        "statusColor", "#4A90E2", "bgUnder", url("/files/skin/bg-under.png")),
                "personInfoSkin", o("welcomeTextColor", "#333333", "signInBtnColor", "#FF9800", "levelTextColor", "#FFFFFF",
                        "growthValueBgColor", "#FFE0B2", "signInTextColor", "#FFFFFF", "levelBgColor", "#FF9800",
                        "avatarBorder", "#FFFFFF", "signInBtnCheckedInColor", "#CCCCCC", "growthValueTextColor", "#333333",
                        "signInTextCheckedInColor", "#999999", "background", url("/files/skin/person.png")),
                "sidebar", o("color", "#666666", "selectedColor", "#4A90E2", "barList", bars));
    }

    private int gradeId(JsonObject s) {
        JsonArray grades = db.getAsJsonArray("grades");
        for (int i = 0; i < grades.size(); i++) {
            if (grades.get(i).getAsString().equals(str(s, "grade"))) {
                return i + 1;
            }
        }
        return 0;
    }

    /** The phase (1 小学, 2 初中, 3 高中) of a grade id. */
    private static int phaseId(int gradeId) {
        return gradeId <= 6 ? 1 : gradeId <= 9 ? 2 : 3;
    }

    private String firstSubject(JsonObject s) {
        JsonArray subs = s.getAsJsonArray("subjects");
        return subs == null || subs.size() == 0 ? "math" : subs.get(0).getAsString();
    }

    private JsonObject plan(JsonObject s, String subjectText) {
        return o("planName", str(s, "grade") + subjectText + "学习规划", "planUid", "P" + str(s, "userid") + "-" + subjectText,
                "planType", 1, "subject", subjectText, "grade", str(s, "grade"), "gradeSubject", str(s, "grade") + subjectText,
                "num", filter(table("students"), st -> st.get("subjects").toString().contains("\"" + str(subject(subjectText), "code") + "\"")).size(),
                "curriculumPlanningSubDTOList", levels(str(s, "grade"), str(subject(subjectText), "code")));
    }

    /** The seeded plan levels (score, text) of a grade and subject. */
    private List<JsonObject> levels(String grade, String subjectCode) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : filter(table("plans"), p -> str(p, "grade").equals(grade) && str(p, "subject").equals(subjectCode))) {
            for (JsonElement l : p.getAsJsonArray("levels")) {
                out.add(l.getAsJsonObject());
            }
        }
        return out;
    }

    /** The subject tabs: one per subject of the caller's lessons (or, for the default plan, of the student's subjects). */
    private List<JsonObject> subjectAmounts(boolean defaultPlan) {
        JsonObject me = me(current.get());
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonElement sub : me.getAsJsonArray("subjects")) {
            counts.put(sub.getAsString(), 0);
        }
        if (!defaultPlan) {
            for (JsonObject l : myLessons()) {
                counts.merge(str(l, "subject"), 1, Integer::sum);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            JsonObject s = subject(e.getKey());
            out.add(o("subject", str(s, "text"), "subjectCode", str(s, "code"), "subjectText", str(s, "text"), "gradeSubject", str(s, "text"),
                    "num", e.getValue(), "amount", e.getValue(), "text", str(s, "text"), "curriculumPlanningDTO", plan(me, str(s, "text"))));
        }
        return out;
    }

    private JsonObject myCourses() {
        List<JsonObject> coming = lessons(false);
        List<JsonObject> done = lessons(true);
        JsonObject ht = db.getAsJsonObject("headTeacher");
        return o("unStartLesson", coming.isEmpty() ? null : lessonBean(coming.get(0)),
                "endedLesson", done.isEmpty() ? null : lessonBean(done.get(0)),
                "sellerName", str(ht, "name"), "sellerMobile", str(ht, "mobile"));
    }

    private Object unstartLessons(Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject l : lessons(false)) {
            if (subjectIs(str(l, "subject"), r.s("subject"))) {
                all.add(lessonBean(l));
            }
        }
        JsonObject ht = db.getAsJsonObject("headTeacher");
        return o("teacherDTO", o("mobile", str(ht, "mobile"), "name", str(ht, "name"), "needRSAMobile", false),
                "total", all.size(), "text", all.isEmpty() ? (bool(me(r), "trialBooked") ? "已预约试听课，老师将尽快联系你" : "暂无课程") : "",
                "aiLessonStateInfoVO", signedIn(r) ? aiLesson(me(r)) : null, "moreThanTwo", all.size() > 2, "lessonList", pageOf(all, r));
    }

    /** The month filter the app sends: yearAndMonthList [{year, month, monthList}]; empty means all. */
    private static boolean inMonths(JsonObject request, long time) {
        JsonElement list = request.get("yearAndMonthList");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            return true;
        }
        String year = fmt(time, "yyyy");
        int month = Integer.parseInt(fmt(time, "M"));
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject t = e.getAsJsonObject();
            if (!year.equals(str(t, "year"))) {
                continue;
            }
            JsonArray months = t.has("monthList") && t.get("monthList").isJsonArray() ? t.getAsJsonArray("monthList") : new JsonArray();
            if (months.size() == 0 && str(t, "month").isEmpty()) {
                return true;
            }
            months.add(str(t, "month"));
            for (JsonElement m : months) {
                String digits = m.isJsonNull() ? "" : m.getAsString().replaceAll("\\D", "");
                if (!digits.isEmpty() && Integer.parseInt(digits) == month) {
                    return true;
                }
            }
        }
        return false;
    }

    private Object endedList(Req r, int classType) {
        String ids = r.s("lessonIdList");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject l : lessons(true)) {
            if (num(l, "classType") == classType && subjectIs(str(l, "subject"), r.s("subject")) && inMonths(r.json, at(l, "start"))
                    && (!wanted(ids) || "[]".equals(ids) || ids.matches(".*\\b" + str(l, "lessonId") + "\\b.*"))) {
                all.add(lessonInfo(l));
            }
        }
        List<String> subjects = new ArrayList<>();
        Map<String, List<String>> byYear = new LinkedHashMap<>();
        for (JsonObject l : filter(lessons(true), l -> num(l, "classType") == classType)) {
            String text = str(subject(str(l, "subject")), "text");
            if (!subjects.contains(text)) {
                subjects.add(text);
            }
            List<String> ms = byYear.computeIfAbsent(fmt(at(l, "start"), "yyyy"), k -> new ArrayList<>());
            if (!ms.contains(fmt(at(l, "start"), "M"))) {
                ms.add(fmt(at(l, "start"), "M"));
            }
        }
        List<JsonObject> timeList = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : byYear.entrySet()) {
            timeList.add(o("year", e.getKey(), "month", e.getValue().get(0), "timeText", e.getKey() + "年", "monthList", e.getValue()));
        }
        return o("total", all.size(), "list", pageOf(all, r), "subjects", subjects, "timeList", timeList);
    }

    private Object calendar(Req r) {
        Calendar c = Calendar.getInstance(Locale.CHINA);
        int year = r.i("year", c.get(Calendar.YEAR));
        int month = r.i("month", c.get(Calendar.MONTH) + 1);
        Map<String, List<JsonObject>> byDay = new LinkedHashMap<>();
        for (JsonObject l : myLessons()) {
            long start = at(l, "start");
            if (Integer.parseInt(fmt(start, "yyyy")) == year && Integer.parseInt(fmt(start, "M")) == month) {
                byDay.computeIfAbsent(fmt(start, "yyyy-MM-dd"), k -> new ArrayList<>()).add(calendarLesson(l));
            }
        }
        List<JsonObject> days = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : byDay.entrySet()) {
            days.add(o("date", e.getKey(), "day", Integer.parseInt(e.getKey().substring(8)), "lessonCount", e.getValue().size(),
                    "lessons", e.getValue()));
        }
        return o("hasPaidRecord", bool(me(r), "paid"), "monthLessons", days);
    }

    private Object homeIndex(Req r) {
        JsonObject s = me(r);
        List<JsonObject> banners = new ArrayList<>();
        for (JsonObject b : table("banners")) {
            banners.add(o("label", str(b, "title"), "picUrl", url("/files/banner/" + num(b, "id") + ".png"), "linkUrl", url(str(b, "linkUrl"))));
        }
        List<JsonObject> papers = new ArrayList<>();
        for (JsonObject e : filter(table("exams"), e -> !bool(e, "ended"))) {
            papers.add(exam(e));
        }
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject p : table("publicLessons")) {
            open.add(commodity(p));
        }
        List<JsonObject> news = new ArrayList<>();
        for (JsonObject n : table("news")) {
            news.add(topic(n));
        }
        Map<Integer, JsonObject> points = new LinkedHashMap<>();
        for (JsonObject w : table("wrongQuestions")) {
            JsonObject p = points.computeIfAbsent(num(w, "knowledgeId"), k -> o("knowledgeId", str(w, "knowledgeId"), "knowledgeName", str(w, "knowledge"),
                    "labelText", str(w, "typeName"), "picUrl", url("/files/wrong/" + num(w, "id") + ".png"), "questionAmount", 0,
                    "subject", str(subject(str(w, "subject")), "text")));
            p.addProperty("questionAmount", num(p, "questionAmount") + 1);
        }
        List<JsonObject> wrongs = new ArrayList<>(points.values());
        boolean paid = bool(s, "paid");
        JsonObject ht = db.getAsJsonObject("headTeacher");
        List<JsonObject> trial = filter(table("lessons"), l -> bool(l, "trial"));
        JsonObject booking = paid ? null : o("state", bool(s, "trialBooked") ? 2 : 1, "subject", str(subject(firstSubject(s)), "text"),
                "subjectText", str(subject(firstSubject(s)), "text"), "tips", java.util.Arrays.asList(bool(s, "trialBooked")
                        ? "已预约试听课，老师将尽快联系你" : "预约一节免费试听课"), "sellerName", str(ht, "name"),
                "sellerMobile", str(ht, "mobile"), "needRSASellerMobile", false, "needRSATeacherMobile", false);
        if (!paid && !trial.isEmpty()) {
            // its trial lesson is scheduled (3: lesson, teacher, countdown) or has ended (4: report or playback)
            JsonObject l = trial.get(0);
            booking = lessonBean(l);
            booking.addProperty("state", ended(l) ? 4 : 3);
            booking.addProperty("teacherPic", str(booking, "teacherAvatar"));
            booking.add("unstartLesson", lessonBean(l));
            booking.add("endedLesson", ended(l) ? lessonBean(l) : null);
            booking.add("tips", arr(java.util.Arrays.asList("试听课" + str(booking, "lessonStartTimeText") + "开始，请提前进入教室",
                    "课前有问题请联系班主任" + str(ht, "name"))));
            booking.addProperty("sellerName", str(ht, "name"));
            booking.addProperty("sellerMobile", str(ht, "mobile"));
            booking.addProperty("needRSASellerMobile", false);
        }
        List<JsonObject> plans = new ArrayList<>();
        List<JsonObject> practice = new ArrayList<>();
        for (JsonObject sub : subjectAmounts(false)) {
            JsonObject plan = sub.getAsJsonObject("curriculumPlanningDTO");
            plans.add(o("planUid", str(plan, "planUid"), "planName", str(plan, "planName"), "planType", 1,
                    "canPunchCard", s.has("punchedAt") ? day(s.get("punchedAt").getAsLong()) != day(System.currentTimeMillis()) : true,
                    "add", true, "friendState", 0, "friendName", "", "friendNum", 0, "stuIdFriend", 0));
            practice.add(o("name", str(sub, "text"), "picUrl", url("/files/subject/" + str(sub, "subjectCode") + ".png")));
        }
        List<JsonObject> mockPapers = new ArrayList<>();
        for (JsonObject m : table("mockPapers")) {
            mockPapers.add(o("paperId", num(m, "id"), "paperTitle", str(m, "name"), "degreeOfDifficulty", 3, "questionAmount", 20, "viewNumber", 100));
        }
        List<JsonObject> behavior = new ArrayList<>();
        for (JsonObject l : lessons(true)) {
            behavior.add(o("timestamp", at(l, "start"), "number", num(l, "duration")));
        }
        int level = num(s, "growth") / 100;
        return o("banners", banners, "personInfo", o("avatar", str(s, "avatar"), "userName", str(s, "realName"),
                        "welcomeMessage", "你好，" + str(s, "realName"), "levelIcon", url("/files/level/" + level + ".png"),
                        "growthValue", num(s, "growth"), "growthPercentage", (num(s, "growth") % 100) / 100.0,
                        "hasSignedIn", signedOn(s, day(System.currentTimeMillis())), "lessThanThirdGrade", gradeId(s) < 3,
                        "memberRightList", new ArrayList<>()),
                "testLessonBookingInfo", booking, "admissionExamIndexInfo", admissionExams(),
                "myCoursesInfo", table("lessons").isEmpty() ? null : myCourses(), "examPaper", papers,
                "behaviorData", o("showText", "近期上课时长（分钟）", "behaviorItems", behavior),
                "knowledgeOverview", o("subject", str(subject(firstSubject(s)), "text"), "editionBindStatus", 1, "graspProportion", "80%",
                        "knowledgeCount", table("knowledgePoints").size(), "showText", "知识点掌握情况",
                        "overviewItems", java.util.Arrays.asList(o("text", "已掌握", "color", "#7ED321", "count", 2, "grasp", 1),
                                o("text", "未掌握", "color", "#D0021B", "count", 1, "grasp", 0))),
                "wrongBookQuestions", wrongs, "doExerciseChapterIndexDTO", o("subjectList", practice),
                "learningJourneyInfo", o("state", 1, "planList", plans), "selectedPapers", mockPapers,
                "openClassInfo", o("openClassList", open), "aboutUsVO", o("title", "关于我们", "showItems", banners),
                "cyvozoBbsPad", news, "notice", null, "aiLessonStateInfoVO", signedIn(r) ? aiLesson(s) : null, "hasPaidRecord", paid);
    }

    private JsonObject topic(JsonObject n) {
        return o("id", num(n, "id"), "title", str(n, "title"), "description", str(n, "description"), "label", str(n, "label"),
                "picUrl", url("/files/news/" + num(n, "id") + ".png"), "readCountFld", num(n, "readCount"),
                "linkUrl", url("/h5/news/" + num(n, "id")));
    }

    private Object topics(Req r) {
        String sid = wanted(r.s("sid")) ? r.s("sid") : "1";
        List<JsonObject> all = filter(table("news"), n -> str(n, "tab").equals(sid));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject n : pageOf(all, r)) {
            items.add(topic(n));
        }
        return o("topicTab", java.util.Arrays.asList(o("sid", 1, "name", "学习方法"), o("sid", 2, "name", "资料下载")),
                "topicList", items, "hasPaidRecord", bool(me(r), "paid"));
    }

    /** Free-trial booking from the news panel and the no-course card. */
    private Object bookTrial(Req r) {
        String mobile = r.s("mobile");
        JsonObject s = account(mobile);
        if (s == null) {
            s = me(r);
        }
        s.addProperty("trialBooked", true);
        if (wanted(r.s("userName"))) {
            s.addProperty("realName", r.s("userName"));
        }
        if (wanted(r.s("grade"))) {
            s.addProperty("grade", r.s("grade"));
        }
        keep("trial", GSON.toJsonTree(r.p));
        return o("mobile", str(s, "mobile"), "hasPaidRecord", bool(s, "paid"), "topicList", new ArrayList<>());
    }

    /** typeVal 1: to do (has a deadline), 2: waiting for correction, 3: corrected (has a score). */
    private JsonObject homework(JsonObject h) {
        long expiry = at(h, "expiry");
        int type = num(h, "typeVal");
        String[] states = {"", "待完成", "待批改", "已批改"};
        return o("homeworkId", num(h, "homeworkId"), "id", num(h, "homeworkId"), "name", str(h, "name"),
                "teaName", str(teacher(h), "name"), "subject", str(subject(str(h, "subject")), "text"),
                "questionAmount", num(h, "questionAmount"), "answeredAmount", num(h, "answeredAmount"), "score", num(h, "score"),
                "typeVal", type, "stateText", states[Math.min(3, type)], "expiryDate", expiry,
                "isExpire", type == 1 && expiry < System.currentTimeMillis(), "corrected", type == 3, "ila", false, "state", type,
                "submitTime", h.has("submitted") ? at(h, "submitted") : 0, "correctTime", h.has("corrected") ? at(h, "corrected") : 0,
                "stuFinishOnTime", h.has("submitted") && at(h, "submitted") > expiry ? 2 : 1, "teaTotalComment", str(h, "comment"),
                "linkUrl", url("/exam-pad/homework?homeworkId=" + num(h, "homeworkId")));
    }

    private Object homeworkList(Req r) {
        List<JsonObject> all = new ArrayList<>();
        Map<String, List<String>> byYear = new LinkedHashMap<>();
        List<String> subs = new ArrayList<>();
        for (JsonObject h : table("homework")) {
            long expiry = at(h, "expiry");
            String text = str(subject(str(h, "subject")), "text");
            if (!subs.contains(text)) {
                subs.add(text);
            }
            List<String> ms = byYear.computeIfAbsent(fmt(expiry, "yyyy"), k -> new ArrayList<>());
            if (!ms.contains(fmt(expiry, "M"))) {
                ms.add(fmt(expiry, "M"));
            }
            if (subjectIs(str(h, "subject"), r.s("subject")) && (!wanted(r.s("typeVal")) || r.s("typeVal").equals(str(h, "typeVal")))
                    && (!wanted(r.s("year")) || r.s("year").equals(fmt(expiry, "yyyy")))
                    && (!wanted(r.s("month")) || r.s("month").replaceAll("^0", "").equals(fmt(expiry, "M")))) {
                all.add(homework(h));
            }
        }
        List<JsonObject> timeList = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : byYear.entrySet()) {
            timeList.add(o("year", e.getKey(), "month", e.getValue().get(0), "timeText", e.getKey() + "年", "monthList", e.getValue()));
        }
        // The subject tabs come with the first request only (no subject asked): the list screen rebuilds its
        // tabs from every subjectList it gets, and selecting the rebuilt first tab asks again.
        return o("pageNo", pageNo(r), "total", all.size(), "dataList", pageOf(all, r),
                "subjectList", r.s("subject").isEmpty() ? subs : null, "timeList", timeList);
    }

    /** The report (and answer sheet) of a homework, from its score and question count. */
    private Object homeworkReport(Req r) {
        for (JsonObject h : table("homework")) {
            if (str(h, "homeworkId").equals(r.s("homeworkId", r.s("id")))) {
                int total = num(h, "questionAmount");
                int right = num(h, "score") * total / 100;
                // The time spent in the two units the report reads: 分秒 under an hour, 时分 under a day, else 天时.
                int spent = num(h, "costSeconds");
                String cost = spent < 3600 ? spent / 60 + "分" + String.format(Locale.ROOT, "%02d", spent % 60) + "秒"
                        : spent < 86400 ? spent / 3600 + "时" + String.format(Locale.ROOT, "%02d", spent / 60 % 60) + "分"
                        : spent / 86400 + "天" + spent / 3600 % 24 + "时";
                List<String> ks = new ArrayList<>();
                for (JsonObject k : filter(table("knowledgePoints"), k -> str(k, "subject").equals(str(h, "subject")))) {
                    ks.add(str(k, "name"));
                }
                List<JsonObject> detail = new ArrayList<>();
                List<JsonObject> set = new ArrayList<>();
                for (int i = 0; i < total; i++) {
                    int state = num(h, "typeVal") == 3 ? (i < right ? 2 : 3) : i < num(h, "answeredAmount") ? 1 : 0;
                    detail.add(o("answerState", state));
                    set.add(o("index", i, "answerState", state, "content", new ArrayList<>()));
                }
                JsonObject choice = o("finishedCount", num(h, "answeredAmount"), "set", set);
                // The sheet alone (state "1": not handed in, "2": handed in) for the correction result.
                JsonObject sheet = o("index", 1, "state", num(h, "typeVal") == 1 ? "1" : "2", "choiceSet", choice,
                        "otherSet", o("finishedCount", 0, "set", new ArrayList<>()));
                if (r.path.endsWith("homeworkDetail")) {
                    return sheet;
                }
                return o("homeworkName", str(h, "name"), "subjectName", str(subject(str(h, "subject")), "text"), "ila", false,
                        "stuGetScore", String.valueOf(num(h, "score")), "totalScore", "100", "totalNum", total, "rightNum", right,
                        "wrongNum", num(h, "typeVal") == 3 ? total - right : 0, "partRightNum", 0, "comment", str(h, "comment"),
                        "costTime", cost, "knowledges", ks, "subjectListDetail", detail,
                        "sheetInfo", sheet);
            }
        }
        throw new Refused(0, "作业不存在");
    }

    private String editionId(String edition) {
        List<String> editions = new ArrayList<>();
        for (JsonObject c : table("chapters")) {
            if (!editions.contains(str(c, "textbook"))) {
                editions.add(str(c, "textbook"));
            }
        }
        return String.valueOf(editions.indexOf(edition) + 1);
    }

    /** Practice chapters of a grade, subject and textbook edition, with the accuracy the student reached. */
    private Object chapters(Req r) {
        List<JsonObject> items = new ArrayList<>();
        int count = 0;
        double rate = 0;
        for (JsonObject c : table("chapters")) {
            JsonObject sub = subject(str(c, "subject"));
            if (subjectIs(str(c, "subject"), r.s("subjectId", r.s("subject"))) && (!wanted(r.s("chapterId")) || str(c, "id").equals(r.s("chapterId")))
                    && (!wanted(r.s("gradeId")) || String.valueOf(gradeId(c)).equals(r.s("gradeId")))
                    && (!wanted(r.s("textbookVersionId")) || editionId(str(c, "textbook")).equals(r.s("textbookVersionId")))) {
                int gradeId = gradeId(o("grade", str(c, "grade")));
                double grasp = Math.round(c.get("correctRate").getAsDouble() * 100);
                items.add(o("id", num(c, "id"), "name", str(c, "name"), "gradeId", gradeId, "subjectId", num(sub, "id"), "grasp", grasp,
                        "children", java.util.Arrays.asList(o("id", num(c, "id") * 10 + 1, "name", str(c, "name") + " 练习一",
                                "gradeId", gradeId, "subjectId", num(sub, "id"), "grasp", grasp, "doAnim", false, "lastTime", false)),
                        "doAnim", false, "lastTime", false));
                count += num(c, "questionCount");
                rate += grasp;
            }
        }
        return o("questionCount", count, "questionCorrectRate", items.isEmpty() ? 0 : rate / items.size(), "chapterList", items);
    }

    /** The mistakes of the book asked: the homework book (wrongQuestionBookHw) its homework's, the practice book its practice's. */
    private List<JsonObject> wrongBook(Req r) {
        return filter(table("wrongQuestions"), w -> r.path.contains("wrongQuestionBookHw/") == str(w, "source").equals("homework"));
    }

    private List<JsonObject> wrong(Req r) {
        return filter(wrongBook(r), w -> subjectIs(str(w, "subject"), r.s("subject"))
                && (!wanted(r.s("sourceFlag")) || str(w, "source").equals(r.s("sourceFlag")))
                && (!wanted(r.s("quesTypeList", r.s("questypeList"))) || str(w, "typeName").equals(r.s("quesTypeList", r.s("questypeList"))))
                && (!wanted(r.s("year")) || r.s("year").equals(fmt(at(w, "time"), "yyyy")))
                && (!wanted(r.s("month")) || r.s("month").replaceAll("^0", "").equals(fmt(at(w, "time"), "M"))));
    }

    private List<JsonObject> knowledgeGroups(List<JsonObject> wrongs) {
        Map<Integer, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject w : wrongs) {
            JsonObject g = groups.computeIfAbsent(num(w, "knowledgeId"), k -> o("knowledgeId", String.valueOf(k), "knowledge", str(w, "knowledge"),
                    "knowledgeName", str(w, "knowledge"), "type", num(w, "type"), "count", 0));
            g.addProperty("count", num(g, "count") + 1);
        }
        return new ArrayList<>(groups.values());
    }

    private Object wrongIndex(Req r) {
        List<JsonObject> subjects = new ArrayList<>();
        for (JsonObject s : table("subjects")) {
            int n = filter(wrongBook(r), w -> str(w, "subject").equals(str(s, "code"))).size();
            if (n > 0) {
                subjects.add(o("subject", str(s, "text")));
            }
        }
        List<JsonObject> flags = java.util.Arrays.asList(o("key", "practice", "value", "练习"));
        Map<String, JsonObject> months = new LinkedHashMap<>();
        for (JsonObject w : wrongBook(r)) {
            long time = at(w, "time");
            months.putIfAbsent(fmt(time, "yyyy-M"), o("text", fmt(time, "yyyy年M月"), "year", fmt(time, "yyyy"), "month", fmt(time, "M"),
                    "timeRange", fmt(time, "yyyy-MM"), "phaseIdSourceList", new ArrayList<>(), "sourceFlagList", flags));
        }
        return o("allSubjectWrongCount", wrongBook(r).size(), "phaseNameList", java.util.Arrays.asList("小学"),
                "subjectList", subjects, "timePhaseMapList", new ArrayList<>(months.values()), "sourceFlagList", flags);
    }

    private Object wrongSummary(Req r) {
        List<JsonObject> wrongs = wrong(r);
        List<JsonObject> groups = knowledgeGroups(wrongs);
        // A knowledge list with no rows answers no data: the page reads that as no mistakes.
        if (groups.isEmpty() && r.path.endsWith("findKnowledgeList")) {
            return null;
        }
        List<String> subjects = new ArrayList<>();
        for (JsonObject w : wrongBook(r)) {
            String t = str(subject(str(w, "subject")), "text");
            if (!subjects.contains(t)) {
                subjects.add(t);
            }
        }
        List<String> types = new ArrayList<>();
        Map<String, JsonObject> months = new LinkedHashMap<>();
        for (JsonObject w : wrongBook(r)) {
            if (!types.contains(str(w, "typeName"))) {
                types.add(str(w, "typeName"));
            }
            months.putIfAbsent(fmt(at(w, "time"), "yyyy-M"), o("year", fmt(at(w, "time"), "yyyy"), "month", fmt(at(w, "time"), "M"), "timeText", fmt(at(w, "time"), "yyyy年M月")));
        }
        return o("pageCount", r.path.endsWith("wrongIndex") ? 0 : (groups.size() + pageSize(r) - 1) / pageSize(r), "pageNum", pageNo(r), "subject", r.s("subject"),
                "totalCount", wrongs.size(), "selectCount", 0, "unSelectCount", wrongs.size(), "list", pageOf(groups, r),
                "timeList", new ArrayList<>(months.values()), "quesTypeList", types, "allSubjectWrongCount", wrongBook(r).size(),
                "subjects", subjects, "subjectList", subjects);
    }

    private JsonObject exam(JsonObject e) {
        JsonObject s = subject(str(e, "subject"));
        return o("examInfoId", num(e, "examInfoId"), "examInfoName", str(e, "examInfoName"), "examDate", at(e, "examDate"),
                "realExamDate", at(e, "examDate"), "correntDate", System.currentTimeMillis(), "examInfoType", num(e, "type"),
                "examInfoTypeName", str(e, "typeName"), "examInfoStatus", bool(e, "ended") ? 3 : 1, "duration", num(e, "duration"),
                "questionCount", num(e, "questionCount"), "subject", str(s, "text"), "subjectText", str(s, "text"),
                "subjectColor", str(s, "color"), "subjectId", str(s, "id"), "teacherName", str(teacher(e), "name"),
                "teacherId", num(e, "teacherId"), "reportUrl", url("/paper-report/exam?examInfoId=" + num(e, "examInfoId")),
                "grasp", str(e, "grasp"), "answerGetScore", num(e, "score"), "winRate", e.has("winRate") ? e.get("winRate").getAsDouble() : 0,
                "isRemind", !bool(e, "ended") && !bool(e, "started"), "admission", bool(e, "admission"), "thisYear", true, "epId", num(e, "examInfoId"), "gradeId", String.valueOf(gradeId(me(current.get()))));
    }

    /** The AI admission assessments not yet ended, as the home page lists them. */
    private List<JsonObject> admissionExams() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : table("exams")) {
            if (bool(e, "admission") && !bool(e, "ended")) {
                out.add(exam(e));
            }
        }
        return out;
    }

    /** The exams of the subject asked; with none asked, of the first subject listed, whose tab the app shows chosen. */
    private Object exams(Req r) {
        List<JsonObject> unstart = new ArrayList<>();
        List<JsonObject> ended = new ArrayList<>();
        Map<String, Integer> perSubject = new LinkedHashMap<>();
        for (JsonObject e : table("exams")) {
            perSubject.merge(str(e, "subject"), 1, Integer::sum);
        }
        String asked = r.s("examSubject", r.s("subject", perSubject.isEmpty() ? "" : perSubject.keySet().iterator().next()));
        for (JsonObject e : table("exams")) {
            if (subjectIs(str(e, "subject"), asked)) {
                (bool(e, "ended") ? ended : unstart).add(exam(e));
            }
        }
        List<JsonObject> subjects = new ArrayList<>();
        for (Map.Entry<String, Integer> en : perSubject.entrySet()) {
            subjects.add(o("subject", str(subject(en.getKey()), "text"), "amount", en.getValue(), "text", str(subject(en.getKey()), "text")));
        }
        return o("examCount", table("exams").size(), "unstartCount", unstart.size(), "unstartMyExam", unstart,
                "endMyExam", page(ended, r), "endCount", ended.size(), "subjectList", subjects);
    }

    private JsonObject mockList(Req r, boolean teacherShared) {
        List<JsonObject> items = new ArrayList<>();
        String keyword = r.s("keyword");
        for (JsonObject m : table("mockPapers")) {
            if ((!teacherShared || bool(m, "teacherShared")) && (!wanted(keyword) || str(m, "name").contains(keyword))
                    && matches(m, r, "subjectId") && matches(m, r, "gradeId") && matches(m, r, "typeId")
                    && matches(m, r, "subTypeId") && matches(m, r, "year") && matches(m, r, "areaId")) {
                items.add(o("id", num(m, "id"), "name", str(m, "name"), "title", str(m, "name"), "year", num(m, "year"),
                        "gradeId", num(m, "gradeId"), "subjectId", num(m, "subjectId"), "typeId", num(m, "typeId"),
                        "detailUrl", url("/exam-pad/mock?id=" + num(m, "id")), "url", url("/exam-pad/mock?id=" + num(m, "id")),
                        "questionAmount", num(m, "questionAmount"), "quoteCount", num(m, "quoteCount"), "difficulty", num(m, "difficulty")));
                if (teacherShared) {
                    items.get(items.size() - 1).addProperty("teacherName", str(teacher(m), "name").replaceAll("老师$", ""));
                    items.get(items.size() - 1).addProperty("shareTime", fmt(at(m, "shareTime"), "yyyy-MM-dd"));
                }
            }
        }
        return o("list", pageOf(items, r), "total", items.size());
    }

    private static boolean matches(JsonObject o, Req r, String key) {
        return !wanted(r.s(key)) || r.s(key).equals(str(o, key));
    }

    private JsonObject book(JsonObject b) {
        return o("bookId", num(b, "bookId"), "bookName", str(b, "bookName"), "cover", url("/files/book/" + str(b, "bookId") + ".png"),
                "detailUrl", url("/h5/book/" + str(b, "bookId")), "recommendWords", str(b, "recommendWords"));
    }

    /** A public lesson by its id, or by the sku id (id * 100 + lesson index) of one of its lessons. */
    private JsonObject publicLesson(String id) {
        for (JsonObject p : table("publicLessons")) {
            if (str(p, "id").equals(id) || id.length() > 2 && str(p, "id").equals(id.substring(0, id.length() - 2))) {
                return p;
            }
        }
        throw new Refused(0, "公开课不存在: " + id);
    }

    private JsonObject commodity(JsonObject p) {
        long start = at(p, "start");
        JsonObject t = teacher(p);
        return o("id", num(p, "id"), "commodityName", str(p, "commodityName"), "categoryId", 1, "commodityStatus", 1,
                "sells", num(p, "sells"), "lessonsCount", num(p, "lessonsCount"), "finishLessonsCount", num(p, "finished"),
                "originalPrice", num(p, "price"), "minPrice", num(p, "price"), "maxPrice", num(p, "price"), "newPrice", num(p, "price"),
                "status", bool(p, "signedUp") ? 1 : 0, "stockEmpty", false, "teacherId", num(t, "id"), "teacherName", str(t, "name"),
                "liveBeginTime", start, "liveEndTime", start + num(p, "lessonsCount") * 7L * 86400000L,
                "nextLiveBeginTime", start, "nextLiveEndTime", start + 3600000L, "pics", url("/files/public/" + num(p, "id") + ".png"),
                "pics2", url("/files/public/" + num(p, "id") + "-2.png"), "label", str(p, "season"), "lessonType", 1,
                "lessonSubject", str(subject(str(p, "subject")), "text"), "courseSeason", str(p, "season"), "courseGrade", str(p, "grade"),
                "courseCycle", fmt(start, "MM.dd") + "起", "courseTryUrl", url("/files/public/" + num(p, "id") + "/try.mp4"),
                "diffHours", (int) Math.max(0, (start - System.currentTimeMillis()) / 3600000L), "description", str(p, "commodityName"),
                "ownerType", 1, "types", str(p, "season"), "seenLessCount", p.has("seen") ? p.getAsJsonArray("seen").size() : 0);
    }

    private JsonObject progress(JsonObject p) {
        JsonObject last = p.has("progress") ? p.getAsJsonObject("progress") : o("view", 0, "duration", 0, "lessonId", "");
        List<JsonObject> watched = new ArrayList<>();
        for (JsonElement id : p.has("seen") ? p.getAsJsonArray("seen") : new JsonArray()) {
            watched.add(o("view", 1, "duration", 0, "lessonId", id.getAsString()));
        }
        return o("cid", num(p, "id"), "last", last, "progress", watched, "timeToLive", 0);
    }

    private List<String> seasons() {
        List<String> out = new ArrayList<>();
        for (JsonObject p : table("publicLessons")) {
            if (!out.contains(str(p, "season"))) {
                out.add(str(p, "season"));
            }
        }
        return out;
    }

    private List<JsonObject> gradePairs() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement g : db.getAsJsonArray("grades")) {
            List<String> subs = new ArrayList<>();
            subs.add("全部");
            for (JsonObject s : table("subjects")) {
                subs.add(str(s, "text"));
            }
            out.add(o("grade", g.getAsString(), "subs", subs));
        }
        return out;
    }

    private Object publicLessons(Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject p : table("publicLessons")) {
            if ((!wanted(r.s("courseGrade")) || str(p, "grade").equals(r.s("courseGrade")))
                    && subjectIs(str(p, "subject"), r.s("lessonSubject"))
                    && (!wanted(r.s("courseSeason")) || str(p, "season").equals(r.s("courseSeason")))) {
                all.add(p);
            }
        }
        if ("hot".equals(r.s("orderBy")) || "sells".equals(r.s("orderBy")) || "1".equals(r.s("orderBy")) || "最热".equals(r.s("orderBy"))) {
            all.sort((a, b) -> Integer.compare(num(b, "sells"), num(a, "sells")));
        } else if ("最新".equals(r.s("orderBy"))) {
            all.sort((a, b) -> Long.compare(at(b, "start"), at(a, "start")));
        } else {
            all.sort((a, b) -> Long.compare(at(a, "start"), at(b, "start")));
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject p : all) {
            items.add(commodity(p));
        }
        return o("pageCommodities", page(items, r), "selectedGrade", r.s("courseGrade", str(me(r), "grade")),
                "listTypes", seasons(), "pairs", gradePairs());
    }

    /**
     * Every channel gets the same fixed thresholds. The app ids and keys are the fixed text
     * "standin". The signing URL points back at this server's own gateway/tencent/sign route.
     */
    private JsonObject mediaConfig() {
        JsonObject channel = o("join_room_time", 15, "local_video_time", 10, "local_audio_time", 10, "remote_video_time", 10,
                "remote_audio_time", 10, "bad_cpu_value", 90, "bad_cpu_count", 3, "normal_cpu_count", 3, "bad_network_value", 3,
                "bad_network_count", 3, "normal_network_count", 3, "bad_local_video_value", 5, "bad_local_video_count", 3,
                "normal_local_video_count", 3, "bad_remote_video_value", 5, "bad_remote_video_count", 3, "normal_remote_video_count", 3);
        JsonObject zego = channel.deepCopy();
        zego.addProperty("onetoone_appid", "standin");
        zego.addProperty("onetoone_appkey", "standin");
        zego.addProperty("onetomore_appid", "standin");
        zego.addProperty("onetomore_appkey", "standin");
        JsonObject tencent = channel.deepCopy();
        tencent.addProperty("sig_server_url", url("/gateway/tencent/sign"));
        tencent.addProperty("sig_server_pwd", "standin");
        return o("version", "1", "min_sendevent_interval", 5, "agora", channel, "zmrtc", channel, "zego", zego, "tencentv2", tencent);
    }
}
