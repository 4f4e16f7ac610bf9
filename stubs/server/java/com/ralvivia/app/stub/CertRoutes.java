/*
 * STAND-IN (part of the backend replacement, see StubServer): CertRoutes, the certifications and
 * the bank card. Seeded from cert.json: the certifications the centre lists (Cert/CertSetInfo,
 * whose data is the face-check key), each user's state per kind (Cert/CertStatus, CertState's
 * fields; 0 none, 1 done, 2 failed, -1 under review) and the areas (Home/home/areas).
 * - Real name (Cert/TrueNameCert): name and ID number checked for form (Chinese name; 18-place
 *   number with its check digit); kept in the member info (TrueName, CardNo).
 * - ID card (center/Renzen/cardsrz): the face check's result; recorded when the check passed and
 *   its number is the real-name one.
 * - Bank card: center/Renzen/bankrz1 sends an SMS code to the outbox (id and ordersn at the reply's
 *   top level, where BankCertActivity reads them), bankrz2 checks it, stores the card
 *   (Cert/MyBankInfo) and marks the bank certification.
 * - Bank-card pay (Cert/BankCertPay, Cert/YouPayStatus): a payment gateway. The stand-in never
 *   takes money and answers unpaid (status 2); only a test may set gatewayPays, then it answers
 *   paid (status 3).
 * - Mobile and Sesame credit (Cert/TDMobileCert, Cert/SesameLetterCert): the URL of a small page
 *   this server serves, whose "同意授权" link marks that certification.
 * - Task ids (Cert/AddTBInfo, Cert/AliPayCert): accepted only when the vendor (OctopusSite, asked
 *   at the octopus_url_head setting) issued the task for that channel; recorded per user, the kind
 *   marked done.
 * The member info these screens read is HomeRoutes' center/member/info. Cert/CertStatus gives
 * CertState as JSON text, since ResponseMsg maps data as a String.
 */
package com.ralvivia.app.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import static com.ralvivia.app.stub.StubServer.str;

public class CertRoutes implements StubServer.Routes {

    /** CertBean Code -> CertState field. */
    static final String[][] KINDS = {
            {"TrueName", "TrueNameStatus"}, {"Card", "CardStatus"}, {"AliPay", "AliPayStatus"},
            {"SesameLetter", "SesameLetterStatus"}, {"Mobile", "MobileStatus"}, {"TaoBao", "TaoBaoStatus"},
            {"Bank", "BankStatus"}, {"LearnNet", "LearnNetStatus"}, {"Social", "SocialStatus"},
            {"Address", "AddressStatus"}, {"MemberInfo", "MemberInfoStatus"}, {"Credit", "CreditStatus"}};

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";

    private StubServer server;
    private String faceKey;
    private JsonArray certs;
    private JsonArray areas;
    private JsonObject seedStates;
    /** uid -> CertState fields. */
    private final Map<String, JsonObject> states = new LinkedHashMap<>();
    /** uid -> the face-check record of center/Renzen/cardsrz. */
    public final Map<String, JsonObject> idCards = new LinkedHashMap<>();
    /** uid -> the bank card (BankCardInfo's fields). */
    public final Map<String, JsonObject> bankCards = new LinkedHashMap<>();
    /** bankrz1 id -> the pending card with its code. */
    private final Map<String, JsonObject> bankOrders = new LinkedHashMap<>();
    /** "uid/loanid/type" -> the bank-card payment (money, code, submitted). */
    public final Map<String, JsonObject> payments = new LinkedHashMap<>();
    /** uid -> task id of Cert/AddTBInfo and of Cert/AliPayCert. */
    public final Map<String, String> taoBaoTasks = new LinkedHashMap<>();
    public final Map<String, String> aliPayTasks = new LinkedHashMap<>();
    /** page ticket -> "uid/state field" for the mobile and Sesame credit pages. */
    private final Map<String, String> pageTickets = new LinkedHashMap<>();
    private int nextBankOrder = 1;

    /** The payment gateway's answer: unpaid, unless a test sets this. */
    public volatile boolean gatewayPays = false;

