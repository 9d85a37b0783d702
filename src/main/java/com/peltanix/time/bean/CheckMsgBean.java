/*
 * Holds a result code, a message and one int count; a plain holder with no logic.
 */
package com.peltanix.time.bean;

/**
 * 未读消息数 bean
 */
public class CheckMsgBean {

    private String returnCode;
    private String returnMsg;
    /**
     * A primitive int, so a missing value reads as 0 and cannot be told apart from a real zero.
     */
    private int data;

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

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
