/*
 * Holds a result code, a message and a DataBean that wraps recordList, a list of drafts. Each
 * draft has id, creation time, product name, cover and a page number. None of the nested classes
 * is Serializable, so drafts cannot go into a Bundle as they are.
 */
package com.peltanix.time.bean;

import java.util.List;

/**
 * 草稿箱 bean
 */
public class DraftListBean {

    private String returnCode;
    private String returnMsg;
    /**
     * To reach the drafts, go through getData().getRecordList(); each step may be null.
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
         * May be null or empty; list code must handle both cases.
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
             * An int that defaults to 0 when unset.
             */
            private int id;
            private String createTime;
            private String productName;
            /**
             * Kept exactly as received; nothing here loads or checks it.
             */
            private String productCover;
            /**
             * A plain int stored per draft; this class neither uses nor limits it.
             */
            private int pageNum;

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

            public int getPageNum() {
                return pageNum;
            }

            public void setPageNum(int pageNum) {
                this.pageNum = pageNum;
            }
        }
    }
}
