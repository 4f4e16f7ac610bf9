package cn.lorreren.octopus.aspirit.interfaces;

import cn.lorreren.octopus.aspirit.bean.base.CrawledInfoBean;
import cn.lorreren.octopus.aspirit.bean.base.RespBase;

public interface NetCallBackInterface {
    void onSuccess(RespBase resp, CrawledInfoBean logbean);

    void onError(String msg, CrawledInfoBean logbean);
}
