/*
 * STAND-IN (part of the backend replacement, see StubServer): HomeRoutes, what the Home and Mine
 * tabs ask for. Seeded from home.json: the banners (Home/home/ListAds), the guide titles
 * (News/index/guidelist by stype; stype 14, the FAQ, is CentreRoutes' faqList), the home product
 * cards (Home/Items/itemlist: catalogue phones of OrderRoutes, in the order and with the pictures
 * home.json gives), the latest app version (Home/home/version), the pop-up (Home/home/gettancinfo,
 * a plain object the app's converter parses), the unread count (Center/Message/isnoread, from
 * CentreRoutes.unreadCount) and the member info (center/member/info). The pictures and pages the
 * seed names are served here too, as one-colour PNGs and small HTML pages.
 * Paths in the seed without a scheme are served by this server and get its address prepended.
 */
package com.ralvivia.app.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static com.ralvivia.app.stub.StubServer.str;

public class HomeRoutes implements StubServer.Routes {

    private StubServer server;
    /** Banners: aid, Name, Pic, Url. */
    public JsonArray ads;
    /** Guides: ID, Title, Lead, stype. */
    public JsonArray guides;
    /** Home product cards: ID (a catalogue phone of OrderRoutes), isrec, MainPic. */
    public JsonArray items;
    /** The latest version: ID, Ver, isForced, Url, Updates. Tests may raise Ver. */
    public JsonObject version;
    /** The pop-up: imgurl, linkurl (imgurl "" for none). */
    public JsonObject pop;

    @Override
    public void register(StubServer server) {
        this.server = server;
        JsonObject seed = StubServer.loadData("home.json");
        ads = seed.getAsJsonArray("ads");
        guides = seed.getAsJsonArray("guides");
        items = seed.getAsJsonArray("items");
        version = seed.getAsJsonObject("version").deepCopy();
        pop = seed.getAsJsonObject("pop").deepCopy();

        server.on("Home/home/ListAds", c -> {
            int num = StubServer.parseInt(c.str("num"), Integer.MAX_VALUE);
            JsonArray out = new JsonArray();
            for (JsonElement e : ads) {
                JsonObject a = e.getAsJsonObject();
                if (out.size() < num && str(a, "aid").equals(c.str("aid"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("Name", str(a, "Name"));
                    o.addProperty("Pic", url(str(a, "Pic")));
                    o.addProperty("Url", url(str(a, "Url")));
                    out.add(o);
                }
            }
            return c.ok("", out);
        });
        // CentreRoutes serves the FAQ, stype 14, through faqList; other stypes come from home.json.
        server.on("News/index/guidelist", c -> {
            if ("14".equals(c.str("stype"))) {
                return server.routes(CentreRoutes.class).faqList(c);
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : guides) {
                JsonObject g = e.getAsJsonObject();
                if (str(g, "stype").equals(c.str("stype"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("ID", str(g, "ID"));
                    o.addProperty("Title", str(g, "Title"));
                    o.addProperty("Lead", str(g, "Lead"));
                    out.add(o);
                }
            }
            return c.ok("", out);
        });
        server.on("Home/Items/itemlist", c -> {
            JsonArray phones = server.routes(OrderRoutes.class).phones();
            JsonArray out = new JsonArray();
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                if (!c.str("isrec").isEmpty() && !str(item, "isrec").equals(c.str("isrec"))) {
                    continue;
                }
                for (JsonElement p : phones) {
                    JsonObject phone = p.getAsJsonObject();
                    if (str(phone, "ID").equals(str(item, "ID"))) {
                        phone.addProperty("MainPic", url(str(item, "MainPic")));
                        out.add(phone);
                    }
                }
            }
            return c.ok("", out);
        });
        server.on("Home/home/version", c -> {
            JsonObject o = version.deepCopy();
            o.addProperty("Url", url(str(version, "Url")));
            return c.ok("", o);
        });
        server.on("Home/home/gettancinfo", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("imgurl", url(str(pop, "imgurl")));
            o.addProperty("linkurl", url(str(pop, "linkurl")));
            return c.ok("", o);
        });
        server.on("Center/Message/isnoread", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("isnoread", String.valueOf(server.routes(CentreRoutes.class).unreadCount(c.requireUser())));
            return c.okEncrypted("", o);
        });
        server.on("center/member/info", c -> c.okEncrypted("", c.requireUser().info));

        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("pictures").entrySet()) {
            final JsonArray p = e.getValue().getAsJsonArray();
            server.on(e.getKey(), c -> StubServer.png(p.get(0).getAsInt(), p.get(1).getAsInt(),
                    Integer.parseInt(p.get(2).getAsString().substring(1), 16)));
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("pages").entrySet()) {
            final String html = e.getValue().getAsString();
            server.on(e.getKey(), c -> "<html><body>" + html + "</body></html>");
        }
    }

    /** A seed path made absolute on this server; full URLs, "#" links and "" stay as they are. */
    private String url(String path) {
        if (path.isEmpty() || path.startsWith("#") || path.contains("://")) {
            return path;
        }
        return server.url(path);
    }
}
