/*
 * Holds a share response: the usual return code and message, plus a data object with title,
 * author, picture and img Strings, each stored and returned as is.
 */
package com.peltanix.time.bean;

/**
 * 分享信息 bean，img 为分享链接
 */
public class ShareBean {

    /**
     * A String return code, compared as text, not as a number.
     */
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

    /**
     * img and picture are separate Strings; per the class note img is the link, so code building a
     * share should read img for the target and not picture.
     */
    public static class DataBean {

        private String title;
        private String author;
        private String picture;
        private String img;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
