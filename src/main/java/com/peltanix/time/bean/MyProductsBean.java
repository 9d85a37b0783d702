/*
 * Holds a result code, a message and a data object whose recordList lists work entries. Each entry
 * has ids, a name, a cover, a creation time, counters, a music URL and a page number. Fields are
 * only set and read back: no setter checks or converts its value, and the list is kept by
 * reference.
 */
package com.peltanix.time.bean;

import java.util.List;

/**
 * 我的作品 bean
 */
public class MyProductsBean {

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
         * Null until setRecordList runs, so callers that iterate it should check for null first.
         */
        private List<RecordListBean> recordList;

        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        public void setRecordList(List<RecordListBean> recordList) {
            this.recordList = recordList;
        }

        public static class RecordListBean {

            /**
             * Primitive int fields start at 0, so a record built without calling setId,
             * setShareNum and the like reports 0 for them.
             */
            private int id;
            private String productName;
            private String productCover;
            /**
             * Kept as the raw string passed in; no date parsing or format check happens here.
             */
            private String createTime;
            /**
             * Stored as a plain int with no range check, and the class does not define which
             * values are allowed.
             */
            private int publicFlag;
            private int shareNum;
            private int likeNum;
            private int browsedNumber;
            private int activityId;
            /**
             * A String, unlike the int counters beside it, so arithmetic on it needs parsing
             * first. For example, Integer.parseInt("12") gives 12, while a non-numeric value
             * throws NumberFormatException.
             */
            private String pictureNum;
            private String musicUrl;
            /**
             * Carried on every record rather than on the list holder, so each entry holds its own
             * value for it.
             */
            private int pageNum;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getProductCover() {
                return productCover;
            }

            public void setProductCover(String productCover) {
                this.productCover = productCover;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getPublicFlag() {
                return publicFlag;
            }

            public void setPublicFlag(int publicFlag) {
                this.publicFlag = publicFlag;
            }

            public int getShareNum() {
                return shareNum;
            }

            public void setShareNum(int shareNum) {
                this.shareNum = shareNum;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public int getBrowsedNumber() {
                return browsedNumber;
            }

            public void setBrowsedNumber(int browsedNumber) {
                this.browsedNumber = browsedNumber;
            }

            public int getActivityId() {
                return activityId;
            }

            public void setActivityId(int activityId) {
                this.activityId = activityId;
            }

            public String getPictureNum() {
                return pictureNum;
            }

            public void setPictureNum(String pictureNum) {
                this.pictureNum = pictureNum;
            }

            public String getMusicUrl() {
                return musicUrl;
            }

            public void setMusicUrl(String musicUrl) {
                this.musicUrl = musicUrl;
            }

            public int getPageNum() {
                return pageNum;
            }

            public void setPageNum(int pageNum) {
                this.pageNum = pageNum;
            }
        }
    }
}
