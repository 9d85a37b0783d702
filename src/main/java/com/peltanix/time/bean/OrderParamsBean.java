/*
 * Stores, in static fields, the values gathered while creating a book project and submitting its
 * print order. Every part of the process therefore reads and writes one shared copy, which keeps
 * its values until some code overwrites them.
 */
package com.peltanix.time.bean;

public class OrderParamsBean {

    public static String author = "";
    public static String preface = "";
    //首页创建项目模板
    public static String productionId="";
    public static String productionCover="";//封面
    public static String productionName="";
    public static String title = "";//书名
    public static int pageNum;
    public static int pageNumMax;
    public static String filledTime = "";//时间范围
    //提交订单
    public static String orderId = "";
    public static PrintStyleBean.DataBean simpleBean;
    public static String sampleId = "";//样式ID
    public static String purchesRemark = "";//备注
    public static String purchesCount = "";//印刷本本数
    public static String addressId = "";//地址ID
    public static String couponId = "";//优惠券ID


}
