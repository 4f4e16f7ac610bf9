/*
 * STAND-IN: a small working replacement of the data-collection vendor's server and of the sites
 * it reads, for tests and for trying the app on this machine. JDK HttpServer at the octopus URL
 * head (the string octopus_url_head, http://localhost:8932/octopus/), seeded from octopus.json.
 * - channel?channel_code=..&partner_code=.. : the channel's settings (name, login page, the page
 *   reached after login, the pages to collect) with a new task id; code 1 for an unknown channel.
 * - site/<site>/login : a login form, a sign-in stand-in that takes any account with a non-empty
 *   password; posting it opens a session, stores its id as the cookie "sid" and goes on to
 *   site/<site>/home.
 * - site/<site>/<page> : the data pages of octopus.json for the session's account (the "sid"
 *   cookie); 401 without a session.
 * - task?task_id=.. : the channel that task was issued for (the backend's check of a posted task
 *   id, CertRoutes); code 1 for a task never issued.
 * - upload : the upload service's multipart post (task_id and the other fields ride on the file
 *   part's Content-Disposition line, as DownloadHelper.uploadFile writes them); the file is kept
 *   with its task.
 * Run alone: java ... com.ralvivia.app.stub.OctopusSite [port]  (default: the setting's port).
 */
package com.ralvivia.app.stub;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.ralvivia.app.stub.StubServer.str;

public class OctopusSite {

    /** One collection task: its channel and what the upload service sent for it. */
    public static class Task {
        public String channel;
        public String partnerCode;
        /** file name -> content */
        public final Map<String, String> files = new LinkedHashMap<>();
        /** the fields sent along with the files (stage, device) */
        public final Map<String, String> fields = new LinkedHashMap<>();
    }

    public final Map<String, Task> tasks = new LinkedHashMap<>();
    /** session id -> "site/account" */
    public final Map<String, String> sessions = new LinkedHashMap<>();
    private JsonObject channels;
    private JsonObject sites;
    private HttpServer http;

    public OctopusSite() {
        reset();
    }

    /** Drops all tasks and sessions and reads the seed again. */
    public synchronized void reset() {
        JsonObject seed = StubServer.loadData("octopus.json");
        channels = seed.getAsJsonObject("channels");
        sites = seed.getAsJsonObject("sites");
        tasks.clear();
        sessions.clear();
    }

