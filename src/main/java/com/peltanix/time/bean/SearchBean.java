/*
 * Holds a search response as plain JavaBean properties: a return code and message, then a data
 * object carrying two separate result lists, one of users and one of products. Nothing here
 * validates or converts; every getter returns exactly what its setter stored. Unset Strings and
 * Lists read as null and unset ints as 0. The nested static classes keep each list's element type
 * next to its container and have no link back to the outer bean.
 */
package com.peltanix.time.bean;

import java.util.List;

/**
 * 搜索结果 bean
 */
public class SearchBean {

    /**
     * Kept as a String, not a number, so any check against a success code has to be a string
     * comparison.
     */
    private String returnCode;
    private String returnMsg;
    /**
     * Null until setData runs, so a caller reading getData().getUserinfo() has to guard both
     * levels.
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
         * The two lists are independent: nothing ties an entry in userinfo to an entry in
         * productInfoVO, and either may be null or empty on its own.
         */
        private List<UserinfoBean> userinfo;
        private List<ProductInfoVOBean> productInfoVO;

        public List<UserinfoBean> getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(List<UserinfoBean> userinfo) {
            this.userinfo = userinfo;
        }

        public List<ProductInfoVOBean> getProductInfoVO() {
            return productInfoVO;
        }

        public void setProductInfoVO(List<ProductInfoVOBean> productInfoVO) {
            this.productInfoVO = productInfoVO;
        }

        /**
         * One matched user; followedstatus is a raw int with no enum or range check here.
         */
        public static class UserinfoBean {

            private int id;
            private String nickName;
            private String img;
            private int followedstatus;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

        /**
         * One matched product, carrying the author's name and picture next to the product fields
         * in the same element.
         */
        public static class ProductInfoVOBean {

            private int id;
            private int authorId;
            private String userName;
            private String userPicture;
            private String productName;
            private String productCover;
            /**
             * likeNum and shareNum are stored counters; nothing here keeps them in step with
             * isLiked.
             */
            private int likeNum;
            private int shareNum;
            private int followedstatus;
            /**
             * isCollected and isLiked are ints, not booleans, so their getters are getIsCollected
             * and getIsLiked rather than the isX form used for boolean properties.
             */
            private int isCollected;
            private int isLiked;
            /**
             * pageNum sits inside each product element rather than on the list, so every element
             * carries its own value.
             */
            private int pageNum;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getAuthorId() {
                return authorId;
            }

            public void setAuthorId(int authorId) {
                this.authorId = authorId;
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

            public int getFollowedstatus() {
                return followedstatus;
            }

            public void setFollowedstatus(int followedstatus) {
                this.followedstatus = followedstatus;
            }

            public int getIsCollected() {
                return isCollected;
            }

            public void setIsCollected(int isCollected) {
                this.isCollected = isCollected;
            }

            public int getIsLiked() {
                return isLiked;
            }

            public void setIsLiked(int isLiked) {
                this.isLiked = isLiked;
            }

            public int getPageNum() {
                return pageNum;
            }

            public void setPageNum(int pageNum) {
                this.pageNum = pageNum;
            }
        }
    }
}
