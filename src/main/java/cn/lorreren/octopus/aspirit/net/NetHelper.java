package cn.lorreren.octopus.aspirit.net;

import cn.lorreren.octopus.aspirit.main.OctopusManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

/**
 * 一次 HTTP 连接: init 打开连接并设置方法和请求头, connect 发出请求并返回状态码.
 * 相对地址加上当前 URL 头.
 */
public class NetHelper {
    private final boolean followRedirects;
    private HashMap<String, String> heads;
    private String requestMethod = "GET";
    private HttpURLConnection urlConn;

    public NetHelper(boolean followRedirects) {
        this.followRedirects = followRedirects;
    }

    public void setHeads(HashMap<String, String> heads) {
        this.heads = heads;
    }

    /**
     * 请求不带参数体: 调用方都传 null.
     */
    public void setParams(HashMap<String, String> params) {
    }

    public void setParamType(int paramType) {
    }

    public void setRequestMethod(String requestMethod) {
        if (requestMethod != null && !"".equals(requestMethod)) {
            this.requestMethod = requestMethod.toUpperCase();
        }
    }

    public void init(String url) throws Exception {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = OctopusManager.getInstance().getCurrentUrlHead() + url;
        }
        urlConn = (HttpURLConnection) new URL(url).openConnection();
        urlConn.setConnectTimeout(10000);
        urlConn.setReadTimeout(10000);
        urlConn.setUseCaches(false);
        urlConn.setInstanceFollowRedirects(followRedirects);
        urlConn.setRequestMethod(requestMethod);
        if (heads != null) {
            for (String key : heads.keySet()) {
                urlConn.setRequestProperty(key, heads.get(key));
            }
        }
    }

    public int connect() throws IOException {
        return urlConn.getResponseCode();
    }

    public InputStream getInputStream() {
        try {
            return urlConn.getInputStream();
        } catch (IOException e) {
            return urlConn.getErrorStream();
        }
    }

    public URLConnection getUrlConn() {
        return urlConn;
    }

    public String getConnectMsg() {
        try {
            return urlConn.getResponseMessage();
        } catch (IOException e) {
            return e.getMessage();
        }
    }

    public void closeConnect() {
        if (urlConn != null) {
            urlConn.disconnect();
        }
    }
}