    public OctopusSite start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/octopus/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    /** Opens a session on the site for the account, as posting its login form does; the session id. */
    public synchronized String login(String site, String account) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, site + "/" + account);
        return sid;
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "text/html; charset=utf-8";
        String out;
        try {
            String path = ex.getRequestURI().getPath().substring("/octopus/".length());
            byte[] raw = readAll(ex.getRequestBody());
            String[] parts = path.split("/");
            synchronized (this) {
                if ("channel".equals(path)) {
                    type = "application/json; charset=utf-8";
                    out = channel(query(ex.getRequestURI().getRawQuery())).toString();
                } else if ("task".equals(path)) {
                    type = "application/json; charset=utf-8";
                    Task task = tasks.get(query(ex.getRequestURI().getRawQuery()).get("task_id"));
                    JsonObject reply = new JsonObject();
                    reply.addProperty("code", task == null ? 1 : 0);
                    if (task != null) {
                        reply.add("data", new JsonObject());
                        reply.getAsJsonObject("data").addProperty("channel", task.channel);
                    }
                    out = reply.toString();
                } else if ("upload".equals(path)) {
                    type = "application/json; charset=utf-8";
                    out = upload(new String(raw, StandardCharsets.UTF_8)).toString();
                } else if (parts.length == 3 && "site".equals(parts[0]) && sites.has(parts[1])) {
                    JsonObject site = sites.getAsJsonObject(parts[1]);
                    String title = str(site, "title");
                    if ("login".equals(parts[2])) {
                        out = login(parts[1], title, raw);
                    } else if ("home".equals(parts[2])) {
                        out = html(title, "<p>欢迎回来</p>");
                    } else if (site.getAsJsonObject("pages").has(parts[2])) {
                        String account = account(parts[1], ex.getRequestHeaders().getFirst("Cookie"));
                        if (account == null) {
                            status = 401;
                            out = html(title, "<p>请先登录</p>");
                        } else {
                            out = html(title, str(site.getAsJsonObject("pages"), parts[2]).replace("{account}", account));
                        }
                    } else {
                        status = 404;
                        out = html(title, "<p>页面不存在</p>");
                    }
                } else {
                    status = 404;
                    out = html("", "<p>no such path: " + path + "</p>");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = "server error: " + e;
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private JsonObject channel(Map<String, String> query) {
        String code = query.getOrDefault("channel_code", "");
        JsonObject reply = new JsonObject();
        if (!channels.has(code)) {
            reply.addProperty("code", 1);
            reply.addProperty("message", "unknown channel: " + code);
            return reply;
        }
        Task task = new Task();
        task.channel = code;
        task.partnerCode = query.get("partner_code");
        String taskId = "T" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        tasks.put(taskId, task);
        JsonObject data = channels.getAsJsonObject(code).deepCopy();
        data.addProperty("task_id", taskId);
        reply.addProperty("code", 0);
        reply.addProperty("message", "");
        reply.add("data", data);
        return reply;
    }

    private String login(String site, String title, byte[] raw) throws Exception {
        if (raw.length == 0) {
            return html(title + "登录", "<form method=\"post\" action=\"login\">"
                    + "<p><input name=\"account\" placeholder=\"账户名\"></p>"
                    + "<p><input name=\"password\" type=\"password\" placeholder=\"密码\"></p>"
                    + "<p><button type=\"submit\">登录</button></p></form>");
        }
        Map<String, String> form = query(new String(raw, StandardCharsets.UTF_8));
        String account = form.getOrDefault("account", "").trim();
        if (account.isEmpty() || form.getOrDefault("password", "").isEmpty()) {
            return html(title + "登录", "<p>请输入账户名和密码</p><p><a href=\"login\">返回</a></p>");
        }
        String sid = login(site, account);
        return html(title, "<p>登录成功</p><script>document.cookie='sid=" + sid
                + "; path=/';location.replace('home');</script>");
    }

    /** The account of the cookie's session on that site, or null. */
    private String account(String site, String cookie) {
        if (cookie == null) {
            return null;
        }
        Matcher m = Pattern.compile("(?:^|;\\s*)sid=([^;]+)").matcher(cookie);
        String session = m.find() ? sessions.get(m.group(1)) : null;
        return session != null && session.startsWith(site + "/") ? session.substring(site.length() + 1) : null;
    }

    private JsonObject upload(String text) {
        JsonObject reply = new JsonObject();
        int head = text.indexOf("\r\n\r\n");
        int end = text.lastIndexOf("\r\n--*****--");
        Matcher d = Pattern.compile("Content-Disposition: form-data;([^\r\n]*)").matcher(text);
        Map<String, String> attrs = new LinkedHashMap<>();
        if (head >= 0 && end > head && d.find()) {
            Matcher a = Pattern.compile("\\s*([\\w-]+)=\"([^\"]*)\"").matcher(d.group(1));
            while (a.find()) {
                attrs.put(a.group(1), a.group(2));
            }
        }
        Task task = tasks.get(attrs.get("task_id"));
        if (task == null) {
            reply.addProperty("code", 1);
            reply.addProperty("message", attrs.isEmpty() ? "bad upload" : "unknown task");
            return reply;
        }
        task.files.put(attrs.get("filename"), text.substring(head + 4, end));
        for (Map.Entry<String, String> e : attrs.entrySet()) {
            if (!"name".equals(e.getKey()) && !"filename".equals(e.getKey()) && !"task_id".equals(e.getKey())) {
                task.fields.put(e.getKey(), e.getValue());
            }
        }
        reply.addProperty("code", 0);
        reply.addProperty("message", "");
        return reply;
    }

    private static Map<String, String> query(String text) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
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

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : StubServer.configuredPort("octopus_url_head");
        new OctopusSite().start(port);
        System.out.println("octopus stand-in listening on http://localhost:" + port + "/octopus/");
    }
}
