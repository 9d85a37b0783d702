/*
 * Holds the member-centre response: a vip end time already formatted as a String, an image string
 * and a list of purchasable types, each with a name, a price and a selected flag. selected is the
 * only boolean field, so its getter is isSelected. setSelected changes it in place on the shared
 * element.
 */
package com.peltanix.time.bean;

import java.util.List;

/**
 * 会员中心 bean
 */
public class VipTyoeBean {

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
         * Preformatted String, so no date arithmetic is possible without parsing it first.
         */
        private String vipEndtimeStr;
        private String img;
        private List<PurchaseVipTypeVOsBean> purchaseVipTypeVOs;

        public String getVipEndtimeStr() {
            return vipEndtimeStr;
        }

        public void setVipEndtimeStr(String vipEndtimeStr) {
            this.vipEndtimeStr = vipEndtimeStr;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public List<PurchaseVipTypeVOsBean> getPurchaseVipTypeVOs() {
            return purchaseVipTypeVOs;
        }

        public void setPurchaseVipTypeVOs(List<PurchaseVipTypeVOsBean> purchaseVipTypeVOs) {
            this.purchaseVipTypeVOs = purchaseVipTypeVOs;
        }

        public static class PurchaseVipTypeVOsBean {

            private String typeName;
            /**
             * money is a double, so amounts like 0.1 are not exact, and sums or comparisons of
             * prices can pick up rounding error.
             */
            private double money;
            /**
             * Nothing here keeps only one element selected; each flag is independent.
             */
            private boolean selected;

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public double getMoney() {
                return money;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
