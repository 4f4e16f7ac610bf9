package cn.lorreren.octopus.aspirit.main;

/**
 * 抓取结果回调: code 0 成功, 10 网络断开, 50 用户取消, 其余为任务失败的步骤码.
 */
public interface OctopusTaskCallBack {
    void onCallBack(int code, String taskId);
}
