package cn.lorreren.octopus.aspirit.activity;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;

import cn.lorreren.octopus.aspirit.R;
import cn.lorreren.octopus.aspirit.bean.LogInfoBean;
import cn.lorreren.octopus.aspirit.bean.base.BaseRequest;
import cn.lorreren.octopus.aspirit.bean.base.CrawledInfoBean;
import cn.lorreren.octopus.aspirit.bean.base.RespBase;
import cn.lorreren.octopus.aspirit.interfaces.NetCallBackInterface;
import cn.lorreren.octopus.aspirit.main.OctopusManager;
import cn.lorreren.octopus.aspirit.net.DownloadHelper;
import cn.lorreren.octopus.aspirit.net.NetHelper;
import cn.lorreren.octopus.aspirit.utils.DataManager;
import cn.lorreren.octopus.aspirit.utils.OctopusLog;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 采集任务的流程: 向服务端取渠道配置(登录页, 登录成功页, 要采集的页面和任务号), 加载登录页;
 * 到达登录成功页后隐藏网页, 显示进度, 在线程池里逐个下载采集页面, 文件交给上传服务, 最后由进度循环回传结果.
 */
public class OctopusPresenter {
    public static final String TAG = "OctopusPresenter";
    /**
     * 取渠道配置失败
     */
    public static final int CODE_CHANNEL_FAILED = 11;
    /**
     * 登录页加载失败
     */
    public static final int CODE_PAGE_FAILED = 12;
    /**
     * 采集页面下载失败
     */
    public static final int CODE_CRAWL_FAILED = 13;

    private final OctopusFragment fragment;
    private final Context appContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean stopped = false;
    private boolean crawling = false;
    private String loginUrl;
    private String successUrl;
    private String userAgent;
    private final List<String> pages = new ArrayList<>();

    public OctopusPresenter(OctopusFragment fragment) {
        this.fragment = fragment;
        this.appContext = fragment.getActivity().getApplicationContext();
    }

