/*
 * Holds the detail of one time line: its name, share and hour counts, a music URL and name, and a
 * labelTwo list whose elements each pair an id with a time string, image location and image URL.
 * Everything under data is flat except labelTwo, so callers read the header values directly and
 * iterate labelTwo for the entries. Missing ints read as 0, and missing Strings and lists read as
 * null.
 */
package com.peltanix.time.bean;

import java.util.List;

/**
 * 时光轴详情 bean
 */
public class TimeListBean {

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

        private String timelineName;
        /**
         * sharedNumber and hourNumber are stored counts; hourNumber is not derived from labelTwo's
         * size, so the two can differ.
         */
        private int sharedNumber;
        private int hourNumber;
        /**
         * musicUrl and musicName are independent, and either may be set without the other.
         */
        private String musicUrl;
        private String musicName;
        private List<LabelTwoBean> labelTwo;

        public String getTimelineName() {
            return timelineName;
        }

        public void setTimelineName(String timelineName) {
            this.timelineName = timelineName;
        }

        public int getSharedNumber() {
            return sharedNumber;
        }

        public void setSharedNumber(int sharedNumber) {
            this.sharedNumber = sharedNumber;
        }

        public int getHourNumber() {
            return hourNumber;
        }

        public void setHourNumber(int hourNumber) {
            this.hourNumber = hourNumber;
        }

        public String getMusicUrl() {
            return musicUrl;
        }

        public void setMusicUrl(String musicUrl) {
            this.musicUrl = musicUrl;
        }

        public String getMusicName() {
            return musicName;
        }

        public void setMusicName(String musicName) {
            this.musicName = musicName;
        }

        public List<LabelTwoBean> getLabelTwo() {
            return labelTwo;
        }

        public void setLabelTwo(List<LabelTwoBean> labelTwo) {
            this.labelTwo = labelTwo;
        }

        public static class LabelTwoBean {

            private int id;
            /**
             * time is a String, not a date type, so any ordering or parsing is left to the caller.
             */
            private String time;
            /**
             * imgLocation and imgUrl are separate Strings held side by side; nothing here picks
             * one over the other.
             */
            private String imgLocation;
            private String imgUrl;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getImgLocation() {
                return imgLocation;
            }

            public void setImgLocation(String imgLocation) {
                this.imgLocation = imgLocation;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }
        }
    }
}
