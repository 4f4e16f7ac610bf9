package com.ralvivia.app.cert;

import com.ralvivia.app.AppTestBase;
import com.ralvivia.app.stub.CertRoutes;
import com.ralvivia.app.stub.StubServer;

/** The seed user signed in, with what a test needs done before it on the server. */
abstract class CertTestBase extends AppTestBase {

    static final String NAME = "张三";
    static final String ID_NO = "11010519491231002X";
    static final String CARD = "6222020200112233445";
    static final String BANK_PHONE = "13900139000";

    CertRoutes cert() {
        return server.routes(CertRoutes.class);
    }

    /** Signs in with the real name certified. */
    StubServer.User signInWithRealName() {
        StubServer.User user = signIn();
        user.info.addProperty("TrueName", NAME);
        user.info.addProperty("CardNo", ID_NO);
        cert().stateOf(user).addProperty("TrueNameStatus", 1);
        return user;
    }
}
