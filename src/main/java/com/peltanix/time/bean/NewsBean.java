/*
 * Holds a result code, a message and a data object whose recordList lists messages, each with an
 * id, title, content, creation time and read flag. Every field is a plain stored value with no
 * checks, so whatever is set is returned as is.
 */
package com.peltanix.time.bean;

import java.util.List;

/**
 * 消息列表 bean
 */
public class NewsBean {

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
         * Null until set. The getter returns the same list instance that was passed in, so changes
         * to it are visible to every holder of this bean.
         */
        private List<RecordListBean> recordList;

        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        public void setRecordList(List<RecordListBean> recordList) {
            this.recordList = recordList;
        }

        public static class RecordListBean {

            private int id;
            private String title;
            private String content;
            private String createTime;
            /**
             * As an int, this defaults to 0 when never set, which by the flag's own comment reads
             * as unread.
             */
            private int isRead;//0：未读 1：已读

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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getIsRead() {
                return isRead;
            }

            /**
             * The setter accepts any int, not only the two documented values, so callers must keep
             * to those values themselves.
             */
            public void setIsRead(int isRead) {
                this.isRead = isRead;
            }
        }
    }
}
