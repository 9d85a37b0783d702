/*
 * Builds each backend endpoint by appending a path to BASE_URL, which comes from the backend.url
 * system property or a fixed HTTPS default. BASE_URL is produced by a method call, so none of
 * these strings are compile-time constants. All of them are computed once, when the class is
 * initialized, and setting the property after that point changes nothing. Several constants
 * resolve to the same path under different names.
 */
package com.peltanix.time.http;

public class Urls {
    //后台地址：系统属性 backend.url 可指向别的服务器，缺省为原地址，走 HTTPS（账号、密码和令牌都经由这里）
    public static final String BASE_URL = System.getProperty("backend.url", "https://203.0.113.1:8081/");

    public static final String REGIST = BASE_URL + "regist/registWithPword.do";//注册
    /**
     * SEND_CODE and GET_CODE both resolve to sms/send.do, so either name reaches the same
     * endpoint.
     */
    public static final String SEND_CODE = BASE_URL + "sms/send.do";//验证码
    public static final String LOGIN_CODE = BASE_URL + "login/loginByCode.do";//验证码登录
    /**
     * Each full URL is BASE_URL followed by the path, so password login is the configured base
     * plus login/loginByPwd.do.
     */
    public static final String LOGIN_PASSWORD = BASE_URL + "login/loginByPwd.do";//密码登录
    public static final String FORGET = BASE_URL + "user/forgetPassword.do";//密码重置
    public static final String GET_USERS = BASE_URL + "user/getNameImg.do";//获取用户名和头像

    public static final String BIND_EMAIL = BASE_URL + "user/bindEMail.do";//绑定邮箱
    public static final String SAVE_INFO = BASE_URL + "user/saveUserInfo.do";//保存用户信息
    public static final String CHECK_MSG = BASE_URL + "userMsg/checkUnread.do";//新消息小红点
    public static final String READ_MSG = BASE_URL + "userMsg/readMsg.do";//消息已读
    public static final String GET_NEWS = BASE_URL + "userMsg/getMsg.do";//消息列表


    /**
     * ACTIVITY_LIST and GET_BANNER_LIST share the path activityinfo/getList.do; editing one
     * constant leaves the other on the old path.
     */
    public static final String ACTIVITY_LIST = BASE_URL + "activityinfo/getList.do";//活动列（系统活动列表）
    public static final String ACTIVITY_SINGLE = BASE_URL + "activityinfo/getById.do";//活动详（系统活动详情）
    public static final String MY_ACTIVITY = BASE_URL + "activityinfo/getActivityByUser.do";//用户活动列表
    public static final String ACTIVITY_DETAIL = BASE_URL + "activityinfo/getActivityForMe.do";//用户活动详情

    public static final String FAV_LIST = BASE_URL + "userproductionloginfo/getList.do";//喜欢列表


    public static final String TIMELINE = BASE_URL + "fusioninformation/getList.do";//时间轴


    /**
     * FOLLOW, ADD_FOLLOW and CANCEL_FOLLOW all end in userFollowedInfo/addOrDelete.do, so one
     * endpoint name serves both adding and removing a follow.
     */
    public static final String FOLLOW = BASE_URL + "userFollowedInfo/addOrDelete.do";//关注

    public static final String ME_FOLLOW = BASE_URL + "userFollowedInfo/getFollow.do";//我关注的列表

    public static final String FOLLOW_ME = BASE_URL + "userFollowedInfo/getFollowed.do";//关注我的列表


    public static final String ORDER_LIST = BASE_URL + "orderinfo/getList.do";//订单列表
    public static final String ORDER_DETAIL = BASE_URL + "orderinfo/getById.do";//订单详情
    public static final String ADD_ORDER = BASE_URL + "orderinfo/add.do";//提交订单
    public static final String DELETE_ORDER = BASE_URL + "orderinfo/deleteById.do";//删除订单
    public static final String CONFIM_RECEIVER = BASE_URL + "orderinfo/updateStatus.do";//确认收获
    public static final String TRADE_STREAM = BASE_URL + "/sf/queryRouteByMailNo.do";//物流信息


    /**
     * MODIFY_PWD points at user/resetPwd.do, a different path from FORGET's
     * user/forgetPassword.do.
     */
    public static final String MODIFY_PHONE = BASE_URL + "user/changePhoneNo.do";//修改手机号
    public static final String MODIFY_PWD = BASE_URL + "user/resetPwd.do";//重置密码
    public static final String GET_CODE = BASE_URL + "sms/send.do";//获取验证码
    public static final String GET_EMAIL_CODE = BASE_URL + "user/sendEmail.do";//获取邮箱验证码


    public static final String ADDRESS_LIST = BASE_URL + "addressshop/getList.do";//地址列表
    public static final String ADD_ADDRESS = BASE_URL + "addressshop/add.do";//添加地址
    public static final String DELETE_ADDRESS = BASE_URL + "addressshop/deleteById.do";//删除地址
    public static final String UPDATE_ADDRESS = BASE_URL + "addressshop/update.do";//修改地址
    public static final String GET_DEFAULT_ADDRES = BASE_URL + "addressshop/getByIsDefault.do";//获取默认地址
    public static final String SET_DEFAULT_ADDRESS = BASE_URL + "addressshop/updateisDefault.do";//设置默认地址



