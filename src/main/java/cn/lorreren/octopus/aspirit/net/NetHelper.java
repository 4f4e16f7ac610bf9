package cn.lorreren.octopus.aspirit.net;

import cn.lorreren.octopus.aspirit.main.OctopusManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * 一次 HTTP 连接: init 打开连接并设置方法和请求头, connect 发出请求并返回状态码.
 * 相对地址加上当前 URL 头.
 */
public class NetHelper {
    /**
     * 参数类型: 表单
     */
    public static final int PARAM_FORM = 0;
    /**
     * 参数类型: JSON
     */
    public static final int PARAM_JSON = 1;

    private final boolean followRedirects;
    private HashMap<String, String> heads;
    private HashMap<String, String> params;
    private int paramType = PARAM_FORM;
    private String requestMethod = "GET";
    private HttpURLConnection urlConn;

    public NetHelper(boolean followRedirects) {
        this.followRedirects = followRedirects;
    }

    public void setHeads(HashMap<String, String> heads) {
        this.heads = heads;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public void setParamType(int paramType) {
        this.paramType = paramType;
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
        if (params != null && "POST".equals(requestMethod)) {
            String body;
            if (paramType == PARAM_JSON) {
                urlConn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                body = new org.json.JSONObject(params).toString();
            } else {
                urlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                StringBuilder sb = new StringBuilder();
                for (String key : params.keySet()) {
                    if (sb.length() > 0) {
                        sb.append('&');
                    }
                    sb.append(URLEncoder.encode(key, "UTF-8")).append('=')
                            .append(URLEncoder.encode(params.get(key), "UTF-8"));
                }
                body = sb.toString();
            }
            urlConn.setDoOutput(true);
            OutputStream out = urlConn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
        }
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
