/*
 * Holds a result with a string code, a message and a data object whose record list carries name
 * and URL pairs for music entries. Nothing is set up at construction, so every field starts null
 * until its setter runs. A caller reading getData() and then getRecordList() must handle null at
 * either step.
 */
package com.peltanix.time.bean;

import java.util.List;

/**
 * 网络音乐列表 bean
 */
public class MusicInfoBean {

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
         * The setter stores the given list itself, not a copy, so later changes made through
         * either reference show in both.
         */
        private List<RecordListBean> recordList;

        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        public void setRecordList(List<RecordListBean> recordList) {
            this.recordList = recordList;
        }

        public static class RecordListBean {

            private String musicName;
            private String musicUrl;

            public String getMusicName() {
                return musicName;
            }

            public void setMusicName(String musicName) {
                this.musicName = musicName;
            }

            public String getMusicUrl() {
                return musicUrl;
            }

            public void setMusicUrl(String musicUrl) {
                this.musicUrl = musicUrl;
            }
        }
    }
}
