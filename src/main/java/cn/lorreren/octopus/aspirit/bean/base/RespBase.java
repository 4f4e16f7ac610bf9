package cn.lorreren.octopus.aspirit.bean.base;

/**
 * 请求结果.
 */
public class RespBase {
}
