/*
 * Holds a result code, a message and a data object describing one user profile. The profile has a
 * name, a picture, two follow counts, a work count, a follow status and a nested list of that
 * user's works. The works sit one level deeper than in the sibling list classes: data, then
 * productInfolist, then recordList, and each of these can be null. Every accessor only stores or
 * returns its field.
 */
package com.peltanix.time.bean;

import java.util.List;

/**
 * 他人主页 bean
 */
public class OtherUserBean {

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

        private String username;
        private String userpicture;
        /**
         * The two follow counts and productInfoCount are stored as received; none is derived from
         * the others or from the record list.
         */
        private int followedForMeCount;
        private int followedForOtherCount;
        /**
         * Not tied to the size of productInfolist's recordList. A list of 10 entries can sit
         * beside any count, since nothing here compares them.
         */
        private int productInfoCount;
        /**
         * An int with no range check; its values are not defined here.
         */
        private int followedstatus;
        /**
         * Null until set. Reaching a record goes through
         * getData().getProductInfolist().getRecordList(), and each of those getters can return
         * null.
         */
        private ProductInfolistBean productInfolist;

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

        public int getFollowedForMeCount() {
            return followedForMeCount;
        }

        public void setFollowedForMeCount(int followedForMeCount) {
            this.followedForMeCount = followedForMeCount;
        }

        public int getFollowedForOtherCount() {
            return followedForOtherCount;
        }

        public void setFollowedForOtherCount(int followedForOtherCount) {
            this.followedForOtherCount = followedForOtherCount;
        }

        public int getProductInfoCount() {
            return productInfoCount;
        }

        public void setProductInfoCount(int productInfoCount) {
            this.productInfoCount = productInfoCount;
        }

        public int getFollowedstatus() {
            return followedstatus;
        }

        public void setFollowedstatus(int followedstatus) {
            this.followedstatus = followedstatus;
        }

        public ProductInfolistBean getProductInfolist() {
            return productInfolist;
        }

        public void setProductInfolist(ProductInfolistBean productInfolist) {
            this.productInfolist = productInfolist;
        }

        /**
         * Wraps the list in its own object, matching the DataBean.recordList shape used by the
         * other list results here.
         */
        public static class ProductInfolistBean {

            /**
             * Kept by reference and null until setRecordList is called.
             */
            private List<RecordListBean> recordList;

            public List<RecordListBean> getRecordList() {
                return recordList;
            }

            public void setRecordList(List<RecordListBean> recordList) {
                this.recordList = recordList;
            }

            /**
             * Each entry holds an id, a name, a cover, like and share counts and two int flags;
             * every int reads 0 if its setter was never called.
             */
            public static class RecordListBean {

                private int id;
                private String productName;
                private String productCover;
                private int likeNum;
                private int shareNum;
                /**
                 * The flags are ints, not booleans, so any int is accepted, and the class does not
                 * say what values other than the default 0 mean.
                 */
                private int isCollected;
                private int isLiked;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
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
            }
        }
    }
}
