/*
 * STAND-IN (part of the backend replacement, see StubServer): PaymentRoutes, buy-back and renewal
 * of an order in status 2 (待履约), seeded from payment.json. The repayment view of the order
 * (center/Order/hhdetails), the renewal terms and fees (xjdetails, getxjfee), the amount to settle
 * (gethkmoney), the payment types and official accounts (hkpaystype, center/member/gfaccount) and
 * the claims of a transfer (hkpay, xjpay): a claim is recorded with its remark and the order shows
 * it as awaiting the check of the transfer; nothing is marked paid. RongBao card payment
 * (center/rongbao2/*): signing a card with an SMS code, then paying with an SMS code. The card
 * gateway itself is a stand-in that answers UNPAID; only a test may set gatewayPays.
 * The orders are OrderRoutes' (ordersOf, Order); the data of center/Order/* and gfaccount replies
 * is encrypted (the app decrypts it), RongBao replies are plain.
 */
package com.ralvivia.app.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PaymentRoutes implements StubServer.Routes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ROOT);

    /** A repayment (hkpay) or renewal (xjpay) claim by transfer, awaiting the check of the transfer. */
    public static class Claim {
        public String kind;
        public int orderId;
        public String ordersn;
        public String termid;
        public String paytype;
        public String remark;
        public String amount;
        public String time;
        public String state = "待审核";
    }

    /** A bank card signed for RongBao payment (AgreeListBean's fields); uid is not sent. */
    public static class Card {
        public transient String uid;
        public transient String code;
        public String ID;
        public String UserID;
        public String RealName;
        public String CardID;
        public String BankCode;
        public String Mobile;
        public String AgreeNo;
        public String Status = "1";
        public String IsDel = "0";
    }

    /** A RongBao payment whose SMS code was sent, awaiting verifypaymsg. */
    private static class PendingPay {
        String uid;
        String stype;
        String aid;
        String code;
    }

    /**
     * The card gateway's answer to a payment with the right SMS code. It stays false (unpaid):
     * only a test sets it, to follow the success path.
     */
    public boolean gatewayPays = false;

    private StubServer server;
    private JsonObject seed;
    public final List<Claim> claims = new ArrayList<>();
    /** Signed cards, and cards whose signing code was sent (code set, AgreeNo null). */
    public final List<Card> cards = new ArrayList<>();
    private final Map<Integer, PendingPay> pendingPays = new LinkedHashMap<>();
    /** The term last priced by getxjfee for an order: the renewal a RongBao payment (stype 2) pays. */
    private final Map<Integer, String> quotedTerm = new LinkedHashMap<>();
    /** Days added to an order's term by paid renewals. */
    private final Map<Integer, Integer> renewedDays = new LinkedHashMap<>();
    private int nextCardId = 1;

    @Override
    public void register(StubServer server) {
        this.server = server;
        seed = StubServer.loadData("payment.json");

        server.on("center/Order/hhdetails", c -> {
            Order order = pendingOrder(c, c.str("oid"), c.str("ordersn"));
            if (order == null) {
                return c.fail("订单不存在或不在待履约状态");
            }
            refreshOverdue(order);
            JsonObject data = server.gson.toJsonTree(order).getAsJsonObject();
            long left = ChronoUnit.DAYS.between(LocalDate.now(), due(order).toLocalDate());
            data.addProperty("totaldays", String.valueOf(order.ApplyDay + renewed(order)));
            data.addProperty("lastday", String.valueOf(Math.max(0, left)));
            Claim claim = openClaim(order);
            data.addProperty("isjump", claim == null ? "1" : "0");
            data.addProperty("errmsg", claim == null ? "" : message("claimPending"));
            return c.okEncrypted("", data);
        });
        server.on("center/Order/xjdetails", c -> {
            Order order = pendingOrder(c, c.str("oid"), c.str("ordersn"));
            if (order == null) {
                return c.fail("订单不存在或不在待履约状态");
            }
            JsonObject data = new JsonObject();
            data.addProperty("arrivetime", order.YyFkTime);
            data.addProperty("xjfee", seed.get("xjfee").getAsInt());
            data.add("termlist", seed.getAsJsonArray("terms"));
            return c.okEncrypted("", data);
        });
        server.on("center/Order/getxjfee", c -> {
            Order order = pendingOrder(c, c.str("oid"), c.str("ordersn"));
            JsonObject term = term(c.str("termid"));
            if (order == null || term == null) {
                return c.fail(order == null ? "订单不存在或不在待履约状态" : "特权包期限不存在");
            }
            quotedTerm.put(order.ID, c.str("termid"));
            JsonObject data = new JsonObject();
            data.addProperty("xjtotalmoney", renewalMoney(term));
            return c.okEncrypted("", data);
        });
        server.on("center/Order/gethkmoney", c -> {
            Order order = pendingOrder(c, c.str("oid"), c.str("ordersn"));
            if (order == null) {
                return c.fail("订单不存在或不在待履约状态");
            }
            refreshOverdue(order);
            JsonObject data = new JsonObject();
            data.addProperty("TotalMoney", settleMoney(order));
            return c.okEncrypted("", data);
        });
        server.on("center/Order/hkpaystype", c -> c.okEncrypted("", seed.getAsJsonArray("payTypes")));
        server.on("center/member/gfaccount", c -> c.okEncrypted("", seed.getAsJsonObject("account")));
        server.on("center/Order/hkpay", c -> claim(c, "hkpay"));
        server.on("center/Order/xjpay", c -> claim(c, "xjpay"));

        server.on("center/rongbao2/index", c -> {
            StubServer.User user = c.requireUser();
            Order order = orderById(user, c.str("id"));
            if (order == null || !order.OrderSn.equals(c.str("oid")) || order.Status != Order.PENDING_BUY_BACK) {
                return c.fail("订单不存在或不在待履约状态");
            }
            JsonObject o = new JsonObject();
            o.addProperty("ID", String.valueOf(order.ID));
            o.addProperty("UserID", user.uid);
            o.addProperty("OrderSn", order.OrderSn);
            o.addProperty("OrderAmount", amount(order, c.str("stype")));
            o.addProperty("Status", String.valueOf(order.Status));
            JsonArray list = new JsonArray();
            for (Card card : cards) {
                if (card.uid.equals(user.uid) && card.AgreeNo != null) {
                    list.add(server.gson.toJsonTree(card));
                }
            }
            JsonObject data = new JsonObject();
            data.add("order", o);
            data.add("agreeList", list);
            return c.ok(list.size() == 0 ? message("noCards") : "", data);
        });
        server.on("center/rongbao2/banksave", c -> {
            StubServer.User user = c.requireUser();
            JsonObject d = dataOf(c);
            String[] fields = {"bankcode", "realname", "card", "mobile"};
            for (String f : fields) {
                if (StubServer.str(d, f).trim().isEmpty()) {
                    return c.fail("请填写完整的银行卡信息");
                }
            }
            Card card = new Card();
            card.uid = user.uid;
            card.ID = String.valueOf(nextCardId++);
            card.UserID = user.uid;
            card.BankCode = StubServer.str(d, "bankcode").trim();
            card.RealName = StubServer.str(d, "realname").trim();
            card.CardID = StubServer.str(d, "card").trim();
            card.Mobile = StubServer.str(d, "mobile").trim();
            card.code = server.newCode();
            cards.add(card);
            // The code comes first: StubServer.lastCode reads the first run of digits.
            server.sendSms(card.Mobile, "验证码：" + card.code + "，您正在签约尾号" + tail(card.BankCode) + "的银行卡");
            JsonObject data = new JsonObject();
            data.addProperty("aid", card.ID);
            return c.ok("验证码已发送至您的预留手机", data);
        });
        server.on("center/rongbao2/verifymsg", c -> {
            StubServer.User user = c.requireUser();
            Card card = card(user, c.str("aid"));
            if (card == null || card.code == null) {
                return c.fail("请先获取验证码");
            }
            if (!card.code.equals(c.str("msgcode").trim())) {
                return c.fail("验证码错误");
            }
            card.code = null;
            card.AgreeNo = "AG" + System.currentTimeMillis() + card.ID;
            JsonObject data = new JsonObject();
            data.addProperty("AgreeNo", card.AgreeNo);
            return c.ok("签约成功", data);
        });
        server.on("center/rongbao2/payment", c -> {
            StubServer.User user = c.requireUser();
            Order order = orderById(user, c.str("id"));
            Card card = card(user, c.str("aid"));
            String refused = payRefusal(order, c.str("stype"));
            if (refused != null || card == null || card.AgreeNo == null) {
                return c.fail(refused != null ? refused : "请选择已签约的银行卡");
            }
            PendingPay pay = new PendingPay();
            pay.uid = user.uid;
            pay.stype = c.str("stype");
            pay.aid = card.ID;
            pendingPays.put(order.ID, pay);
            sendPayCode(pay, card, order);
            return c.ok("验证码已发送至尾号" + tail(card.Mobile) + "的手机", null);
        });
        server.on("center/rongbao2/sendmsg", c -> {
            StubServer.User user = c.requireUser();
            Order order = orderById(user, c.str("id"));
            PendingPay pay = order == null ? null : pendingPays.get(order.ID);
            if (pay == null || !pay.stype.equals(c.str("stype"))) {
                return c.fail("请先发起支付");
            }
            Card card = card(user, pay.aid);
            sendPayCode(pay, card, order);
            return c.ok("验证码已发送至尾号" + tail(card.Mobile) + "的手机", null);
        });
        server.on("center/rongbao2/verifypaymsg", c -> {
            StubServer.User user = c.requireUser();
            Order order = orderById(user, c.str("id"));
            PendingPay pay = order == null ? null : pendingPays.get(order.ID);
            if (pay == null || !pay.stype.equals(c.str("stype")) || !pay.aid.equals(c.str("aid"))) {
                return c.fail("请先发起支付");
            }
            if (pay.code == null || !pay.code.equals(c.str("msgcode").trim())) {
                return c.fail("验证码错误");
            }
            pay.code = null;
            String refused = payRefusal(order, pay.stype);
            if (refused != null) {
                return c.fail(refused);
            }
            // The gateway stand-in: unpaid unless a test has set gatewayPays.
            if (!gatewayPays) {
                return c.fail(message("unpaid"));
            }
            pendingPays.remove(order.ID);
            if ("1".equals(pay.stype)) {
                order.setStatus(Order.FULFILLED);
                order.HkTime = LocalDateTime.now().format(TIME);
            } else {
                renew(order, term(quotedTermOf(order)));
            }
            return c.ok("支付成功", null);
        });
    }

    /** The transfer claim of hkpay (settle) or xjpay (renew): recorded, awaiting the check; not paid. */
    private Object claim(StubServer.Call c, String kind) {
        Order order = pendingOrder(c, c.str("oid"), c.str("ordersn"));
        String refused = payRefusal(order, "xjpay".equals(kind) ? "2" : "1");
        if (refused != null) {
            return c.fail(refused);
        }
        String paytype = c.str("paytype");
        if (!"1".equals(paytype) && !"2".equals(paytype)) {
            return c.fail("请选择转账方式");
        }
        JsonObject term = null;
        if ("xjpay".equals(kind)) {
            term = term(c.str("termid"));
            if (term == null) {
                return c.fail("请先选择特权包期限");
            }
        }
        Claim claim = new Claim();
        claim.kind = kind;
        claim.orderId = order.ID;
        claim.ordersn = order.OrderSn;
        claim.termid = term == null ? null : c.str("termid");
        claim.paytype = paytype;
        claim.remark = c.str("traderemark");
        claim.amount = term == null ? settleMoney(order) : renewalMoney(term);
        claim.time = LocalDateTime.now().format(TIME);
        claims.add(claim);
        order.Statusname = "xjpay".equals(kind) ? "续借审核中" : "还款审核中";
        order.statusname = order.Statusname;
        return c.okEncrypted(message("claimRecorded"), claim);
    }

    /** Why the order cannot be paid now (renewal when stype is "2"), or null when it can. */
    private String payRefusal(Order order, String stype) {
        if (order == null || order.Status != Order.PENDING_BUY_BACK) {
            return "订单不存在或不在待履约状态";
        }
        if (!"1".equals(stype) && !"2".equals(stype)) {
            return "支付类型错误";
        }
        if (openClaim(order) != null) {
            return message("claimPending");
        }
        refreshOverdue(order);
        if ("2".equals(stype) && order.IsYQ == 1) {
            return message("overdue");
        }
        return null;
    }

    /** The claim of the order still awaiting its check, or null. */
    public Claim openClaim(Order order) {
        for (Claim claim : claims) {
            if (claim.orderId == order.ID && "待审核".equals(claim.state)) {
                return claim;
            }
        }
        return null;
    }

    private void sendPayCode(PendingPay pay, Card card, Order order) {
        pay.code = server.newCode();
        server.sendSms(card.Mobile, "验证码：" + pay.code + "，您正在支付订单" + order.OrderSn + "，金额"
                + amount(order, pay.stype) + "元");
    }

    /** What a payment of the order comes to: the settlement (stype 1) or the quoted renewal (2). */
    private String amount(Order order, String stype) {
        return "2".equals(stype) ? renewalMoney(term(quotedTermOf(order))) : settleMoney(order);
    }

    private String quotedTermOf(Order order) {
        String id = quotedTerm.get(order.ID);
        return id != null ? id : StubServer.str(seed.getAsJsonArray("terms").get(0).getAsJsonObject(), "ID");
    }

    /** The deposit back plus the overdue fee. */
    private String settleMoney(Order order) {
        return StubServer.money(order.AdoptMoney + Double.parseDouble(order.overmoney));
    }

    /** The term's fee plus the renewal service fee. */
    private String renewalMoney(JsonObject term) {
        return StubServer.money(Double.parseDouble(StubServer.str(term, "Applyfee")) + seed.get("xjfee").getAsInt());
    }

    /** A paid renewal: the deadline moves on by the term's days. */
    private void renew(Order order, JsonObject term) {
        int days = StubServer.parseInt(StubServer.str(term, "NumDays"), 0);
        order.YyFkTime = due(order).plusDays(days).format(TIME);
        renewedDays.put(order.ID, renewed(order) + days);
        refreshOverdue(order);
    }

    private int renewed(Order order) {
        Integer days = renewedDays.get(order.ID);
        return days == null ? 0 : days;
    }

    /** Sets the order's overdue flag, days and fee from its deadline and today. */
    private void refreshOverdue(Order order) {
        long over = ChronoUnit.DAYS.between(due(order).toLocalDate(), LocalDate.now());
        order.IsYQ = over > 0 ? 1 : 0;
        order.overdays = String.valueOf(Math.max(0, over));
        order.overmoney = StubServer.money(Math.max(0, over) * seed.get("overdueFeePerDay").getAsDouble());
    }

    private static LocalDateTime due(Order order) {
        return LocalDateTime.parse(order.YyFkTime, TIME);
    }

    /** The user's order with that id and number, in status 2 with a deadline; null otherwise. */
    private Order pendingOrder(StubServer.Call c, String oid, String ordersn) {
        Order order = orderById(c.requireUser(), oid);
        return order != null && order.OrderSn.equals(ordersn) && order.Status == Order.PENDING_BUY_BACK
                && order.YyFkTime != null && !order.YyFkTime.isEmpty() ? order : null;
    }

    private Order orderById(StubServer.User user, String id) {
        for (Order o : server.routes(OrderRoutes.class).ordersOf(user)) {
            if (String.valueOf(o.ID).equals(id)) {
                return o;
            }
        }
        return null;
    }

    private Card card(StubServer.User user, String aid) {
        for (Card card : cards) {
            if (card.uid.equals(user.uid) && card.ID.equals(aid)) {
                return card;
            }
        }
        return null;
    }

    private JsonObject term(String id) {
        for (JsonElement e : seed.getAsJsonArray("terms")) {
            if (StubServer.str(e.getAsJsonObject(), "ID").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The call's data; banksave sends it as JSON text inside a string. */
    private static JsonObject dataOf(StubServer.Call c) {
        JsonElement d = c.envelope.get("data");
        if (d != null && d.isJsonPrimitive()) {
            try {
                JsonElement parsed = JsonParser.parseString(d.getAsString());
                if (parsed.isJsonObject()) {
                    return parsed.getAsJsonObject();
                }
            } catch (RuntimeException ignored) {
                // not JSON text: no fields
            }
        }
        return c.data;
    }

    private String message(String name) {
        return StubServer.str(seed.getAsJsonObject("messages"), name);
    }

    private static String tail(String digits) {
        return digits.length() > 4 ? digits.substring(digits.length() - 4) : digits;
    }
}
