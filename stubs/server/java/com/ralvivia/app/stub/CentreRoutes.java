/*
 * STAND-IN (part of the backend replacement, see StubServer): CentreRoutes, the user centre.
 * Seeded from centre.json: message types and messages with a read state per user (reading a
 * message clears its dot and lowers unreadCount, which HomeRoutes' Center/Message/isnoread uses),
 * the FAQ (News/index/guidelist stype 14, served through faqList, which HomeRoutes' guidelist
 * handler calls for that stype; News/index/guidedetails), feedback (kept in `feedback`), the
 * service contacts, the profile update and the password change.
 * The message list gives Contents as plain text, the detail as the HTML it holds.
 * Encrypted `data`: Center/Message/Type, index and msgdetail (the screens run getDecryptStr on
 * it); plain: guidelist, guidedetails, getlianxi (parsed as they are).
 */
package com.ralvivia.app.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.ralvivia.app.stub.StubServer.str;

public class CentreRoutes implements StubServer.Routes {

    private StubServer server;
    private JsonArray types;
    /** Newest first. */
    private final List<JsonObject> messages = new ArrayList<>();
    private JsonArray faq;
    private JsonObject service;
    /** "uid/messageId" of every message a user has read. */
    private final Set<String> read = new HashSet<>();
    /** Every feedback sent: uid, lead, pic. */
    public final List<JsonObject> feedback = new ArrayList<>();

    @Override
    public void register(StubServer server) {
        this.server = server;
        JsonObject seed = StubServer.loadData("centre.json");
        types = seed.getAsJsonArray("types");
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            messages.add(e.getAsJsonObject());
        }
        messages.sort((a, b) -> str(b, "SendTime").compareTo(str(a, "SendTime")));
        faq = seed.getAsJsonArray("faq");
        service = seed.getAsJsonObject("service").deepCopy();

        server.on("Center/Message/Type", c -> {
            StubServer.User user = c.requireUser();
            JsonArray out = new JsonArray();
            for (JsonElement e : types) {
                JsonObject t = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("ID", str(t, "ID"));
                o.addProperty("Name", str(t, "Name"));
                o.addProperty("Pic", server.url("Center/Message/TypeIcon?id=" + str(t, "ID")));
                o.addProperty("Contents", "");
                o.addProperty("Addtime", "");
                int unread = 0;
                for (JsonObject m : messages) {
                    if (str(m, "Type").equals(str(t, "ID"))) {
                        if (o.get("Contents").getAsString().isEmpty()) {
                            o.addProperty("Contents", str(m, "Title"));
                            o.addProperty("Addtime", str(m, "SendTime"));
                        }
                        if (!isRead(user, m)) {
                            unread++;
                        }
                    }
                }
                o.addProperty("Num", unread);
                out.add(o);
            }
            return c.okEncrypted("", out);
        });
        server.on("Center/Message/TypeIcon", c -> {
            for (JsonElement e : types) {
                if (str(e.getAsJsonObject(), "ID").equals(c.query.get("id"))) {
                    return StubServer.png(24, 24, Integer.parseInt(str(e.getAsJsonObject(), "Color"), 16));
                }
            }
            return StubServer.png(24, 24, 0x999999);
        });
        server.on("Center/Message/index", c -> {
            StubServer.User user = c.requireUser();
            JsonArray out = new JsonArray();
            for (JsonObject m : messages) {
                if (str(m, "Type").equals(c.str("type"))) {
                    JsonObject o = message(m);
                    // the list's rows are plain TextViews: its Contents come without markup
                    o.addProperty("Contents", str(m, "Contents").replaceAll("<[^>]*>", ""));
                    o.addProperty("Status", isRead(user, m) ? 1 : 0);
                    out.add(o);
                }
            }
            return c.okEncrypted("", out);
        });
        server.on("Center/Message/msgdetail", c -> {
            StubServer.User user = c.requireUser();
            for (JsonObject m : messages) {
                if (str(m, "ID").equals(c.str("id"))) {
                    read.add(user.uid + "/" + str(m, "ID"));
                    return c.okEncrypted("", message(m));
                }
            }
            return c.fail("消息不存在");
        });
        server.on("Center/Message/create", c -> {
            StubServer.User user = c.requireUser();
            if (c.str("lead").trim().isEmpty()) {
                return c.fail("请填写反馈内容");
            }
            JsonObject f = new JsonObject();
            f.addProperty("uid", user.uid);
            f.addProperty("lead", c.str("lead"));
            f.addProperty("pic", c.str("pic"));
            feedback.add(f);
            return c.ok("提交成功，感谢您的反馈", null);
        });
        server.on("News/index/guidedetails", c -> {
            for (JsonElement e : faq) {
                JsonObject q = e.getAsJsonObject();
                if (str(q, "ID").equals(c.str("id"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("ID", str(q, "ID"));
                    o.addProperty("Title", str(q, "Title"));
                    o.addProperty("Contents", str(q, "Contents"));
                    return c.ok("", o);
                }
            }
            return c.fail("内容不存在");
        });
        server.on("center/member/getlianxi", c -> c.ok("", service));
        server.on("center/member/modify", c -> {
            StubServer.User user = c.requireUser();
            int sex = StubServer.parseInt(c.str("Sex"), 0);
            user.info.addProperty("NickName", c.str("NickName"));
            user.info.addProperty("HeadImg", c.str("HeadImg"));
            user.info.addProperty("TrueName", c.str("TrueName"));
            user.info.addProperty("Sex", sex);
            user.info.addProperty("SexVal", sex == 1 ? "男" : sex == 2 ? "女" : "");
            user.info.addProperty("BorthDate", c.str("BorthDate"));
            return c.ok("修改成功", null);
        });
        server.on("center/member/password", c -> {
            StubServer.User user = c.requireUser();
            if (!c.str("oldpsd").equals(user.pwdHash)) {
                return c.fail("原密码错误");
            }
            if (c.str("newpsd").isEmpty() || !c.str("newpsd").equals(c.str("confpsd"))) {
                return c.fail("两次输入的密码不一致");
            }
            user.pwdHash = c.str("newpsd");
            return c.ok("密码修改成功", null);
        });
    }

    /** The FAQ list (News/index/guidelist with stype 14): ID, Title, Lead, plain data. */
    public JsonObject faqList(StubServer.Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : faq) {
            JsonObject q = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("ID", str(q, "ID"));
            o.addProperty("Title", str(q, "Title"));
            o.addProperty("Lead", str(q, "Lead"));
            out.add(o);
        }
        return c.ok("", out);
    }

    /** How many messages the user has not read yet. */
    public int unreadCount(StubServer.User user) {
        int n = 0;
        for (JsonObject m : messages) {
            if (!isRead(user, m)) {
                n++;
            }
        }
        return n;
    }

    private boolean isRead(StubServer.User user, JsonObject m) {
        return read.contains(user.uid + "/" + str(m, "ID"));
    }

    private static JsonObject message(JsonObject m) {
        JsonObject o = new JsonObject();
        o.addProperty("ID", str(m, "ID"));
        o.addProperty("Title", str(m, "Title"));
        o.addProperty("Contents", str(m, "Contents"));
        o.addProperty("SendTime", str(m, "SendTime"));
        return o;
    }
}
