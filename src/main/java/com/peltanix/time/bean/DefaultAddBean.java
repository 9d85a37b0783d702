/*
 * Holds a result code, a message and one address: id, creation time, receiver name, phone, address
 * text and local. The fields match AddressListBean's RecordListBean except that isDefault is
 * replaced by createTime. Unlike that class, this one is not Serializable.
 */
package com.peltanix.time.bean;

/**
 * 默认收货地址 bean
 */
public class DefaultAddBean {

    private String returnCode;
    private String returnMsg;
    /**
     * A single object; null when never set, so check it before reading the address.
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
         * An int that reads 0 if never set.
         */
        private int id;
        /**
         * A plain String; parsing it as a time is up to the caller.
         */
        private String createTime;
        private String receiverName;
        private String mobilePhone;
        private String receiverAddress;
        /**
         * A separate String from receiverAddress; joining the two for display is done elsewhere.
         */
        private String local;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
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
    }
}
