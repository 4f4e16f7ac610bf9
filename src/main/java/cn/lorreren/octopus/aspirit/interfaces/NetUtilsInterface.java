package cn.lorreren.octopus.aspirit.interfaces;

import cn.lorreren.octopus.aspirit.bean.base.BaseRequest;

import java.util.HashMap;

public interface NetUtilsInterface {
    void sendRequest(BaseRequest request);

    void uploadFile(String actionUrl, String uploadFilePath, HashMap<String, String> params, HashMap<String, String> heads);
}
