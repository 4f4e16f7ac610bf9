/*
 * STAND-IN (part of the backend replacement, see StubServer): AccountRoutes.
 * The picture code (a PNG drawn for the phone), the SMS code request, registration, the forgotten
 * password reset and the single pages (News/index/single, by id, from account.json). Login and
 * ticks are in StubServer's core.
 */
package com.ralvivia.app.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class AccountRoutes implements StubServer.Routes {

    /** The picture code last drawn for each phone; a check uses it up. */
    public final Map<String, String> captchas = new LinkedHashMap<>();
    /** The SMS code last sent for each phone and type ("phone#type"; 1 forgotten password, 2 register). */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** Single pages by id: Title and Contents. */
    public final Map<String, JsonObject> pages = new LinkedHashMap<>();

    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(final StubServer server) {
        for (Map.Entry<String, JsonElement> e : StubServer.loadData("account.json").getAsJsonObject("pages").entrySet()) {
            JsonObject page = e.getValue().getAsJsonObject().deepCopy();
            page.addProperty("ID", e.getKey());
            pages.put(e.getKey(), page);
        }

        // GET core/tool/captcha?phone=...: a new four-digit code for the phone, as a PNG.
        server.on("core/tool/captcha", c -> {
            String phone = c.query.containsKey("phone") ? c.query.get("phone") : c.str("phone");
            String code = String.format("%04d", random.nextInt(10000));
            captchas.put(phone, code);
            return drawCaptcha(code);
        });

        server.on("core/tool/getcode", c -> {
            String mobile = c.str("mobile");
            String type = c.str("type");
            String drawn = captchas.remove(mobile);
            if (drawn == null || !drawn.equals(c.str("captcha").trim())) {
                return c.fail("图形验证码错误");
            }
            String code = server.newCode();
            smsCodes.put(mobile + "#" + type, code);
            server.sendSms(mobile, "【手机回收】您的验证码是" + code + "，请勿告诉他人。");
            return c.ok("验证码已发送", null);
        });

        server.on("center/login/reg", c -> {
            String mobile = c.str("mobile");
            String key = mobile + "#2";
            if (!smsCodes.containsKey(key) || !smsCodes.get(key).equals(c.str("code"))) {
                return c.fail("短信验证码错误");
            }
            if (server.usersByPhone.containsKey(mobile)) {
                return c.fail("该手机号已注册");
            }
            smsCodes.remove(key);
            server.addUser(mobile, c.str("pwd"));
            return c.ok("注册成功", null);
        });

        server.on("center/login/forget", c -> {
            String mobile = c.str("mobile");
            String key = mobile + "#1";
            if (!smsCodes.containsKey(key) || !smsCodes.get(key).equals(c.str("code"))) {
                return c.fail("短信验证码错误");
            }
            StubServer.User user = server.usersByPhone.get(mobile);
            if (user == null) {
                return c.fail("该手机号未注册");
            }
            if (!c.str("pwd").equals(c.str("confpwd"))) {
                return c.fail("两次输入的密码不一致");
            }
            smsCodes.remove(key);
            user.pwdHash = c.str("pwd");
            return c.ok("密码已重置，请使用新密码登录", null);
        });

        server.on("News/index/single", c -> {
            JsonObject page = pages.get(c.str("id"));
            if (page == null) {
                return c.fail("页面不存在");
            }
            return c.ok("", page);
        });
    }

    /** Draws the digits as seven-segment figures (no fonts needed, headless) over a few noise lines. */
    private byte[] drawCaptcha(String code) throws Exception {
        System.setProperty("java.awt.headless", "true");
        int w = 120, h = 44;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xEE, 0xF2, 0xFA));
        g.fillRect(0, 0, w, h);
        g.setStroke(new BasicStroke(1));
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(150 + random.nextInt(80), 150 + random.nextInt(80), 150 + random.nextInt(80)));
            g.drawLine(random.nextInt(w), random.nextInt(h), random.nextInt(w), random.nextInt(h));
        }
        // Segments a..g of each digit: top, upper right, lower right, bottom, lower left, upper left, middle.
        int[] masks = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        for (int i = 0; i < code.length(); i++) {
            int mask = masks[code.charAt(i) - '0'];
            int x = 14 + i * 26, y = 8 + random.nextInt(5), sw = 14, sh = 13, t = 3;
            g.setColor(new Color(40 + random.nextInt(60), 60 + random.nextInt(60), 160 + random.nextInt(80)));
            if ((mask & 0x01) != 0) g.fillRect(x, y, sw, t);
            if ((mask & 0x02) != 0) g.fillRect(x + sw - t, y, t, sh);
            if ((mask & 0x04) != 0) g.fillRect(x + sw - t, y + sh, t, sh);
            if ((mask & 0x08) != 0) g.fillRect(x, y + 2 * sh - t, sw, t);
            if ((mask & 0x10) != 0) g.fillRect(x, y + sh, t, sh);
            if ((mask & 0x20) != 0) g.fillRect(x, y, t, sh);
            if ((mask & 0x40) != 0) g.fillRect(x, y + sh - 1, sw, t);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
