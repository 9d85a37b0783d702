/*
 * Holds a template category response in which data is itself a list of id and themeName pairs,
 * unlike the beans whose data wraps a list in an object.
 */
package com.peltanix.time.bean;

import java.util.List;

/**
 * 模板分类 bean
 */
public class ThemeBean {

    private String returnCode;
    private String returnMsg;
    /**
     * Null until set; an empty list and a missing one are different states, and callers may need
     * to handle them separately.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String themeName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getThemeName() {
            return themeName;
        }

        public void setThemeName(String themeName) {
            this.themeName = themeName;
        }
    }
}
