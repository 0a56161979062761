/*
 * Provides empty callbacks for failed requests that subclasses override as needed: error codes
 * from a ResponseMessage or a BaseBean response, thrown exceptions, and 401 errors.
 */
package com.z.rx;

import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.bean.ResponseMessage;

public class OnDataFail {
    /**
     * 返回错误码时的回调
     */
    public void onErrCode(ResponseMessage<?> msg) {

    }

    /**
     * 返回错误码时的回调
     */
    public <T extends BaseBean> void onErrCode(T resp) {

    }

    /**
     * 异常的回调
     */
    public <T extends BaseBean> void onException(Throwable throwable) {
    }

    /**
     * 401异常的回调
     */
    public void onErr401(Throwable throwable) {

    }

}