    /**
     * 取渠道配置
     *
     * @param channelCode 渠道码
     */
    public void sendChannelRequest(final String channelCode) {
        DataManager.getInstance().newTask();
        log("channel");
        fragment.addTaskToPool(new Thread() {
            @Override
            public void run() {
                JSONObject data = null;
                try {
                    OctopusManager manager = OctopusManager.getInstance();
                    String body = getText("channel?channel_code=" + URLEncoder.encode("" + channelCode, "UTF-8")
                            + "&partner_code=" + URLEncoder.encode("" + manager.getPartnerCode(), "UTF-8"));
                    JSONObject reply = new JSONObject(body);
                    if (reply.optInt("code", -1) == 0) {
                        data = reply.optJSONObject("data");
                    }
                } catch (Exception e) {
                    OctopusLog.e(TAG, "channel: " + e);
                }
                final JSONObject channel = data;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (stopped) {
                            return;
                        }
                        if (channel == null) {
                            fragment.showMsg(appContext, appContext.getString(R.string.octopus_channel_error));
                            fragment.passResult(CODE_CHANNEL_FAILED);
                            return;
                        }
                        onChannel(channel);
                    }
                });
            }
        });
    }

    private void onChannel(JSONObject channel) {
        String taskId = channel.optString("task_id");
        DataManager.getInstance().setTaskId(taskId);
        fragment.setTaskId(taskId);
        loginUrl = absolute(channel.optString("login_url"));
        successUrl = absolute(channel.optString("success_url"));
        userAgent = channel.optString("user_agent");
        JSONArray list = channel.optJSONArray("pages");
        pages.clear();
        for (int i = 0; list != null && i < list.length(); i++) {
            pages.add(list.optString(i));
        }
        fragment.setTitle(channel.optString("name"));
        if (!"".equals(userAgent)) {
            fragment.setWebViewUserAgent(userAgent);
        }
        fragment.setUrlDelay(channel.optInt("url_delay", 0));
        if (channel.optBoolean("no_image", false)) {
            fragment.setWebViewNoImg();
        }
        fragment.setJsCallBack(new JsCallBackBridge());
        fragment.loadLogin();
    }

    /**
     * 设备信息记入日志
     */
    public void preGetDeviceInfo(Context context) {
        LogInfoBean infoBean = DataManager.getInstance().getInfoBean();
        infoBean.device = Build.MANUFACTURER + " " + Build.MODEL + "; Android " + Build.VERSION.RELEASE;
    }

    /**
     * 加载登录页
     */
    public void loadLogin() {
        if (loginUrl == null) {
            return;
        }
        log("login");
        fragment.setProgressLayoutVis(View.GONE);
        fragment.setWebViewState(View.VISIBLE);
        fragment.loadUrl(loginUrl);
    }

    public void onStartLoadUrl(String url) {
        OctopusLog.e(TAG, "start: " + url);
    }

    public void onFinishLoadUrl(String url) {
        if (stopped || crawling || url == null || successUrl == null) {
            return;
        }
        if (url.startsWith(loginUrl)) {
            // 登录表单提交时通知 bridge, 显示等待框
            fragment.loadUrl("javascript:(function(){var f=document.forms[0];if(f&&window.bridge){"
                    + "f.addEventListener('submit',function(){bridge.onSubmit();});}})()");
            return;
        }
        if (!url.startsWith(successUrl)) {
            return;
        }
        // 登录成功: 隐藏网页, 开始采集
        crawling = true;
        log("crawl");
        if (fragment.dialog != null) {
            fragment.dialog.hide();
        }
        String cookie = CookieManager.getInstance().getCookie(url);
        fragment.setWebViewState(View.GONE);
        fragment.setProgressLayoutVis(View.VISIBLE);
        fragment.startLoadProgress();
        fragment.setCurrentStep(1);
        fragment.addNewView(R.string.octopus_pregress_step1);
        fragment.addTaskToPool(new CrawlThread(cookie));
    }

    public void onReceivedError(String failingUrl, int errorCode, String description) {
        OctopusLog.e(TAG, "error " + errorCode + " " + description + ": " + failingUrl);
        if (stopped || crawling) {
            return;
        }
        fragment.showMsg(appContext, "" + description);
        fragment.passResult(CODE_PAGE_FAILED);
    }

    public void onReceiveTitle(WebView webView, String title) {
        OctopusLog.e(TAG, "title: " + title);
    }

    /**
     * 任务结束, 停止后台采集
     */
    public void shutDownDaemon() {
        stopped = true;
        mainHandler.removeCallbacksAndMessages(null);
    }

    private class CrawlThread extends Thread {
        private final String cookie;

        CrawlThread(String cookie) {
            this.cookie = cookie;
        }

        @Override
        public void run() {
            step(2, R.string.octopus_pregress_step2);
            String taskId = DataManager.getInstance().getTaskId();
            File dir = new File(appContext.getFilesDir(), "octopus/" + taskId);
            final List<String> files = new ArrayList<>();
            final boolean[] ok = {true};
            DownloadHelper helper = new DownloadHelper(new NetCallBackInterface() {
                @Override
                public void onSuccess(RespBase resp, CrawledInfoBean logbean) {
                    OctopusLog.e(TAG, logbean.url + " " + logbean.cost_time + "ms");
                }

                @Override
                public void onError(String msg, CrawledInfoBean logbean) {
                    OctopusLog.e(TAG, msg + logbean.url + " " + logbean.code + " " + logbean.message);
                    ok[0] = false;
                }
            });
            for (int i = 0; i < pages.size() && ok[0]; i++) {
                if (stopped) {
                    return;
                }
                BaseRequest request = new BaseRequest();
                request.url = pages.get(i);
                request.method = "GET";
                request.heads = new HashMap<>();
                if (cookie != null) {
                    request.heads.put("Cookie", cookie);
                }
                if (userAgent != null && !"".equals(userAgent)) {
                    request.heads.put("User-Agent", userAgent);
                }
                request.filePath = new File(dir, "page" + (i + 1) + ".html").getPath();
                helper.sendRequest(request);
                files.add(request.filePath);
            }
            if (stopped) {
                return;
            }
            if (!ok[0]) {
                log("crawl_failed");
                step(CODE_CRAWL_FAILED, 0);
                return;
            }
            step(3, R.string.octopus_pregress_step3);
            // 采集文件交给上传服务, 任务结束时上传
            for (String path : files) {
                DataManager.getInstance().addFile(path);
            }
            log("upload");
            step(4, R.string.octopus_pregress_step4);
            step(5, 0);
        }
    }

    /**
     * 在主线程推进步骤, 可带一行步骤说明
     */
    private void step(final int step, final int strRes) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (stopped) {
                    return;
                }
                if (strRes != 0) {
                    fragment.addNewView(strRes);
                }
                fragment.setCurrentStep(step);
            }
        });
    }

    private void log(String stage) {
        LogInfoBean infoBean = DataManager.getInstance().getInfoBean();
        infoBean.stage += "".equals(infoBean.stage) ? stage : "," + stage;
    }

    private static String absolute(String url) {
        if (url == null || "".equals(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return OctopusManager.getInstance().getCurrentUrlHead() + url;
    }

    private static String getText(String url) throws Exception {
        NetHelper helper = new NetHelper(true);
        HashMap<String, String> heads = new HashMap<>();
        heads.put("partner_key", "" + OctopusManager.getInstance().getPartnerKey());
        helper.setHeads(heads);
        helper.init(url);
        try {
            if (helper.connect() != 200) {
                throw new Exception(helper.getConnectMsg());
            }
            InputStream in = helper.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            helper.closeConnect();
        }
    }

    /**
     * 网页回调: 登录页提交时由页面脚本调用, 显示等待框直到登录成功页
     */
    public class JsCallBackBridge {
        @JavascriptInterface
        public void onSubmit() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!stopped && !crawling && fragment.dialog != null) {
                        fragment.dialog.show();
                    }
                }
            });
        }
    }
}
