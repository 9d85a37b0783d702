/*
 * Holds a result code, a message and a list of favourite entries. Each entry has productionId,
 * author name and picture, two int flags and a nested ProductionBean. ProductionBean carries the
 * product name, cover, like count and share count. The classes only hold values, with no checks,
 * and none is Serializable.
 */
package com.peltanix.time.bean;

import java.util.List;

/**
 * 我的收藏 bean
 */
public class FavListBean {

    private String returnCode;
    private String returnMsg;
    /**
     * A List directly, unlike the wrapped recordList of AddressListBean or DraftListBean; null
     * until set.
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

        /**
         * The only id in an entry, since ProductionBean has no id field of its own.
         */
        private int productionId;
        private String userName;
        private String userPicture;
        /**
         * isLiked and isCollected are ints, not booleans; this class defines no allowed values for
         * them.
         */
        private int isLiked;
        private int isCollected;
        /**
         * May be null, so check it before reading the name, cover or counts.
         */
        private ProductionBean production;

        public int getProductionId() {
            return productionId;
        }

        public void setProductionId(int productionId) {
            this.productionId = productionId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPicture() {
            return userPicture;
        }

        public void setUserPicture(String userPicture) {
            this.userPicture = userPicture;
        }

        public int getIsLiked() {
            return isLiked;
        }

        public void setIsLiked(int isLiked) {
            this.isLiked = isLiked;
        }

        public int getIsCollected() {
            return isCollected;
        }

        public void setIsCollected(int isCollected) {
            this.isCollected = isCollected;
        }

        public ProductionBean getProduction() {
            return production;
        }

        public void setProduction(ProductionBean production) {
            this.production = production;
        }

        /**
         * Holds product data only. Liked and collected state lives on the outer DataBean.
         */
        public static class ProductionBean {

            private String productName;
            private String productCover;
            /**
             * likeNum and shareNum are ints defaulting to 0. Changing them here alters only this
             * object; nothing in the class sends the change anywhere.
             */
            private int likeNum;
            private int shareNum;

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

            public int getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public int getShareNum() {
                return shareNum;
            }

            public void setShareNum(int shareNum) {
                this.shareNum = shareNum;
            }
        }
    }
}
