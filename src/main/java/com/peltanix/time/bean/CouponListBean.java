/*
 * Holds a result code, a message and a list of coupons. Each coupon has id, title, value, end
 * time, used time and a day count. Only the nested DataBean is Serializable. The class does no
 * checks or conversions.
 */
package com.peltanix.time.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠券列表 bean
 */
public class CouponListBean {

    private String returnCode;
    private String returnMsg;
    /**
     * null until set; callers must check it before iterating.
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

    /**
     * Serializable, so a single coupon can be placed in a Bundle or Intent extras.
     */
    public static class DataBean implements Serializable {

        private int id;
        private String pushTitle;
        /**
         * A float, so decimal values are approximate: 9.9 is stored as about 9.8999996. Format
         * with rounding for display, and do not compare values with ==.
         */
        private float couponValue;
        private String endTime;
        /**
         * A String, so null or empty are possible; this class gives neither a meaning.
         */
        private String usedTime;
        /**
         * A plain int; nothing here computes it or limits its range.
         */
        private int betweenDays;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPushTitle() {
            return pushTitle;
        }

        public void setPushTitle(String pushTitle) {
            this.pushTitle = pushTitle;
        }

        public float getCouponValue() {
            return couponValue;
        }

        public void setCouponValue(float couponValue) {
            this.couponValue = couponValue;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getUsedTime() {
            return usedTime;
        }

        public void setUsedTime(String usedTime) {
            this.usedTime = usedTime;
        }

        public int getBetweenDays() {
            return betweenDays;
        }

        public void setBetweenDays(int betweenDays) {
            this.betweenDays = betweenDays;
        }
    }
}
