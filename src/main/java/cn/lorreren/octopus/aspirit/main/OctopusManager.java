package cn.lorreren.octopus.aspirit.main;

import android.content.Context;
import android.content.Intent;

import cn.lorreren.octopus.aspirit.R;
import cn.lorreren.octopus.aspirit.activity.OctopusMainActivity;

/**
 * 入口: init 保存合作方信息和服务地址, startTask 打开采集页面并记下结果回调.
 */
public class OctopusManager {
    private static OctopusManager instance;
    private String partnerCode;
    private String partnerKey;
    private String urlHead;
    private OctopusTaskCallBack taskCallBack;

    private OctopusManager() {
    }

    public static synchronized OctopusManager getInstance() {
        if (instance == null) {
            instance = new OctopusManager();
        }
        return instance;
    }

    public void init(Context context, String partnerCode, String partnerKey) {
        this.partnerCode = partnerCode;
        this.partnerKey = partnerKey;
        this.urlHead = context.getString(R.string.octopus_url_head);
    }

    /**
     * 开始一个采集任务
     *
     * @param context     启动页面的 context
     * @param channelCode 渠道码
     * @param callBack    结果回调
     */
    public void startTask(Context context, String channelCode, OctopusTaskCallBack callBack) {
        this.taskCallBack = callBack;
        Intent intent = new Intent(context, OctopusMainActivity.class);
        intent.putExtra(OctopusMainActivity.EXTRA_CHANNEL_CODE, channelCode);
        context.startActivity(intent);
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public String getPartnerKey() {
        return partnerKey;
    }

    public String getCurrentUrlHead() {
        return urlHead;
    }

    public OctopusTaskCallBack getTaskCallBack() {
        return taskCallBack;
    }
}
