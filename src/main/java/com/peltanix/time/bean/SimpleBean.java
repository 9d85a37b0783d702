/*
 * Holds only a return code and message, for responses whose outcome matters but which carry no
 * data payload; both are Strings and null until set.
 */
package com.peltanix.time.bean;

/**
 * 只含返回码的 bean
 */
public class SimpleBean {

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
