/*
 * Holds a result code, a message and a data object whose recordList lists orders. Each record
 * carries order ids, money and count fields, sample and product references, a status, logistics
 * text and several text fields, all stored and returned without checks. Only the record class
 * implements Serializable, so a single record can be written or passed on by Java serialization,
 * while the holders above it cannot.
 */
package com.peltanix.time.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表 bean
 */
public class OrderListBean {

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

        /**
         * Null until set and kept by reference, so a caller that iterates it must check for null
         * first.
         */
        private List<RecordListBean> recordList;

        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        public void setRecordList(List<RecordListBean> recordList) {
            this.recordList = recordList;
        }

        /**
         * All of its fields are primitives or Strings, which are serializable, so serializing one
         * record needs no further work. No serialVersionUID is declared, so the runtime derives
         * one from the class shape. Adding or removing a field therefore changes it and makes
         * earlier serialized forms fail to deserialize with InvalidClassException.
         */
        public static class RecordListBean implements Serializable {

            /**
             * This id is separate from sampleId, productionId and addressId below, and all four
             * default to 0 when unset.
             */
            private int id;
            private String createTime;
            private int purchesCount;
            /**
             * Stored as given, not computed from purchesCount or sampleinfomoney; for example,
             * setting purchesCount to 3 leaves totalMoney unchanged.
             */
            private double totalMoney;
            /**
             * A float beside the double totalMoney. When the two are combined, the float is
             * widened first, and only about seven significant digits survive.
             */
            private float sampleinfomoney;
            private String productName;
            private int pageNum;
            private String sampleinfourl;
            /**
             * Any int is accepted, and the class gives no meaning to particular values.
             */
            private int status;
            private String logistics;
            /**
             * Plain int ids stored with no lookup. A value of 0 means only that the setter was not
             * called or was given 0.
             */
            private int sampleId;
            private int productionId;
            private int addressId;
            private String title;
            private String author;
            /**
             * Another time held as a raw String, like createTime; no parsing happens here.
             */
            private String filledTime;
            private String preface;
            private String purchesRemark;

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

            public int getPurchesCount() {
                return purchesCount;
            }

            public void setPurchesCount(int purchesCount) {
                this.purchesCount = purchesCount;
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

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public int getPageNum() {
                return pageNum;
            }

            public void setPageNum(int pageNum) {
                this.pageNum = pageNum;
            }

            public String getSampleinfourl() {
                return sampleinfourl;
            }

            public void setSampleinfourl(String sampleinfourl) {
                this.sampleinfourl = sampleinfourl;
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

            public int getSampleId() {
                return sampleId;
            }

            public void setSampleId(int sampleId) {
                this.sampleId = sampleId;
            }

            public int getProductionId() {
                return productionId;
            }

            public void setProductionId(int productionId) {
                this.productionId = productionId;
            }

            public int getAddressId() {
                return addressId;
            }

            public void setAddressId(int addressId) {
                this.addressId = addressId;
            }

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

            public String getFilledTime() {
                return filledTime;
            }

            public void setFilledTime(String filledTime) {
                this.filledTime = filledTime;
            }

            public String getPreface() {
                return preface;
            }

            public void setPreface(String preface) {
                this.preface = preface;
            }

            public String getPurchesRemark() {
                return purchesRemark;
            }

            public void setPurchesRemark(String purchesRemark) {
                this.purchesRemark = purchesRemark;
            }
        }
    }
}
