package cn.lorreren.octopus.aspirit.bean.base;

import java.util.HashMap;

/**
 * 一次下载请求: url 可以是完整地址, 也可以是相对当前 URL 头的路径.
 */
public class BaseRequest {
    public String url;
    public String method = "GET";
    public HashMap<String, String> heads;
    public int upType;
    public String filePath;
}
