/*
 * Holds a result code, a message and a DataBean that wraps recordList, a list of addresses. Each
 * address has id, receiver name, phone, address text, a local string and an isDefault number. Only
 * the innermost RecordListBean implements Serializable.
 */
package com.peltanix.time.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表 bean
 */
public class AddressListBean {

    private String returnCode;
    private String returnMsg;
    /**
     * To reach the addresses, go through getData().getRecordList(); either step may return null
     * when the value was never set.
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
         * May be null or empty; callers should handle both before building a list.
         */
        private List<RecordListBean> recordList;

        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        public void setRecordList(List<RecordListBean> recordList) {
            this.recordList = recordList;
        }

        /**
         * Serializable, so one address can go into a Bundle or Intent extras. The outer classes
         * are not, so the full response cannot be passed that way.
         */
        public static class RecordListBean implements Serializable {

            /**
             * An int defaulting to 0 when never set.
             */
            private int id;
            private String receiverName;
            private String mobilePhone;
            private String receiverAddress;
            /**
             * Kept as a separate String from receiverAddress; how the two are joined for display
             * is up to the caller.
             */
            private String local;
            /**
             * Stored as an int rather than a boolean; no allowed values are defined here.
             */
            private int isDefault;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getReceiverName() {
                return receiverName;
            }

            public void setReceiverName(String receiverName) {
                this.receiverName = receiverName;
            }

            public String getMobilePhone() {
                return mobilePhone;
            }

            public void setMobilePhone(String mobilePhone) {
                this.mobilePhone = mobilePhone;
            }

            public String getReceiverAddress() {
                return receiverAddress;
            }

            public void setReceiverAddress(String receiverAddress) {
                this.receiverAddress = receiverAddress;
            }

            public String getLocal() {
                return local;
            }

            public void setLocal(String local) {
                this.local = local;
            }

            public int getIsDefault() {
                return isDefault;
            }

            public void setIsDefault(int isDefault) {
                this.isDefault = isDefault;
            }
        }
    }
}
