package cn.lorreren.octopus.aspirit.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.lorreren.octopus.aspirit.R;
import cn.lorreren.octopus.aspirit.bean.LogInfoBean;
import cn.lorreren.octopus.aspirit.main.OctopusManager;
import cn.lorreren.octopus.aspirit.main.OctopusTaskCallBack;
import cn.lorreren.octopus.aspirit.net.OctopusIntentService;
import cn.lorreren.octopus.aspirit.utils.DataManager;
import cn.lorreren.octopus.aspirit.utils.OctopusConstants;
import cn.lorreren.octopus.aspirit.utils.OctopusLog;
import cn.lorreren.octopus.aspirit.view.CircleProgerssView;
import cn.lorreren.octopus.aspirit.view.SpiritProgressDialog;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Hosts a WebView-driven collection task and a step-by-step progress panel, and reports the final
 * result code to the task callback and the host activity.
 */
public class OctopusFragment extends Fragment {
    private int urlDelay = 0;
    private CircleProgerssView mProgressView;
    private LinearLayout mProgressStepLayout;
    private LayoutInflater mLayoutInflater;
    private ScrollView mProgressLayout;
    public String finishUrl;
    //网络请求
    private OctopusPresenter presenter;
    /**
     * 自动填充Dialog
     */
    public SpiritProgressDialog dialog;
    private ExecutorService threadPool;
    private WebView mWebView;
    private ArrayList<View> viewList;
    public ProgressBar mWebVPb;
    /**
     * 网页任务父类接口
     */
    private FragmentInterface callBack;