    @Override
    public void register(StubServer server) {
        this.server = server;
        JsonObject seed = StubServer.loadData("cert.json");
        faceKey = str(seed, "faceKey");
        certs = seed.getAsJsonArray("certs");
        areas = seed.getAsJsonArray("areas");
        seedStates = seed.getAsJsonObject("states").deepCopy();

        server.on("Cert/CertSetInfo", this::certSetInfo);
        server.on("Cert/CertStatus", c -> c.ok("", server.gson.toJson(stateOf(c.requireUser()))));
        server.on("Cert/TrueNameCert", this::trueNameCert);
        server.on("center/Renzen/cardsrz", this::idCardCert);
        server.on("Home/home/areas", c -> c.ok("", areas));
        server.on("center/Renzen/bankrz1", this::bankCode);
        server.on("center/Renzen/bankrz2", this::bankCert);
        server.on("Cert/MyBankInfo", c -> {
            JsonObject card = bankCards.get(c.requireUser().uid);
            return card == null ? c.fail("您尚未绑定银行卡") : c.ok("", card);
        });
        server.on("Cert/BankCertPay", this::bankPay);
        server.on("Cert/YouPayStatus", this::payStatus);
        server.on("Cert/TDMobileCert", c -> c.ok("", pageUrl(c.requireUser(), "MobileStatus")));
        server.on("Cert/SesameLetterCert", c -> c.ok("", pageUrl(c.requireUser(), "SesameLetterStatus")));
        server.on("stub/cert/page", this::page);
        server.on("stub/cert/page/done", this::pageDone);
        server.on("Cert/AddTBInfo", c -> taskId(c, "TaoBao", taoBaoTasks, "TaoBaoStatus", "淘宝认证成功"));
        server.on("Cert/AliPayCert", c -> taskId(c, "AliPay", aliPayTasks, "AliPayStatus", "支付宝认证成功"));
    }

    /**
     * Whether the user may sell (center/Order/fastbuycheck): the certifications the app's own
     * screens complete are required, real name, ID card with face check and bank card. The mobile,
     * Sesame credit, Taobao and Alipay kinds are extra data the user may add; they are not needed.
     */
    public boolean isCertified(StubServer.User user) {
        JsonObject s = stateOf(user);
        return s.get("TrueNameStatus").getAsInt() == 1 && s.get("CardStatus").getAsInt() == 1
                && s.get("BankStatus").getAsInt() == 1;
    }

    /** The user's CertState, every field present; seeded from cert.json by phone. */
    public JsonObject stateOf(StubServer.User user) {
        JsonObject s = states.get(user.uid);
        if (s == null) {
            s = new JsonObject();
            s.addProperty("MemberID", StubServer.parseInt(user.uid, 0));
            JsonObject seeded = seedStates.getAsJsonObject(user.phone);
            for (String[] kind : KINDS) {
                s.addProperty(kind[1], seeded == null ? 0 : StubServer.parseInt(str(seeded, kind[1]), 0));
            }
            states.put(user.uid, s);
        }
        return s;
    }

    private void mark(StubServer.User user, String field) {
        stateOf(user).addProperty(field, 1);
    }

    private Object certSetInfo(StubServer.Call c) {
        JsonObject state = stateOf(c.requireUser());
        JsonArray list = new JsonArray();
        for (JsonElement e : certs) {
            JsonObject bean = e.getAsJsonObject().deepCopy();
            int status = 0;
            for (String[] kind : KINDS) {
                if (kind[0].equals(str(bean, "Code"))) {
                    status = state.get(kind[1]).getAsInt();
                }
            }
            bean.addProperty("IsCert", status == 1 ? 1 : 0);
            bean.addProperty("IsYZ", status);
            bean.addProperty("isTiJiao", status == 0 ? 0 : 1);
            list.add(bean);
        }
        JsonObject reply = c.ok("", faceKey);
        reply.add("list", list);
        return reply;
    }

