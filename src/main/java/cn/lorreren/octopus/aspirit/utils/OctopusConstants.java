package cn.lorreren.octopus.aspirit.utils;

public class OctopusConstants {
    /**
     * 线程池状态: 0 运行中, 1 已关闭
     */
    public static int OCTOPUS_THREAD_POOL_STATUS = 1;
}
