/*
 * Callbacks that report the server's certification verdict, each carrying the reply's message
 * text.
 */
package com.ralvivia.app.ddyh.activity;

import com.ralvivia.app.ddyh.common.BaseView;

public interface IdCardCertViewPhp extends BaseView {
    void onIdCardCertSucceed(String msg);

    void onIdCardCertFailed(String msg);
}