    static boolean isIdNumber(String no) {
        if (!no.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (no.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECK.charAt(sum % 11) == Character.toUpperCase(no.charAt(17));
    }

    private Object trueNameCert(StubServer.Call c) {
        StubServer.User user = c.requireUser();
        String name = c.str("truename").trim();
        String no = c.str("cardno").trim();
        if (!name.matches("[\\u4e00-\\u9fa5·]{2,20}")) {
            return c.fail("请输入正确的真实姓名");
        }
        if (!isIdNumber(no)) {
            return c.fail("身份证号码格式不正确");
        }
        user.info.addProperty("TrueName", name);
        user.info.addProperty("CardNo", no.toUpperCase());
        mark(user, "TrueNameStatus");
        return c.ok("实名认证成功", null);
    }

    private Object idCardCert(StubServer.Call c) {
        StubServer.User user = c.requireUser();
        if (stateOf(user).get("TrueNameStatus").getAsInt() != 1) {
            return c.fail("请先完成实名认证");
        }
        if (!"000000".equals(c.str("ret_code")) || !"T".equals(c.str("result_auth"))) {
            return c.fail("人脸识别未通过");
        }
        if (!c.str("id_no").equalsIgnoreCase(str(user.info, "CardNo"))) {
            return c.fail("身份证信息与实名信息不一致");
        }
        idCards.put(user.uid, c.data.deepCopy());
        mark(user, "CardStatus");
        return c.ok("身份认证成功", null);
    }

    private Object bankCode(StubServer.Call c) {
        StubServer.User user = c.requireUser();
        if (stateOf(user).get("TrueNameStatus").getAsInt() != 1) {
            return c.fail("请先完成实名认证");
        }
        String bankNo = c.str("BankNo").trim();
        String mobile = c.str("YMobile").trim();
        if (!bankNo.matches("\\d{12,19}")) {
            return c.fail("银行卡号格式不正确");
        }
        if (!mobile.matches("1\\d{10}")) {
            return c.fail("手机号码格式不正确");
        }
        if (StubServer.parseInt(c.str("ProvinceID"), 0) <= 0) {
            return c.fail("请选择开户省市");
        }
        String code = server.newCode();
        String id = String.valueOf(nextBankOrder++);
        JsonObject order = new JsonObject();
        order.addProperty("uid", user.uid);
        order.addProperty("ordersn", "BC" + System.currentTimeMillis() + id);
        order.addProperty("code", code);
        order.addProperty("BankNo", bankNo);
        order.addProperty("Mobile", mobile);
        order.addProperty("ProvinceID", StubServer.parseInt(c.str("ProvinceID"), 0));
        order.addProperty("CityID", StubServer.parseInt(c.str("CityID"), 0));
        order.addProperty("DisID", StubServer.parseInt(c.str("CountyID"), 0));
        bankOrders.put(id, order);
        server.sendSms(mobile, "您的银行卡认证验证码为" + code + "，请勿泄露给他人。");
        JsonObject reply = c.ok("验证码已发送", null);
        reply.addProperty("id", id);
        reply.addProperty("ordersn", str(order, "ordersn"));
        return reply;
    }

    private Object bankCert(StubServer.Call c) {
        StubServer.User user = c.requireUser();
        JsonObject order = bankOrders.get(c.str("id"));
        if (order == null || !str(order, "uid").equals(user.uid) || !str(order, "ordersn").equals(c.str("ordersn"))) {
            return c.fail("请先获取验证码");
        }
        if (!str(order, "code").equals(c.str("msgcode").trim())) {
            return c.fail("验证码错误");
        }
        bankOrders.remove(c.str("id"));
        JsonObject card = new JsonObject();
        card.addProperty("ID", StubServer.parseInt(c.str("id"), 0));
        card.addProperty("BankNo", str(order, "BankNo"));
        card.addProperty("Mobile", str(order, "Mobile"));
        for (String f : new String[]{"ProvinceID", "CityID", "DisID"}) {
            card.add(f, order.get(f));
        }
        card.addProperty("ProName", areaName(order.get("ProvinceID").getAsInt()));
        card.addProperty("CityName", areaName(order.get("CityID").getAsInt()));
        card.addProperty("DisName", areaName(order.get("DisID").getAsInt()));
        card.addProperty("Status", 1);
        card.addProperty("YZStatus", 1);
        bankCards.put(user.uid, card);
        mark(user, "BankStatus");
        return c.ok("银行卡认证成功", "");
    }

    private String areaName(int id) {
        String wanted = String.valueOf(id);
        for (JsonElement p : areas) {
            if (wanted.equals(str(p.getAsJsonObject(), "id"))) {
                return str(p.getAsJsonObject(), "text");
            }
            for (JsonElement city : p.getAsJsonObject().getAsJsonArray("children")) {
                if (wanted.equals(str(city.getAsJsonObject(), "id"))) {
                    return str(city.getAsJsonObject(), "text");
                }
                for (JsonElement d : city.getAsJsonObject().getAsJsonArray("children")) {
                    if (wanted.equals(str(d.getAsJsonObject(), "id"))) {
                        return str(d.getAsJsonObject(), "text");
                    }
                }
            }
        }
        return "";
    }

    private Object bankPay(StubServer.Call c) {
        StubServer.User user = c.requireUser();
        JsonObject card = bankCards.get(user.uid);
        if (card == null) {
            return c.fail("请先完成银行卡认证");
        }
        double money;
        try {
            money = Double.parseDouble(c.str("money"));
        } catch (NumberFormatException e) {
            money = 0;
        }
        if (money <= 0) {
            return c.fail("支付金额不正确");
        }
        String key = user.uid + "/" + c.str("loanid") + "/" + c.str("type");
        JsonObject payment = payments.get(key);
        if (!c.data.has("code")) {
            String code = server.newCode();
            payment = new JsonObject();
            payment.addProperty("money", money);
            payment.addProperty("code", code);
            payment.addProperty("submitted", false);
            payments.put(key, payment);
            server.sendSms(str(card, "Mobile"), "您的银行卡支付验证码为" + code + "，支付金额" + money + "元。");
            return c.ok("验证码已发送", null);
        }
        if (payment == null || !str(payment, "code").equals(c.str("code").trim())) {
            return c.fail("验证码错误");
        }
        payment.addProperty("submitted", true);
        return c.ok("支付已提交", null);
    }

    private Object payStatus(StubServer.Call c) {
        StubServer.User user = c.requireUser();
        JsonObject payment = payments.get(user.uid + "/" + c.str("loanid") + "/" + c.str("type"));
        if (payment == null || !payment.get("submitted").getAsBoolean()) {
            return c.fail("没有支付记录");
        }
        if (gatewayPays) {
            return server.reply(3, "支付成功", null);
        }
        return server.reply(2, "未支付", null);
    }

    private String pageUrl(StubServer.User user, String field) {
        String ticket = UUID.randomUUID().toString();
        pageTickets.put(ticket, user.uid + "/" + field);
        return server.url("stub/cert/page?ticket=" + ticket);
    }

    private Object page(StubServer.Call c) {
        String ticket = c.query.get("ticket");
        String target = ticket == null ? null : pageTickets.get(ticket);
        if (target == null) {
            return html("链接已失效", "<p>链接已失效，请返回重试。</p>");
        }
        String title = target.endsWith("MobileStatus") ? "手机运营商认证" : "芝麻信用授权";
        return html(title, "<p>本页为本地替身页面，不连接运营商或芝麻信用。</p>"
                + "<p><a href=\"/stub/cert/page/done?ticket=" + ticket + "\">同意授权</a></p>");
    }

    private Object pageDone(StubServer.Call c) {
        String ticket = c.query.get("ticket");
        String target = ticket == null ? null : pageTickets.remove(ticket);
        if (target == null) {
            return html("链接已失效", "<p>链接已失效，请返回重试。</p>");
        }
        String[] parts = target.split("/");
        for (StubServer.User user : server.usersByPhone.values()) {
            if (user.uid.equals(parts[0])) {
                mark(user, parts[1]);
            }
        }
        return html("认证完成", "<p>认证完成，请返回认证中心。</p>");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }

    private Object taskId(StubServer.Call c, String channel, Map<String, String> tasks, String field, String message) {
        StubServer.User user = c.requireUser();
        String taskId = c.str("taskid").trim();
        if (!channel.equals(vendorChannel(taskId))) {
            return c.fail("数据采集任务无效，请重新认证");
        }
        tasks.put(user.uid, taskId);
        mark(user, field);
        return c.ok(message, null);
    }

    /** The channel the vendor issued that task for, or "" when it issued none (or cannot be reached). */
    private static String vendorChannel(String taskId) {
        try {
            URL url = new URL("http://localhost:" + StubServer.configuredPort("octopus_url_head")
                    + "/octopus/task?task_id=" + URLEncoder.encode(taskId, "UTF-8"));
            try (InputStream in = url.openStream()) {
                JsonObject reply = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                return str(reply.getAsJsonObject("data"), "channel");
            }
        } catch (IOException e) {
            return "";
        }
    }
}
