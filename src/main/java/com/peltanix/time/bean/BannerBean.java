/*
 * Holds a banner-list response: a status code and message, a server date string and a list of
 * entries. Each entry describes one activity banner with its name, start and end times, picture,
 * link, type, user status and id. Values go in through the setters and come back unchanged;
 * nothing here parses or checks them.
 */
package com.peltanix.time.bean;

import java.util.List;

/**
 * 功能描述 首页banner bean
 *
 */

public class BannerBean {

    /**
     * The status code is kept as a raw string, so checking it means comparing text, not numbers.
     */
    private String returnCode;
    private String returnMsg;
    private String sysdate;
    /**
     * Null until setData is called, and getData returns that same list object, so callers share
     * any later changes made to it.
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

    public String getSysdate() {
        return sysdate;
    }

    public void setSysdate(String sysdate) {
        this.sysdate = sysdate;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String activityname;
        /**
         * Start and end times are stored as text with no parsing, so ordering or comparing them
         * depends on the format the strings carry.
         */
        private String activitstartTime;
        private String activitendTime;
        private String activitypicture;
        private String adUrl;
        /**
         * These ints read 0 until their setters run, so a stored 0 cannot be told apart from a
         * value never set.
         */
        private int bannerType;
        private int userstatus;

        private int activityId;

        public String getActivityname() {
            return activityname;
        }

        public void setActivityname(String activityname) {
            this.activityname = activityname;
        }

        public String getActivitstartTime() {
            return activitstartTime;
        }

        public void setActivitstartTime(String activitstartTime) {
            this.activitstartTime = activitstartTime;
        }

        public String getActivitendTime() {
            return activitendTime;
        }

        public void setActivitendTime(String activitendTime) {
            this.activitendTime = activitendTime;
        }

        public String getActivitypicture() {
            return activitypicture;
        }

        public void setActivitypicture(String activitypicture) {
            this.activitypicture = activitypicture;
        }

        public String getAdUrl() {
            return adUrl;
        }

        public void setAdUrl(String adUrl) {
            this.adUrl = adUrl;
        }

        public int getBannerType() {
            return bannerType;
        }

        public void setBannerType(int bannerType) {
            this.bannerType = bannerType;
        }

        public int getUserstatus() {
            return userstatus;
        }

        public void setUserstatus(int userstatus) {
            this.userstatus = userstatus;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }
    }
}
