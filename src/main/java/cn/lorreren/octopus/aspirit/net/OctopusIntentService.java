package cn.lorreren.octopus.aspirit.net;

import android.app.IntentService;
import android.content.Intent;

import cn.lorreren.octopus.aspirit.bean.LogInfoBean;
import cn.lorreren.octopus.aspirit.main.OctopusManager;
import cn.lorreren.octopus.aspirit.utils.DataManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 上传服务: 把任务采集到的文件连同任务号和日志上传到服务端, 传完删除本地文件.
 */
public class OctopusIntentService extends IntentService {

    public OctopusIntentService() {
        super("OctopusIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        DataManager dataManager = DataManager.getInstance();
        List<String> files = dataManager.takeFiles();
        LogInfoBean logInfoBean = dataManager.getInfoBean();
        OctopusManager manager = OctopusManager.getInstance();
        HashMap<String, String> params = new HashMap<>();
        params.put("task_id", "" + dataManager.getTaskId());
        params.put("stage", logInfoBean.stage);
        params.put("device", logInfoBean.device);
        HashMap<String, String> heads = new HashMap<>();
        heads.put("partner_code", "" + manager.getPartnerCode());
        heads.put("partner_key", "" + manager.getPartnerKey());
        DownloadHelper helper = new DownloadHelper(null);
        for (String path : files) {
            helper.uploadFile(manager.getCurrentUrlHead() + "upload", path, params, heads);
            new File(path).delete();
        }
    }
}
