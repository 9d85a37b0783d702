/*
 * Holds a result code, a message and a data object describing one order. The order has an id,
 * creation time, a nested address, counts, money amounts, a sample URL, a status and logistics
 * text. The address is a separate nested object reached through getAddress(), which returns null
 * until setAddress is called. Every accessor only stores or returns its field.
 */
package com.peltanix.time.bean;

/**
 * 订单详情 bean
 */
public class OrderDetailBean {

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

        private int id;
        private String createTime;
        /**
         * Stored by reference, so the AddressBean passed in is the one later returned, and edits
         * to it show through this order.
         */
        private AddressBean address;
        private int purchesCount;
        private int pageNum;
        /**
         * Taken as given: nothing here derives it from purchesCount, sampleinfomoney or coupon, so
         * it changes only through setTotalMoney.
         */
        private double totalMoney;
        /**
         * A float, while totalMoney and coupon are double. A float keeps about seven significant
         * digits, and adding it to a double widens it first, so 0.1f becomes 0.10000000149011612.
         */
        private float sampleinfomoney;
        private String sampleinfourl;
        private double coupon;
        /**
         * An int with no range check; its meanings are not defined in this class.
         */
        private int status;
        /**
         * Plain text or null, and nothing here parses it.
         */
        private String logistics;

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

        public AddressBean getAddress() {
            return address;
        }

        public void setAddress(AddressBean address) {
            this.address = address;
        }

        public int getPurchesCount() {
            return purchesCount;
        }

        public void setPurchesCount(int purchesCount) {
            this.purchesCount = purchesCount;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public double getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(double totalMoney) {
            this.totalMoney = totalMoney;
        }

        public float getSampleinfomoney() {
            return sampleinfomoney;
        }

        public void setSampleinfomoney(float sampleinfomoney) {
            this.sampleinfomoney = sampleinfomoney;
        }

        public String getSampleinfourl() {
            return sampleinfourl;
        }

        public void setSampleinfourl(String sampleinfourl) {
            this.sampleinfourl = sampleinfourl;
        }

        public double getCoupon() {
            return coupon;
        }

        public void setCoupon(double coupon) {
            this.coupon = coupon;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getLogistics() {
            return logistics;
        }

        public void setLogistics(String logistics) {
            this.logistics = logistics;
        }

        /**
         * Groups the receiver's name, phone, address and one more text field. Each String starts
         * null, and the setters take any value with no format check on the phone.
         */
        public static class AddressBean {

            private String receiverName;
            private String mobilePhone;
            private String receiverAddress;
            private String local;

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
}
