/*
 * Holds a result code, a message and a DataBean with a single content string. The class has no
 * logic; unset fields are null.
 */
package com.peltanix.time.bean;

/**
 * 用户协议 / 会员协议 bean
 */
public class AgreementBean {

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
         * Stored unmodified. Choosing how to display it, for example in a WebView, is left to the
         * caller.
         */
        private String content;//html

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
