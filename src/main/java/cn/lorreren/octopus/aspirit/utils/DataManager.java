package cn.lorreren.octopus.aspirit.utils;

import cn.lorreren.octopus.aspirit.bean.LogInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务数据: 日志, 任务号, 和等待上传服务取走的采集文件.
 */
public class DataManager {
    private static DataManager instance;
    private LogInfoBean infoBean = new LogInfoBean();
    private String taskId;
    private final List<String> files = new ArrayList<>();

    public static synchronized DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    /**
     * 开始新任务: 清空上一次的日志和文件
     */
    public synchronized void newTask() {
        infoBean = new LogInfoBean();
        taskId = null;
        files.clear();
    }

    public LogInfoBean getInfoBean() {
        return infoBean;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public synchronized void addFile(String path) {
        files.add(path);
    }

    /**
     * 取走全部待上传文件
     */
    public synchronized List<String> takeFiles() {
        List<String> list = new ArrayList<>(files);
        files.clear();
        return list;
    }
}
