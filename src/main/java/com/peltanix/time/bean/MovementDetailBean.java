/*
 * Holds a result code, a message and a DataBean made of three parts: the activity itself, one
 * product entry (productInfoforme) and a list of product entries (productInfoforother).
 * ActivityBean carries id, title, attendee count, start and end time and an image URL. The two
 * product classes share most fields. Only the other-users class adds authorId and followedstatus,
 * so the single entry has no author id or follow state. All classes only hold values, with no
 * checks.
 */
package com.peltanix.time.bean;

import java.util.List;

/**
 * 活动详情（我的作品和其他人的作品）bean
 */
public class MovementDetailBean {

    private String returnCode;
    private String returnMsg;
    /**
     * A single object; null when never set.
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
         * May be null when unset, so check it before reading the title or times.
         */
        private ActivityBean activity;
        /**
         * A single object that may be null, so views built from it must handle its absence
         * separately from the list.
         */
        private ProductInfoformeBean productInfoforme;
        /**
         * A List that may be null or empty; both cases need handling before iterating.
         */
        private List<ProductInfoforotherBean> productInfoforother;

        public ActivityBean getActivity() {
            return activity;
        }

        public void setActivity(ActivityBean activity) {
            this.activity = activity;
        }

        public ProductInfoformeBean getProductInfoforme() {
            return productInfoforme;
        }

        public void setProductInfoforme(ProductInfoformeBean productInfoforme) {
            this.productInfoforme = productInfoforme;
        }

        public List<ProductInfoforotherBean> getProductInfoforother() {
            return productInfoforother;
        }

        public void setProductInfoforother(List<ProductInfoforotherBean> productInfoforother) {
            this.productInfoforother = productInfoforother;
        }

        /**
         * Same core fields as ActivityListBean.DataBean, plus attendNum. It uses camel-cased
         * startTime and endTime where that class has starttime and endtime, so the two are not
         * interchangeable.
         */
        public static class ActivityBean {

            private int id;
            private String title;
            /**
             * An int; 0 when unset, which cannot be told apart from a real count of zero.
             */
            private int attendNum;
            /**
             * startTime and endTime are Strings, and any parsing into times is left to the caller.
             */
            private String startTime;
            private String endTime;
            private String imgUrl;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getAttendNum() {
                return attendNum;
            }

            public void setAttendNum(int attendNum) {
                this.attendNum = attendNum;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }
        }

        /**
         * Carries the product's id, author name and picture, name, cover, counts and two int
         * flags. It has no authorId or followedstatus field.
         */
        public static class ProductInfoformeBean {

            /**
             * The product's id; the author is known here only by name and picture.
             */
            private int id;
            private String userName;
            private String userPicture;
            private String productName;
            private String productCover;
            /**
             * likeNum and shareNum are plain ints. Changing them, for example adding 1 after a
             * like, updates only this object.
             */
            private int likeNum;
            private int shareNum;
            /**
             * isLiked and isCollected are ints, not booleans; this class defines no allowed
             * values.
             */
            private int isLiked;
            private int isCollected;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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
        }

        /**
         * The product entry class for the list; it adds authorId and followedstatus to the fields
         * of ProductInfoformeBean.
         */
        public static class ProductInfoforotherBean {

            /**
             * The product's id, separate from authorId below.
             */
            private int id;
            /**
             * An int that defaults to 0 when unset, so 0 cannot show whether an author was given.
             */
            private int authorId;
            private String userName;
            private String userPicture;
            private String productName;
            private String productCover;
            /**
             * likeNum and shareNum default to 0 and hold whatever was last set, with no lower or
             * upper limit.
             */
            private int likeNum;
            private int shareNum;
            /**
             * isCollected and isLiked are declared in the reverse order from ProductInfoformeBean,
             * which has no effect on how they are read or written.
             */
            private int isCollected;
            private int isLiked;
            /**
             * A raw int; FollowsBean's RecordListBean has a field of the same name, but neither
             * class defines its values.
             */
            private int followedstatus;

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

            public int getFollowedstatus() {
                return followedstatus;
            }

            public void setFollowedstatus(int followedstatus) {
                this.followedstatus = followedstatus;
            }
        }
    }
}
