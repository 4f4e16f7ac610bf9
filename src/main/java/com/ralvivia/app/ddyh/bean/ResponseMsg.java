package com.ralvivia.app.ddyh.bean;

import java.util.List;

/**
 * The reply envelope as the Gson converter maps it for the Cert/* calls that return a bean:
 * result (1 is success), message, data as text (the face-check key for Cert/CertSetInfo, the
 * CertState JSON text for Cert/CertStatus) and list (the certifications of Cert/CertSetInfo).
 */
public class ResponseMsg {

    private int result;
    private String message;
    private String data;
    private List<CertBean> list;

    public int getResult() {
        return result;
    }

    public boolean isSuccess() {
        return result == 1;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    public List<CertBean> getList() {
        return list;
    }
}
