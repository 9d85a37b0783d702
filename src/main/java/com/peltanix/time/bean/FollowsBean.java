/*
 * Holds a result code, a message and a DataBean that wraps recordList, a list of users. Each user
 * has userId, nickname, image and a follow-status number. The classes only hold values, and unset
 * fields are null or 0.
 */
package com.peltanix.time.bean;

import java.util.List;

/**
 * 关注/粉丝列表 bean
 */
public class FollowsBean {

    private String returnCode;
    private String returnMsg;
    /**
     * Reaching the users means getData().getRecordList(); both steps may be null.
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
         * May be null or empty; callers handle both.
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
             * An int; a user whose id was never set reads as 0.
             */
            private int userId;
            private String nickName;
            /**
             * A String kept as received; loading it as an image happens elsewhere.
             */
            private String img;
            /**
             * A raw int; no states are defined in this class.
             */
            private int followedstatus;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public int getFollowedstatus() {
                return followedstatus;
            }

            public void setFollowedstatus(int followedstatus) {
                this.followedstatus = followedstatus;
            }
        }
    }
}
