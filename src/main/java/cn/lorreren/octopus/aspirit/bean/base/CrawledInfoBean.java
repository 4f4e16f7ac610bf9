package cn.lorreren.octopus.aspirit.bean.base;

/**
 * 一次请求的日志.
 */
public class CrawledInfoBean {
    public String url;
    public String cost_time;
    public String code;
    public String message;
}
