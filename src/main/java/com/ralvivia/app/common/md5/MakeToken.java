/*
 * The login token: MD5 hex of the user name, the password's hash and the ticks the server issued,
 * so that the password itself never travels and a token is good for one tick only.
 */
package com.ralvivia.app.common.md5;

public class MakeToken {

    public static String getToken(String username, String password, String ticksId, String ticks) {
        return SafeUtils.md5(username + SafeUtils.getEncryptPwd(password) + ticksId + ticks);
    }
}
