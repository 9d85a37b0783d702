/*
 * Holds a response whose data is a list of entries, each an int id with an image URL string. As in
 * ThemeBean, the list sits directly under data.
 */
package com.peltanix.time.bean;

import java.util.List;

/**
 * 待整理时刻 bean
 */
public class TimeHourBean {

    private String returnCode;
    private String returnMsg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * id is an int, so an entry whose id was never set reads as 0, not null.
         */
        private int id;
        /**
         * imgUrl is stored unchecked and may be null or empty.
         */
        private String imgUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
