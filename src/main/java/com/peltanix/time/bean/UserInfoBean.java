/*
 * Holds the current user's profile response: status code, message and server date around one
 * DataBean. That DataBean carries the name, avatar, membership type, email and counts such as
 * follows, works, collections, orders, drafts and unread messages. Every member is a private field
 * exposed through a matching getter and setter, with no checks or conversion.
 */
package com.peltanix.time.bean;

public class UserInfoBean {


    private String returnCode;
    private String returnMsg;
    /**
     * Stays null until setData is called, so code reading profile fields must check the result of
     * getData for null first.
     */
    private DataBean data;
    private String sysdate;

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

    public String getSysdate() {
        return sysdate;
    }

    public void setSysdate(String sysdate) {
        this.sysdate = sysdate;
    }

    public static class DataBean {

        /**
         * Username and avatar are plain strings; the avatar is kept as given, with no check that
         * it holds a link.
         */
        private String username;

        private String userpicture;

        /**
         * Stored as a bare int; no value meanings are defined here, and 0 is also what an unset
         * field reads.
         */
        private int vipType;//会员类型

        /**
         * Each count is a primitive int, so a missing value reads 0, and any int, including a
         * negative one, is stored as given.
         */
        private int followedForMe;
        private int followedForOther;
        private int productInfoCount;
        private int collectedCount;    //收藏的作品的总数
        private int orderInfoCount;
        private int fusionInfoCount;
        private int userMsg;//消息未读数量

        private int productInfodraftCount;//代制作的作品数量(tab)

        /**
         * May be null when never set; the getter returns it unchanged.
         */
        private String email;//绑定的邮箱

        /**
         * The accessors come in a different order from the fields, but each pair reads and writes
         * only its own field.
         */
        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public int getProductInfodraftCount() {
            return productInfodraftCount;
        }

        public void setProductInfodraftCount(int productInfodraftCount) {
            this.productInfodraftCount = productInfodraftCount;
        }

        public int getFusionInfoCount() {
            return fusionInfoCount;
        }

        public void setFusionInfoCount(int fusionInfoCount) {
            this.fusionInfoCount = fusionInfoCount;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUserpicture() {
            return userpicture;
        }

        public void setUserpicture(String userpicture) {
            this.userpicture = userpicture;
        }

        public int getVipType() {
            return vipType;
        }

        public void setVipType(int vipType) {
            this.vipType = vipType;
        }

        public int getFollowedForMe() {
            return followedForMe;
        }

        public void setFollowedForMe(int followedForMe) {
            this.followedForMe = followedForMe;
        }

        public int getFollowedForOther() {
            return followedForOther;
        }

        public void setFollowedForOther(int followedForOther) {
            this.followedForOther = followedForOther;
        }

        public int getOrderInfoCount() {
            return orderInfoCount;
        }

        public void setOrderInfoCount(int orderInfoCount) {
            this.orderInfoCount = orderInfoCount;
        }

        public int getProductInfoCount() {
            return productInfoCount;
        }

        public void setProductInfoCount(int productInfoCount) {
            this.productInfoCount = productInfoCount;
        }

        public int getUserMsg() {
            return userMsg;
        }

        public void setUserMsg(int userMsg) {
            this.userMsg = userMsg;
        }

        public int getCollectedCount() {
            return collectedCount;
        }

        public void setCollectedCount(int collectedCount) {
            this.collectedCount = collectedCount;
        }
    }
}
