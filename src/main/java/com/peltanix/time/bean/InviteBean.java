/*
 * Carries a share-content response: status code, message and server date strings, plus one
 * DataBean holding a subject, body, image and link for sharing. Every member is a plain field
 * behind a getter and setter.
 */
package com.peltanix.time.bean;

public class InviteBean {

    private String returnCode;
    private String returnMsg;
    /**
     * A single object rather than a list; it stays null until setData is called.
     */
    private DataBean data;
    private String sysdate;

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

    public String getSysdate() {
        return sysdate;
    }

    public void setSysdate(String sysdate) {
        this.sysdate = sysdate;
    }

    public static class DataBean {

        /**
         * These fields begin with capital letters while their accessors use the usual getX form,
         * so any mapper that binds by field name expects keys spelled exactly this way.
         */
        private String ShareParamSubject;
        private String ShareParamBody;
        private String ShareParamImg;
        private String ShareParamUrl;

        public String getShareParamSubject() {
            return ShareParamSubject;
        }

        public void setShareParamSubject(String ShareParamSubject) {
            this.ShareParamSubject = ShareParamSubject;
        }

        public String getShareParamBody() {
            return ShareParamBody;
        }

        public void setShareParamBody(String ShareParamBody) {
            this.ShareParamBody = ShareParamBody;
        }

        public String getShareParamImg() {
            return ShareParamImg;
        }

        public void setShareParamImg(String ShareParamImg) {
            this.ShareParamImg = ShareParamImg;
        }

        public String getShareParamUrl() {
            return ShareParamUrl;
        }

        public void setShareParamUrl(String ShareParamUrl) {
            this.ShareParamUrl = ShareParamUrl;
        }
    }
}
