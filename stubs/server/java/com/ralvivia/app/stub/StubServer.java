/*
 * STAND-IN: a small working replacement of the app's HTTP backend (the server behind ApiService),
 * for tests and for trying the app on this machine. JDK HttpServer, in-memory state seeded from the
 * JSON files in stubs/server/data/stub/. It reads the request envelope the presenters build
 * (client, package, version or ver, token, isaes, and data or the older dynamic body) and answers
 * {"result":1|0,"message":...,"data":...}, encrypting data where the app decrypts it.
 * Each part of the contract is a Routes class; this file holds the envelope, the crypto mirror,
 * the users with their sessions, the ticks and the SMS outbox.
 * Run alone: java ... com.ralvivia.app.stub.StubServer [port]  (default: the app's api_base_url).
 */
package com.ralvivia.app.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class StubServer {

    /** A ticks value is good for one login within this time. */
    static final long TICKS_LIFETIME_MS = 5 * 60 * 1000;

    /** One handler of a path. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** One part of the contract: registers its paths and seeds its state. */
    public interface Routes {
        void register(StubServer server);
    }

    /** A registered user with its session. */
    public static class User {
        public String uid;
        public String phone;
        public String pwdHash;
        public String token;
        public String key;
        public String iv;
        /** The member info fields (UserInfo's names), as center/member/info returns them. */
        public JsonObject info = new JsonObject();
    }

    /** One request: its envelope, its data and the user its token names (null when none). */
    public class Call {
        public final JsonObject envelope;
        public final JsonObject data;
        public final User user;
        public final Map<String, String> query;

        Call(JsonObject envelope, Map<String, String> query) {
            this.envelope = envelope;
            JsonElement d = envelope.has("data") ? envelope.get("data") : envelope.get("dynamic");
            this.data = d != null && d.isJsonObject() ? d.getAsJsonObject() : new JsonObject();
            String token = StubServer.str(envelope, "token");
            this.user = token.isEmpty() ? null : sessions.get(token);
            this.query = query;
        }

        /** A data field as text ("" when missing). */
        public String str(String name) {
            return StubServer.str(data, name);
        }

        /** The user, or a NotLoggedIn that becomes the "please log in" reply. */
        public User requireUser() {
            if (user == null) {
                throw new NotLoggedIn();
            }
            return user;
        }

        /** result 1 with plain data. */
        public JsonObject ok(String message, Object data) {
            return reply(1, message, data == null ? null : gson.toJsonTree(data));
        }

        /** result 1 with data encrypted for this call's user. */
        public JsonObject okEncrypted(String message, Object data) {
            String text = data instanceof String ? (String) data : gson.toJson(data);
            return reply(1, message, new com.google.gson.JsonPrimitive(encrypt(requireUser(), text)));
        }

        public JsonObject fail(String message) {
            return reply(0, message, null);
        }
    }

    static class NotLoggedIn extends RuntimeException {
    }

    final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> handlers = new LinkedHashMap<>();
    private final List<Routes> routes = new ArrayList<>();
    private HttpServer http;
    private int port;

    public final Map<String, User> usersByPhone = new LinkedHashMap<>();
    final Map<String, User> sessions = new LinkedHashMap<>();
    private final Map<Integer, long[]> ticks = new LinkedHashMap<>();
    private int nextTicksId = 1;
    private int nextUid = 1000;
    /** Every text the SMS gateway stand-in "sent": phone, then the message. */
    public final List<String[]> outbox = new ArrayList<>();

    public StubServer() {
        reset();
    }

    /** Drops all state and seeds it again from the data files. */
    public synchronized void reset() {
        handlers.clear();
        routes.clear();
        usersByPhone.clear();
        sessions.clear();
        ticks.clear();
        outbox.clear();
        registerCore();
        JsonObject seed = loadData("users.json");
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            User user = addUser(str(u, "phone"), md5(str(u, "password")));
            for (Map.Entry<String, JsonElement> f : u.getAsJsonObject("info").entrySet()) {
                user.info.add(f.getKey(), f.getValue());
            }
        }
        routes.add(new HomeRoutes());
        routes.add(new AccountRoutes());
        routes.add(new CentreRoutes());
        routes.add(new OrderRoutes());
        routes.add(new PaymentRoutes());
        routes.add(new CertRoutes());
        for (Routes r : routes) {
            r.register(this);
        }
    }

    /** The Routes instance of that class, to reach its state from tests. */
    public <R extends Routes> R routes(Class<R> type) {
        for (Routes r : routes) {
            if (type.isInstance(r)) {
                return type.cast(r);
            }
        }
        throw new IllegalArgumentException(type.getName());
    }

    /** Registers a path, matched without regard to case ("Center/Message" and "center/member"). */
    public void on(String path, Handler handler) {
        handlers.put(normalize(path), handler);
    }

    private static String normalize(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        return p.toLowerCase(Locale.ROOT);
    }

    // ---- users, sessions, ticks, SMS ----

    public synchronized User addUser(String phone, String pwdHash) {
        User user = new User();
        user.uid = String.valueOf(nextUid++);
        user.phone = phone;
        user.pwdHash = pwdHash;
        user.info.addProperty("ID", user.uid);
        user.info.addProperty("UID", Integer.parseInt(user.uid));
        user.info.addProperty("UserName", phone);
        user.info.addProperty("Mobile", phone);
        user.info.addProperty("NickName", phone);
        usersByPhone.put(phone, user);
        return user;
    }

    /** Opens a session for the user: a new token and a new AES key and IV. */
    public synchronized User openSession(User user) {
        if (user.token != null) {
            sessions.remove(user.token);
        }
        user.token = randomText(32);
        user.key = randomText(16);
        user.iv = randomText(16);
        sessions.put(user.token, user);
        return user;
    }

    private void registerCore() {
        on("core/tool/timestamp", c -> {
            long now = System.currentTimeMillis();
            int id;
            synchronized (this) {
                id = nextTicksId++;
                ticks.put(id, new long[]{now});
            }
            JsonObject data = new JsonObject();
            data.addProperty("ID", id);
            data.addProperty("Val", String.valueOf(now));
            return c.ok("", data);
        });
        on("center/login/login", c -> {
            User user = usersByPhone.get(c.str("username"));
            long[] issued;
            synchronized (this) {
                issued = ticks.remove(parseInt(c.str("ticksid"), -1));
            }
            if (issued == null || !String.valueOf(issued[0]).equals(c.str("ticks"))
                    || System.currentTimeMillis() - issued[0] > TICKS_LIFETIME_MS) {
                return c.fail("登录已过期，请重新登录");
            }
            if (user == null || !md5(user.phone + user.pwdHash + c.str("ticksid") + c.str("ticks")).equals(c.str("token"))) {
                return c.fail("用户名或密码错误");
            }
            openSession(user);
            JsonObject data = new JsonObject();
            data.addProperty("ID", user.uid);
            data.addProperty("UserName", user.phone);
            data.addProperty("Mobile", user.phone);
            data.addProperty("NickName", str(user.info, "NickName"));
            data.addProperty("Status", "1");
            data.addProperty("Token", user.token);
            data.addProperty("KEY", user.key);
            data.addProperty("IV", user.iv);
            data.addProperty("TimeOut", String.valueOf(TICKS_LIFETIME_MS / 1000));
            return c.ok("登录成功", data);
        });
    }

    /** The SMS gateway stand-in: keeps the text in the outbox and prints it like a phone would show it. */
    public synchronized String sendSms(String phone, String text) {
        outbox.add(new String[]{phone, text});
        System.out.println("[stub sms] to " + phone + ": " + text);
        return text;
    }

    /** A new six-digit code. */
    public String newCode() {
        return String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
    }

    /** The last code sent to that phone (the first run of 4 to 6 digits in the last text), or null. */
    public synchronized String lastCode(String phone) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i)[0].equals(phone)) {
                Matcher m = Pattern.compile("\\d{4,6}").matcher(outbox.get(i)[1]);
                return m.find() ? m.group() : null;
            }
        }
        return null;
    }

    // ---- crypto mirror of SafeUtils and MakeToken ----

    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encrypt(User user, String plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(user.key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(user.iv.getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String randomText(int length) {
        String chars = "abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++) {
            b.append(chars.charAt(random.nextInt(chars.length())));
        }
        return b.toString();
    }

    // ---- helpers for the Routes ----

    public JsonObject reply(int result, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("message", message == null ? "" : message);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    public static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int parseInt(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    /** An amount as the replies give it: two decimals, "1440.00". */
    public static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /** A seed file of stubs/server/data/stub/, from the class path or, run alone, from the tree. */
    public static JsonObject loadData(String name) {
        try (InputStream in = StubServer.class.getResourceAsStream("/stub/" + name)) {
            if (in != null) {
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            File file = new File("stubs/server/data/stub/" + name);
            return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("no seed file " + name, e);
        }
    }

    /** A plain PNG of one colour (placeholder art). */
    public static byte[] png(int w, int h, int rgb) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A path made absolute on this server. */
    public String url(String path) {
        return "http://localhost:" + port + "/" + path;
    }

    // ---- HTTP ----

    /** Listens on the port. */
    public StubServer start(int port) throws IOException {
        this.port = port;
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return this;
    }

    public int port() {
        return port;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        byte[] out;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            URI uri = ex.getRequestURI();
            byte[] raw = readAll(ex.getRequestBody());
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            JsonObject envelope = new JsonObject();
            if (raw.length > 0 && (contentType == null || !contentType.startsWith("multipart"))) {
                try {
                    JsonElement parsed = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                    if (parsed.isJsonObject()) {
                        envelope = parsed.getAsJsonObject();
                    }
                } catch (RuntimeException ignored) {
                    // not JSON: the handler may read the raw body
                }
            }
            Map<String, String> query = new LinkedHashMap<>();
            if (uri.getRawQuery() != null) {
                for (String pair : uri.getRawQuery().split("&")) {
                    int eq = pair.indexOf('=');
                    query.put(java.net.URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            Handler handler = handlers.get(normalize(uri.getPath()));
            if (handler == null) {
                status = 404;
                out = reply(0, "no such path: " + uri.getPath(), null).toString().getBytes(StandardCharsets.UTF_8);
            } else {
                Call call = new Call(envelope, query);
                Object result;
                try {
                    synchronized (this) {
                        result = handler.handle(call);
                    }
                } catch (NotLoggedIn e) {
                    result = call.fail("请先登录");
                }
                if (result instanceof byte[]) {
                    out = (byte[]) result;
                    type = "image/png";
                } else if (result instanceof String) {
                    out = ((String) result).getBytes(StandardCharsets.UTF_8);
                    type = "text/html; charset=utf-8";
                } else {
                    out = gson.toJson(result).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = reply(0, "server error: " + e, null).toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            b.write(buf, 0, n);
        }
        return b.toByteArray();
    }

    /** The port of a localhost URL setting in the app's config.xml. */
    public static int configuredPort(String setting) throws IOException {
        String xml = new String(Files.readAllBytes(new File("src/main/res/values/config.xml").toPath()), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile(setting + "[^>]*>http://localhost:(\\d+)/").matcher(xml);
        if (!m.find()) {
            throw new IllegalStateException("no " + setting + " in config.xml");
        }
        return Integer.parseInt(m.group(1));
    }

    /** Both stand-ins, each on the port of its setting (or this server on the given port). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : configuredPort("api_base_url");
        new StubServer().start(port);
        System.out.println("stub server listening on http://localhost:" + port + "/");
        OctopusSite.main(new String[0]);
    }
}
