/*
 * Holds a response listing time lines: return code, message and a data object whose
 * fusionInfolists holds one element per time line with its id, userId, name and picture URL.
 * Access runs through two nullable levels, getData() and then getFusionInfolists().
 */
package com.peltanix.time.bean;

import java.util.List;

/**
 * 我的时光轴 bean
 */
public class TimeLineBean {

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
         * Keeps the spelling fusionInfolists; the getter and setter follow it, so renaming any of
         * them changes the property.
         */
        private List<FusionInfolistsBean> fusionInfolists;

        public List<FusionInfolistsBean> getFusionInfolists() {
            return fusionInfolists;
        }

        public void setFusionInfolists(List<FusionInfolistsBean> fusionInfolists) {
            this.fusionInfolists = fusionInfolists;
        }

        public static class FusionInfolistsBean {

            /**
             * id and userId are separate ints that read 0 when absent, so an absent value and 0
             * look the same.
             */
            private int id;
            private int userId;
            private String timelineName;
            /**
             * pictureUrl is a single String per time line, not a list.
             */
            private String pictureUrl;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getTimelineName() {
                return timelineName;
            }

            public void setTimelineName(String timelineName) {
                this.timelineName = timelineName;
            }

            public String getPictureUrl() {
                return pictureUrl;
            }

            public void setPictureUrl(String pictureUrl) {
                this.pictureUrl = pictureUrl;
            }
        }
    }
}