    public static final String ADD_TIMELINE = BASE_URL + "fusioninformation/add.do";//添加时间轴
    /**
     * This batch time-entry delete lives under timeinformation, while the other constants in this
     * group use fusioninformation.
     */
    public static final String DELETE_TIMELIST = BASE_URL + "timeinformation/deletebyList.do";//批量删除时间条目
    public static final String DELETE_TIMELISTS = BASE_URL + "fusioninformation/deleteById.do";//删除时间轴
    public static final String UPDATE_TIMELIST = BASE_URL + "fusioninformation/update.do";//修改时间轴
    public static final String ADD_TIMELIST = BASE_URL + "fusioninformation/addList.do";//添加时间轴列表
    public static final String GET_TIME_LIST = BASE_URL + "fusioninformation/getById.do";//获取时间轴详情


    public static final String GET_TAG = BASE_URL + "searchtag/getListPage.do";//获取标签
    public static final String GET_OSS = BASE_URL + "oss/tokenMuiltEntity.do";//获取阿里云OSS
    public static final String GET_STYLE = BASE_URL + "sampleinfo/getListPage.do";//获取印刷样式
    /**
     * ADD_TIMEHOUR and ADD_TIME are the same timeinformation/add.do URL. Likewise, DELETE_TIMEHOUR
     * matches DELETE_TIME, and UPDATE_TIMEHOUR matches UPDATA_TIME.
     */
    public static final String ADD_TIMEHOUR = BASE_URL + "timeinformation/add.do";//添加跟新时间
    public static final String ADD_TIME = BASE_URL + "timeinformation/add.do";//添加时间条目
    public static final String DELETE_TIMEHOUR = BASE_URL + "timeinformation/deletebyId.do";//删除时间条目
    public static final String UPDATE_TIMEHOUR = BASE_URL + "timeinformation/update.do";//修改时间条目
    public static final String UPDATE_TIMEHOURS = BASE_URL + "timeinformation/updateList.do";//批量修改时间条目
    /**
     * SHOW_TIME, SHOW_TIMEHOUR and GET_HOUR are three names for timeinformation/getList.do.
     */
    public static final String SHOW_TIME = BASE_URL + "timeinformation/getList.do";//展示时间条目
    public static final String SHOW_TIMEHOUR = BASE_URL + "timeinformation/getList.do";//展示时间条目
    public static final String GET_HOUR = BASE_URL + "timeinformation/getList.do";//获取时间条目
    public static final String DELETE_TIME = BASE_URL + "timeinformation/deletebyId.do";//删除AR时间
    public static final String UPDATA_TIME = BASE_URL + "timeinformation/update.do";//修改AR时间
    public static final String GET_MUSIC_THEME = BASE_URL + "musictheme/getListPage.do";//获取配乐主题
    public static final String GET_MUSIC_NAME = BASE_URL + "musicinfo/getListPage.do";//获取配乐名字
    public static final String GET_BANNER = BASE_URL + "activityinfo/getCarousel.do";//BAnnder
    public static final String GET_BANNER_LIST = BASE_URL + "activityinfo/getList.do";//首页活动列表


    /**
     * GET_USER and GET_USERINFO both end in getUser.do but sit under othermenu and mymenu, so they
     * are distinct URLs.
     */
    public static final String GET_USER = BASE_URL + "othermenu/getUser.do";//获取用户信息-其他人
    public static final String COUPON_LIST = BASE_URL + "couponinfo/getListPage.do";//获取优惠券列表
    public static final String OPEN_VIP = BASE_URL + "purchaseVipLogInfo/add.do";//开通会员
    public static final String GET_VIPTYPE = BASE_URL + "/purchaseVipLogInfo/getType.do";//获取会员类型
    public static final String GET_ALIPAY = BASE_URL + "pay/accountChargeByAlipay.do";//支付宝支付
    public static final String GET_WXPAY = BASE_URL + "pay/accountChargeByWxpay.do";//微信支付
    public static final String GET_DRAFT = BASE_URL + "productInfo/getRawProduct.do";//代制作
    public static final String GET_USERINFO = BASE_URL + "mymenu/getUser.do";//我的界面的头像和用户信息
    public static final String GET_THEME = BASE_URL + "theme/getThemeList.do";//获取动态特效
    public static final String ADD_FAV_LIKE = BASE_URL + "userproductionloginfo/createOrUpdate.do";//我喜欢的
    public static final String ADD_FOLLOW = BASE_URL + "/userFollowedInfo/addOrDelete.do";//加关注
    /**
     * SHARE uses share/getUrl.do while INVITE uses common/getShare.do, so the two share-labelled
     * constants reach different endpoints.
     */
    public static final String SHARE = BASE_URL + "share/getUrl.do";//分享
    public static final String SEARCH = BASE_URL + "search/getLists.do";//搜索
    public static final String CANCEL_FOLLOW = BASE_URL + "/userFollowedInfo/addOrDelete.do";//取消关注
    public static final String GET_AGREEMENT = BASE_URL + "useragreement/get.do";//获取用户协议
    public static final String INVITE = BASE_URL + "common/getShare.do";//分享
    public static final String MY_PRODUCTS = BASE_URL + "productInfo/getProductPage.do";//我的作品和草稿
    public static final String THEME_LIST = BASE_URL + "onepageTemplet/getOnepageTempletPageList.do";//模板列表
    /**
     * PRODUCT_LIST is the bare index.do at the root of BASE_URL, with no module prefix.
     */
    public static final String PRODUCT_LIST = BASE_URL + "index.do";//首页产品列表
    public static final String UPDATE_PRODUCT = BASE_URL + "productInfo/updateProduct.do";//保存编辑的产品作品
    public static final String REPUBLISH = BASE_URL + "productInfo/updateProductStatus.do";//重新发布
    /**
     * Deleting a work uses deleteById.do under productInfo. Orders and addresses use the same last
     * segment under their own prefixes, so these constants are not interchangeable.
     */
    public static final String DELETE_WORK = BASE_URL + "productInfo/deleteById.do";//删除作品


}
