/*
 * Holds a result code, a message and the logged-in user's data: userid, token, user name, picture
 * and vipType. It is a plain holder with no logic.
 */
package com.peltanix.time.bean;

/**
 * 登录返回 bean
 */
public class LoginBean {

    private String returnCode;
    private String returnMsg;
    /**
     * null when never set, so check it before reading the user fields.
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
         * App.initOkGo sends the userid and token read from SPUtils with each request. The values
         * here reach it only if they are saved to SPUtils and initOkGo is then called again.
         */
        private int userid;
        /**
         * A String that stays null when absent.
         */
        private String token;
        private String userName;
        private String userpicture;
        /**
         * A raw int; this class gives no meaning to its values.
         */
        private int vipType;

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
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
    }
}
