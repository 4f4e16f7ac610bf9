/*
 * STAND-IN (part of the backend replacement, see StubServer): OrderRoutes, the catalogue and the
 * recycling orders. Seeded from orders.json: the phones (center/member/getphonelist), the five
 * parameter lists with the price each value adds (center/member/getparams, property ids 6 to 10),
 * the protocol texts, the contract template and the floating promotion. The orders themselves
 * live in memory: placed by center/Order/downorder, listed, detailed and cancelled here, read and
 * updated by PaymentRoutes through ordersOf(User) and Order.
 */
package com.ralvivia.app.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OrderRoutes implements StubServer.Routes {

    private StubServer server;
    private JsonObject seed;
    /** Every order of every user, oldest first. */
    public final List<Order> orders = new ArrayList<>();
    private int nextOrderId = 1;

    @Override
    public void register(StubServer server) {
        this.server = server;
        seed = StubServer.loadData("orders.json");
        // a seed user's order already paid out, so that the buy-back screens can be tried by hand
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            Order order = placeOrder(server.usersByPhone.get(StubServer.str(o, "phone")), StubServer.str(o, "gid"), StubServer.str(o, "goodinfo"));
            order.setStatus(o.get("status").getAsInt());
            order.YyFkTime = new SimpleDateFormat("yyyy-MM-dd 12:00:00", Locale.ROOT)
                    .format(new Date(System.currentTimeMillis() + o.get("daysLeft").getAsLong() * 86400000L));
        }
        server.on("center/member/getphonelist", c -> c.okEncrypted("", phones()));
        server.on("center/member/getparams", c -> {
            JsonObject property = seed.getAsJsonObject("params").getAsJsonObject(c.str("propertyid"));
            if (property == null) {
                return c.fail("参数类型不存在");
            }
            return c.okEncrypted("", property.getAsJsonArray("values"));
        });
        server.on("center/Order/fastbuycheck", this::fastBuyCheck);
        server.on("center/Order/sureorders", c -> {
            c.requireUser();
            JsonObject quote = quote(c.str("gid"), c.str("goodinfo"));
            if (quote == null) {
                return c.fail("该机型不存在");
            }
            return c.okEncrypted("", quote);
        });
        server.on("center/Order/downorder", c -> {
            StubServer.User user = c.requireUser();
            for (Order o : ordersOf(user)) {
                if (o.isOpen()) {
                    return c.fail("您有未完成的订单，请先处理");
                }
            }
            Order order = placeOrder(user, c.str("gid"), c.str("goodinfo"));
            return order == null ? c.fail("该机型不存在") : c.ok("下单成功，请等待审核", null);
        });
        server.on("center/Order/orderlist", c -> {
            List<Order> list = new ArrayList<>();
            for (Order o : ordersOf(c.requireUser())) {
                if (o.Status != Order.CANCELLED) {
                    list.add(0, o);
                }
            }
            return c.okEncrypted("", list);
        });
        server.on("center/Order/orderdetails", c -> {
            Order order = find(c.requireUser(), c.str("oid"), c.str("ordersn"));
            return order == null ? c.fail("订单不存在") : c.okEncrypted("", order);
        });
        server.on("center/Order/cancelorder", c -> {
            Order order = find(c.requireUser(), c.str("oid"), c.str("ordersn"));
            if (order == null) {
                return c.fail("订单不存在");
            }
            if (order.Status != Order.APPLYING) {
                return c.fail("当前订单状态不可取消");
            }
            order.setStatus(Order.CANCELLED);
            return c.ok("订单已取消", null);
        });
        server.on("Loan/LoanContract", c -> {
            for (Order o : orders) {
                if (String.valueOf(o.ID).equals(c.str("loanid"))) {
                    JsonObject data = new JsonObject();
                    data.addProperty("content", contract(o));
                    return c.ok("", data);
                }
            }
            return c.fail("合同不存在");
        });
        server.on("Tool/SuspensionLink", c -> {
            JsonObject s = seed.getAsJsonObject("suspension");
            JsonObject data = new JsonObject();
            data.addProperty("Name", StubServer.str(s, "Name"));
            data.addProperty("Pic", server.url(StubServer.str(s, "Pic")));
            data.addProperty("Pic2", server.url(StubServer.str(s, "Pic2")));
            data.addProperty("Url", server.url(StubServer.str(s, "Url")));
            return c.ok("", data);
        });
        server.on("stub/orders/promotion.png", c -> StubServer.png(96, 96, 0xFF8A3D));
        server.on("stub/orders/promotion-large.png", c -> StubServer.png(260, 340, 0xFF8A3D));
        server.on("stub/orders/quote.png", c -> StubServer.png(48, 48, 0x5C8DFF));
        server.on("stub/orders/promotion.html", c -> "<html><body><h3>"
                + StubServer.str(seed.getAsJsonObject("suspension"), "Name")
                + "</h3><p>活动期间回收手机，估价上浮。</p></body></html>");
    }

    /** The phones of the catalogue (a copy). */
    public JsonArray phones() {
        return seed.getAsJsonArray("phones").deepCopy();
    }

    /** The user's orders, oldest first (the live objects). */
    public List<Order> ordersOf(StubServer.User user) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders) {
            if (o.uid.equals(user.uid)) {
                list.add(o);
            }
        }
        return list;
    }

    /**
     * status "1" when the user may sell; otherwise jumps "1" (an order is open) or "2"
     * (certification missing). Status and ApplyID describe the user's latest order (-1 and 0 when
     * none) and the message tells its state; OrderSucceedActivity reads those.
     */
    private Object fastBuyCheck(StubServer.Call c) {
        StubServer.User user = c.requireUser();
        List<Order> mine = ordersOf(user);
        Order latest = mine.isEmpty() ? null : mine.get(mine.size() - 1);
        boolean open = false;
        for (Order o : mine) {
            open |= o.isOpen();
        }
        JsonObject data = new JsonObject();
        data.addProperty("Status", latest == null ? -1 : latest.Status);
        data.addProperty("ApplyID", latest == null ? 0 : latest.ID);
        String msg;
        if (open) {
            data.addProperty("status", "0");
            data.addProperty("jumps", "1");
            msg = "您有未完成的订单，请先处理";
        } else if (!server.routes(CertRoutes.class).isCertified(user)) {
            data.addProperty("status", "0");
            data.addProperty("jumps", "2");
            msg = "请先完成认证";
        } else {
            data.addProperty("status", "1");
            data.addProperty("jumps", "0");
            msg = "可以回收";
        }
        data.addProperty("msg", msg);
        String message = latest == null ? "" : StubServer.str(seed.getAsJsonObject("statusMessages"), String.valueOf(latest.Status));
        return c.okEncrypted(message.isEmpty() ? msg : message, data);
    }

    private JsonObject phone(String gid) {
        for (JsonElement e : seed.getAsJsonArray("phones")) {
            if (StubServer.str(e.getAsJsonObject(), "ID").equals(gid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The quote of a phone with the chosen parameter values (goodinfo: "Name,value,value,..."):
     * the phone's base price plus what each chosen value adds. TipsBean's fields plus the quote
     * lines in quoteDetailLists; null when the phone is unknown.
     */
    JsonObject quote(String gid, String goodinfo) {
        JsonObject phone = phone(gid);
        if (phone == null) {
            return null;
        }
        double price = phone.get("Money").getAsDouble();
        JsonArray lines = new JsonArray();
        lines.add(line(1, "基础估价", StubServer.str(phone, "Name") + "：" + StubServer.money(price) + "元"));
        String[] parts = goodinfo.split(",");
        for (int i = 1; i < parts.length; i++) {
            for (String key : new String[]{"6", "7", "8", "9", "10"}) {
                JsonObject property = seed.getAsJsonObject("params").getAsJsonObject(key);
                for (JsonElement v : property.getAsJsonArray("values")) {
                    if (StubServer.str(v.getAsJsonObject(), "Name").equals(parts[i].trim())) {
                        int adjust = v.getAsJsonObject().get("Adjust").getAsInt();
                        price += adjust;
                        lines.add(line(lines.size() + 1, StubServer.str(property, "PropertyName"),
                                parts[i].trim() + "（" + (adjust >= 0 ? "+" : "") + adjust + "元）"));
                    }
                }
            }
        }
        double deposit = deposit(price);
        lines.add(line(lines.size() + 1, "定金/预付款", StubServer.money(deposit) + "元"));
        lines.add(line(lines.size() + 1, "履约期", StubServer.str(phone, "Day") + "天"));
        JsonObject protocol = seed.getAsJsonObject("protocol");
        JsonObject quote = new JsonObject();
        quote.addProperty("ID", StubServer.str(phone, "ID"));
        quote.addProperty("Name", StubServer.str(phone, "Name"));
        quote.addProperty("SalePrice", StubServer.money(price));
        quote.addProperty("Contents", goodinfo);
        quote.addProperty("xyid", StubServer.str(protocol, "xyid"));
        quote.addProperty("xytitle", StubServer.str(protocol, "xytitle"));
        quote.addProperty("Lead", StubServer.str(protocol, "Lead"));
        quote.add("quoteDetailLists", lines);
        return quote;
    }

    /** Places an order for the phone at its quoted price, in status 0; null when the phone is unknown. */
    public Order placeOrder(StubServer.User user, String gid, String goodinfo) {
        JsonObject quote = quote(gid, goodinfo);
        if (quote == null) {
            return null;
        }
        Date now = new Date();
        Order order = new Order();
        order.uid = user.uid;
        order.ID = nextOrderId++;
        order.OrderSn = "HS" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(now) + order.ID;
        order.MemberID = StubServer.parseInt(user.uid, 0);
        order.ProductID = StubServer.parseInt(gid, 0);
        order.ProductInfo = goodinfo;
        order.ApplyMoney = Double.parseDouble(StubServer.str(quote, "SalePrice"));
        order.AdoptMoney = deposit(order.ApplyMoney);
        order.ApplyDay = StubServer.parseInt(StubServer.str(phone(gid), "Day"), 7);
        order.ApplyTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(now);
        order.AddTime = order.ApplyTime;
        order.setStatus(Order.APPLYING);
        orders.add(order);
        return order;
    }

    private Order find(StubServer.User user, String oid, String ordersn) {
        for (Order o : ordersOf(user)) {
            if (String.valueOf(o.ID).equals(oid) && o.OrderSn.equals(ordersn)) {
                return o;
            }
        }
        return null;
    }

    private String contract(Order o) {
        return seed.get("contract").getAsString()
                .replace("{OrderSn}", o.OrderSn)
                .replace("{ProductInfo}", o.ProductInfo)
                .replace("{ApplyMoney}", StubServer.money(o.ApplyMoney))
                .replace("{AdoptMoney}", StubServer.money(o.AdoptMoney))
                .replace("{ApplyDay}", String.valueOf(o.ApplyDay));
    }

    private double deposit(double price) {
        return Math.round(price * seed.get("depositRate").getAsDouble() * 100) / 100.0;
    }

    private JsonObject line(int id, String title, String contents) {
        JsonObject line = new JsonObject();
        line.addProperty("id", String.valueOf(id));
        line.addProperty("Title", title);
        line.addProperty("Contents", contents);
        line.addProperty("Ico", server.url("stub/orders/quote.png"));
        return line;
    }
}
