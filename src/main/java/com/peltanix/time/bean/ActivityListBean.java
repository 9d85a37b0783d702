/*
 * Holds a result code, a message and a list of activity entries. Each entry carries id, title,
 * start and end time, a status number and an image URL. The class is a plain holder with no logic,
 * so unset object fields stay null and unset ints stay 0.
 */
package com.peltanix.time.bean;

import java.util.List;

/**
 * 参与的活动列表 bean
 */
public class ActivityListBean {

    private String returnCode;
    private String returnMsg;
    /**
     * A List, unlike the single data object in ActivityDetailBean. It is null until set, so
     * callers must check it before iterating.
     */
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
         * An int with default 0, so an entry whose id was never set reads as id 0.
         */
        private int id;
        private String title;
        /**
         * starttime and endtime are plain Strings; ordering them in time needs parsing by the
         * caller, since string order need not match time order.
         */
        private String starttime;
        private String endtime;
        /**
         * A raw int; this class defines no constants or range for it.
         */
        private int activitystatus;
        private String imgUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public int getActivitystatus() {
            return activitystatus;
        }

        public void setActivitystatus(int activitystatus) {
            this.activitystatus = activitystatus;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
