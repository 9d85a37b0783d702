/*
 * Holds only returnCode and returnMsg, both Strings that stay null when unset. The other response
 * beans here declare these two fields themselves rather than extending this class.
 */
package com.peltanix.time.bean;

/**
 * 通用返回 bean
 */
public class BaseResponseBean {

    private String returnCode;
    private String returnMsg;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }
}
