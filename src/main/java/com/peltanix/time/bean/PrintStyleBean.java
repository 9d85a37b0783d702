/*
 * Holds a result code, a message and a list of style entries, each with an id, name, price,
 * description, minimum and maximum photo counts and an image URL. The entry class is Serializable,
 * so single entries can be passed on by Java serialization, while the outer class cannot.
 */
package com.peltanix.time.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 印刷样式 bean
 */
public class PrintStyleBean {

    private String returnCode;
    private String returnMsg;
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

    /**
     * Holds only primitives and Strings, so nothing else needs to be serializable. No
     * serialVersionUID is declared, so the runtime derives one from the class shape, and adding or
     * removing a field changes it.
     */
    public static class DataBean implements Serializable {

        private int id;
        private String sampleName;
        private double price;
        private String description;
        /**
         * The two bounds are set independently. Nothing here checks that photoMinnum is at most
         * photoMaxnum, and both read 0 if unset.
         */
        private int photoMinnum;
        private int photoMaxnum;
        private String imgUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSampleName() {
            return sampleName;
        }

        public void setSampleName(String sampleName) {
            this.sampleName = sampleName;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getPhotoMinnum() {
            return photoMinnum;
        }

        public void setPhotoMinnum(int photoMinnum) {
            this.photoMinnum = photoMinnum;
        }

        public int getPhotoMaxnum() {
            return photoMaxnum;
        }

        public void setPhotoMaxnum(int photoMaxnum) {
            this.photoMaxnum = photoMaxnum;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
