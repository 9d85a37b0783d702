/*
 * Holds a result code, a message and a data object whose recordList lists works. Each work has its
 * own id, the author's id, nickname and image, the work's name and cover, like and share counts,
 * three int flags and a page number. All accessors only store or return their fields, and the list
 * is kept by reference.
 */
package com.peltanix.time.bean;

import java.util.List;

/**
 * 首页作品列表 bean
 */
public class ProductListBean {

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
         * Null until setRecordList runs, so iterate it only after a null check.
         */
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
             * Author data is repeated on each record rather than held once, so several records by
             * one author each carry their own authorId, nickName and img.
             */
            private int authorId;
            private String nickName;
            /**
             * A String held as given, with no URL check.
             */
            private String img;
            private String productName;
            private String productCover;
            /**
             * Counts are stored as received. Nothing here changes likeNum when isLiked is set, so
             * the two agree only if the caller keeps them so.
             */
            private int likeNum;
            private int shareNum;
            /**
             * The three flags are stored as ints with no range check, and each reads 0 if never
             * set.
             */
            private int isCollected;
            private int isLiked;
            private int isFollowed;
            /**
             * Held per record, so each entry carries its own value; no setter here ties it to the
             * entry's position in the list.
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

            public int getIsFollowed() {
                return isFollowed;
            }

            public void setIsFollowed(int isFollowed) {
                this.isFollowed = isFollowed;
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
