/*
 * Holds a result code, a message and one DataBean describing a single activity: image URL, text,
 * title and creation time. Each field is a String with a getter and setter and no checks, and any
 * field left unset stays null.
 */
package com.peltanix.time.bean;

/**
 * 活动详情 bean
 */
public class ActivityDetailBean {

    private String returnCode;
    private String returnMsg;
    /**
     * A single object, not a list; callers must null-check it before reading the nested fields.
     */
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
         * Kept exactly as received; this class does no URL parsing or validation.
         */
        private String imgUrl;
        private String text;
        private String title;
        /**
         * Held as a String, so parsing or reformatting the time is left to the caller.
         */
        private String createTime;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
