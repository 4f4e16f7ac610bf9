/*
 * The protocol's crypto, mirrored by the server: passwords travel as their MD5 hex, and the data
 * of logged-in replies is AES/CBC/PKCS5 with the KEY and IV that login hands out, as Base64 text.
 */
package com.ralvivia.app.common.md5;

import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SafeUtils {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Decrypts a reply's data. Text that is empty or not of this cipher (a failure reply's plain
     * data) comes back as it is.
     */
    public static String decrypt(String cipherText) {
        if (TextUtils.isEmpty(cipherText)) {
            return "";
        }
        UserManager keys = UserManager.getInstance();
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keys.getKey().getBytes(UTF8), "AES"),
                    new IvParameterSpec(keys.getIv().getBytes(UTF8)));
            return new String(cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP)), UTF8);
        } catch (Exception e) {
            return cipherText;
        }
    }

    public static String getDecryptStr(JSONObject reply) {
        return decrypt(reply.optString("data"));
    }

    public static String getEncryptPwd(String plainPwd) {
        return md5(plainPwd);
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(UTF8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
