package cn.lorreren.octopus.aspirit.bean;

/**
 * 任务日志: stage 记录任务经过的阶段, 以逗号分隔; device 为设备信息.
 */
public class LogInfoBean {
    public String stage = "";
    public String device = "";
}