    private String channelCode;
    private String taskId;
    private Handler pageFinishHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });
    private Handler progressHandle = new Handler();
    private int progress = 0;
    private int delayTime = 0;
    private int currentStep = 1;
    /**
     * Progress animation loop on the main thread. Each step may advance progress up to 20 *
     * currentStep. Example: at step 3 the bar climbs by 1 per tick up to 60, then waits 3500 ms
     * before re-checking whether the step has advanced.
     */
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            if (mProgressView != null) {
                mProgressView.setProgress(progress);
                // A step of 10 or more, or -1, ends the task, and currentStep itself is passed on
                // as the result code.
                if (currentStep >= 10 || currentStep == -1) {
                    //结束 (the end line is added by passResult)
                    try {
                        // This sleep runs on the main thread, so the UI is frozen for 2 seconds
                        // before the result is delivered.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    passResult(currentStep);
                    return;
                } else {
                    //百分百进度
                    if (progress >= 100 && currentStep == 5) {
                        addNewView(R.string.octopus_pregress_step5);
                        passResult(0);
                    } else {
                        if (currentStep < 5) {
                            //这里可以设置进度
                            if (progress <= 96) {
                                progress = progress + 1;
                            }
                        } else {
                            // From step 5 on, ticks are 3 ms apart and progress is no longer
                            // capped.
                            delayTime = 3;
                            progress = progress + 1;
                        }
                        // Ahead of the current step's share, so poll slowly until setCurrentStep
                        // raises the ceiling.
                        if ((progress > (currentStep * 20))) {
                            progressHandle.postDelayed(run, 3500);
                            return;
                        }
                        // At or below the ceiling, schedule the next tick. delayTime is 0 until
                        // step 5, so early ticks are posted back-to-back.
                        if (progress <= 20 * currentStep) {
                            progressHandle.postDelayed(run, delayTime);
                        }
                    }
                }
            }
        }
    };

    /**
     * 实现接口，成功失败回调
     *
     * @param context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context != null) {
            try {
                // The host activity must implement FragmentInterface. If it does not, callBack
                // stays null and every callback below is skipped.
                callBack = (FragmentInterface) context;
            } catch (Exception e) {
                callBack = null;
            }
        }
    }

    /**
     * 取消退出事件
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // The back key is consumed so that the progress dialog cannot be dismissed. Only the
            // first press, with repeat count 0, asks the host to show the exit warning.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                if (callBack != null) {
                    callBack.showWarnDialog();
                }
                return true;
            } else {
                return false;
            }
        }
    };
    private BroadcastReceiver connectReceiver;
    IntentFilter intentFilter;

    /**
     * 创建布局
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mLayoutInflater = inflater;
        return inflater.inflate(R.layout.fragment_blank, container, false);
    }

    /**
     * 初始化
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //网络请求回调
        presenter = new OctopusPresenter(this);
        initView(view);
        //网络检测广播
        connectReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // getActivity() is dereferenced without a check, so a broadcast arriving after
                // detach would throw.
                ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    boolean netUseful = false;
                    NetworkInfo networkInfo = connectivityManager
                            .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    if (networkInfo != null) {
                        netUseful = networkInfo.isAvailable();
                    }
                    // Wi-Fi is checked first, and mobile data is only checked if Wi-Fi is
                    // unavailable.
                    if (!netUseful) {
                        networkInfo = connectivityManager
                                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                        if (networkInfo != null) {
                            netUseful = networkInfo.isAvailable();
                        }
                    }
                    // Losing both networks ends the task with result code 10, the same terminal
                    // code the progress loop treats as the end.
                    if (!netUseful) {
                        //网络不可用时结束任务
                        passResult(10);
                    }
                }
            }
        };

        intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // This receiver is unregistered in onDestroy, so the fragment's lifetime owns the
        // registration.
        getActivity().registerReceiver(connectReceiver, intentFilter);
    }

    /**
     * 初始化值
     *
     * @param view
     */
    private void initView(View view) {
        dialog = new SpiritProgressDialog(getActivity());
        dialog.setKeyListener(keylistener);
        // The WebView is created in code and added to webview_layout rather than inflated from
        // XML.
        mWebView = new WebView(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(layoutParams);
        LinearLayout mLayout = (LinearLayout) view.findViewById(R.id.webview_layout);
        mWebVPb = (ProgressBar) view.findViewById(R.id.web_pro);
        mLayout.addView(mWebView);
        mProgressLayout = (ScrollView) view.findViewById(R.id.progress_layout);
        mProgressView = (CircleProgerssView) view.findViewById(R.id.progress_view);
        mProgressView.setProgress(0);
        mProgressStepLayout = (LinearLayout) view.findViewById(R.id.progress_step_layout);
        mProgressStepLayout.setVisibility(View.GONE);
        viewList = new ArrayList<>();
        //webView,setting
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        // 禁止保存密码
        webSettings.setSavePassword(false);
        //清除以前的cookie
        CookieManager.getInstance().removeAllCookie();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= 21) {
            // Third-party cookies must be enabled per WebView from API 21 on.
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }
        mWebView.setWebViewClient(new TaskWebViewClient());
        mWebView.setWebChromeClient(new WebViewChromeClient());
        //初始化线程池
        threadPool = Executors.newSingleThreadExecutor();
        // A status of 0 marks the pool as running. closeTask and passResult set it back to 1.
        OctopusConstants.OCTOPUS_THREAD_POOL_STATUS = 0;
        Bundle bundle = getArguments();
        // A missing argument leaves channelCode null, and the request is still sent. Only an
        // explicitly empty value finishes the activity.
        if (bundle != null && bundle.getString("octopus_intent_data") != null) {
            channelCode = bundle.getString("octopus_intent_data");
            if (channelCode == null || "".equals(channelCode)) {
                showMsg(getActivity(), getString(R.string.octopus_data_error));
                getActivity().finish();
                return;
            }
        }
        presenter.sendChannelRequest(channelCode);
        presenter.preGetDeviceInfo(getContext());
    }

    /**
     * 弹出提示信息
     */
    public void showMsg(Context context, String info) {
        Toast.makeText(context, info, Toast.LENGTH_LONG).show();
    }

    public void loadLogin() {
        if (presenter != null) {
            presenter.loadLogin();
        }
    }

    /**
     * 父类调用接口，改变webview状态
     *
     * @param state
     */
    public void setWebViewState(int state) {
        if (mWebView != null) {
            mWebView.setVisibility(state);
        }
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        if (callBack != null) {
            callBack.setTitle(String.format(getResources().getString(R.string.octopus_webview_titel), title));
        }
    }

    /**
     * 设置JS回调借口
     */
    public void setJsCallBack(OctopusPresenter.JsCallBackBridge JsCallBack) {
        if (JsCallBack != null) {
            // Exposed to page JavaScript under the name "bridge", and it applies only to pages
            // loaded after this call.
            mWebView.addJavascriptInterface(JsCallBack, "bridge");
        }
    }

    /**
     * 获取webview
     *
     * @return
     */
    public View getWebView() {
        return mWebView;
    }


    /**
     * 设置无图
     */
    public void setWebViewNoImg() {
        if (mWebView == null) {
            return;
        }
        mWebView.getSettings().setBlockNetworkImage(true);
    }

    /**
     * 获得UserAgent
     *
     * @return
     */
    public String getWebViewUserAgent() {
        if (mWebView == null) {
            return "";
        }
        return mWebView.getSettings().getUserAgentString();
    }

    /**
     * 设置UserAgent
     *
     * @param userAgent
     */
    public void setWebViewUserAgent(String userAgent) {
        if (mWebView == null) {
            return;
        }
        mWebView.getSettings().setUserAgentString(userAgent);
    }

    /**
     * 设置url
     *
     * @param url
     */
    public void loadUrl(String url) {
        if (mWebView == null || url == null || "".equals(url)) {
            return;
        }
        mWebView.loadUrl(url);
    }

    public void setProgressLayoutVis(int visibility) {
        if (mProgressLayout != null) {
            mProgressLayout.setVisibility(visibility);
        }
    }

    public int getProgressLayoutVis() {
        if (mProgressLayout != null) {
            return mProgressLayout.getVisibility();
        }
        // Returns -1 when the layout does not exist, a value that is none of the View visibility
        // constants.
        return -1;
    }

    /**
     * 提交任务到线程池里面
     *
     * @param task
     */
    public void addTaskToPool(Thread task) {
        // After passResult shuts the pool down, further tasks are silently dropped instead of
        // being rejected.
        if (!threadPool.isShutdown()) {
            threadPool.execute(task);
        }
    }

    /**
     * 设置进度
     *
     * @param progress
     */
    public void setProgress(int progress) {
        if (mProgressView != null) {
            mProgressView.setProgress(progress);
        }
    }

    /**
     * 开始加载动画
     */
    public void startLoadProgress() {
        // The loop starts at step 0, so the bar stays at 0 until setCurrentStep raises the
        // ceiling. Calling this twice would post two concurrent loops.
        setProgress(0);
        currentStep = 0;
        progressHandle.post(run);
    }

    public void setCurrentStep(int step) {
        // Steps only move forward, and lower values are ignored. -1 is therefore never accepted
        // here once the step is 0 or more.
        if (step < currentStep) {
            return;
        }
        currentStep = step;
    }

    /**
     * 添加过程扫描
     *
     * @param strRes
     */
    public void addNewView(int strRes) {
        TextView textView;
        // Every earlier entry is greyed and marked completed before the new, current entry is
        // appended.
        for (int i = 0; i < viewList.size(); i++) {
            textView = (TextView) viewList.get(i);
            textView.setTextColor(getResources().getColor(R.color.octopus_font_gray));
            Drawable drawable = getResources().getDrawable(R.mipmap.img_completed_grey);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
        }
        textView = (TextView) mLayoutInflater.inflate(R.layout.item_txt, null);
        textView.setText(strRes);
        viewList.add(textView);
        mProgressStepLayout.addView(textView);
        if (mProgressStepLayout.getVisibility() == View.GONE) {
            mProgressStepLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 自定义webViewClient
     */
    private class TaskWebViewClient extends WebViewClient {

        @Override
        public void onLoadResource(WebView webView, String url) {
            super.onLoadResource(webView, url);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
            presenter.onStartLoadUrl(url);
            OctopusLog.e("onPageStarted:" + url);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Any SSL error cancels the load instead of proceeding.
            sslErrorHandler.cancel();
            OctopusLog.e("onReceivedError:" + webView.getUrl());
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            presenter.onReceivedError(failingUrl, errorCode, description);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            OctopusLog.e("shouldOverrideUrlLoading:" + url);
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            OctopusLog.e("onPageFinished:" + System.currentTimeMillis() + "==" + url);
            // Stored in a field, so when pages finish close together, every delayed callback
            // reports the latest URL rather than its own.
            finishUrl = url;
            pageFinishHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.onFinishLoadUrl(finishUrl);
                }
            }, urlDelay * 1000);
        }
    }

    public void setUrlDelay(int seconds) {
        urlDelay = seconds;
    }

    /**
     * 对webView进行监听
     */
    private class WebViewChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            presenter.onReceiveTitle(webView, title);
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            if (newProgress == 100) {
                mWebVPb.setVisibility(View.GONE);
            } else {
                if (mWebVPb.getVisibility() == View.GONE) {
                    mWebVPb.setVisibility(View.VISIBLE);
                }
                mWebVPb.setProgress(newProgress);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    public void forceExit() {
        LogInfoBean logInfoBean = DataManager.getInstance().getInfoBean();
        // The cancel is recorded in the shared log stage before exit code 50 is reported.
        logInfoBean.stage += ",cancel";
        passResult(50);
    }

    /**
     * 关闭线程池
     */
    private void closeTask() {
        threadPool.shutdownNow();
        OctopusConstants.OCTOPUS_THREAD_POOL_STATUS = 1;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * 向父类回调，并关闭线程池
     */
    public void passResult(int resultCode) {
        // Nulling the view stops the progress loop at its next tick, because run checks it first;
        // a null view also marks the task as ended, so a later call (a network change) does nothing.
        if (mProgressView == null) {
            return;
        }
        mProgressView = null;
        // A code of 0 means success. Any other code adds the final step line before shutdown.
        if (resultCode != 0) {
            addNewView(R.string.octopus_pregress_step10);
        }

        CookieManager.getInstance().removeAllCookie();
        closeTask();
        presenter.shutDownDaemon();
        dialog.hide();
        OctopusConstants.OCTOPUS_THREAD_POOL_STATUS = 1;
        // The WebView is destroyed here, so any later call that reaches mWebView, such as loadUrl
        // or setJsCallBack, uses a destroyed view.
        mWebView.destroy();
        //启动上传服务
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), OctopusIntentService.class);
            getActivity().startService(intent);
        }
        OctopusTaskCallBack taskCallback = OctopusManager.getInstance().getTaskCallBack();
        if (taskCallback != null) {
            //抓取结果回调
            taskCallback.onCallBack(resultCode, taskId);
        }
        if (callBack != null) {
            callBack.closePage();
        }
        OctopusLog.e("Over---->");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(connectReceiver);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 网页任务父类接口
     */
    public interface FragmentInterface {
        /**
         * 设置界面的标题
         */
        void setTitle(String title);

        /**
         * 显示退出提示框
         */
        void showWarnDialog();

        /**
         * 采集过程成功或者失败后执行
         */
        void closePage();

    }
}
