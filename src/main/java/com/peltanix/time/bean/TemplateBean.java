/*
 * Holds a template list response: return code, message and a data object wrapping recordList,
 * whose elements each describe one template. The outer data is a single object, not a list, so
 * records are reached through getData().getRecordList(), and either step may be null. Getters hand
 * back the stored list itself, so a change a caller makes to it is seen by every other holder of
 * this bean.
 */
package com.peltanix.time.bean;

import java.util.List;

/**
 * 模板列表 bean
 */
public class TemplateBean {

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

        private List<RecordListBean> recordList;

        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        public void setRecordList(List<RecordListBean> recordList) {
            this.recordList = recordList;
        }

        public static class RecordListBean {

            private int id;
            /**
             * Keep the templet spelling: the getter and setter names follow it, and renaming
             * either changes the property name.
             */
            private String templetCover;
            private String userType;
            private String templetType;
            private String themeName;
            /**
             * pictureNum is an int, so a missing value reads as 0 rather than null and can't be
             * told apart from an explicit zero.
             */
            private int pictureNum;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTempletCover() {
                return templetCover;
            }

            public void setTempletCover(String templetCover) {
                this.templetCover = templetCover;
            }

            public String getUserType() {
                return userType;
            }

            public void setUserType(String userType) {
                this.userType = userType;
            }

            public String getTempletType() {
                return templetType;
            }

            public void setTempletType(String templetType) {
                this.templetType = templetType;
            }

            public String getThemeName() {
                return themeName;
            }

            public void setThemeName(String themeName) {
                this.themeName = themeName;
            }

            public int getPictureNum() {
                return pictureNum;
            }

            public void setPictureNum(int pictureNum) {
                this.pictureNum = pictureNum;
            }
        }
    }
}
