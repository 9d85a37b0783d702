/*
 * Holds a result code, a message and a data object pairing an int order id with a pay string.
 */
package com.peltanix.time.bean;

/**
 * 下单（支付宝）返回 bean
 */
public class OrderResultBean {

    private String returnCode;
    private String returnMsg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Reads 0 when never set, so a caller cannot tell an unset id from a real 0 by this field
         * alone.
         */
        private int orderId;
        /**
         * Kept exactly as set, with no decoding or check, and null until setPayString runs.
         */
        private String payString;

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getPayString() {
            return payString;
        }

        public void setPayString(String payString) {
            this.payString = payString;
        }
    }
}
