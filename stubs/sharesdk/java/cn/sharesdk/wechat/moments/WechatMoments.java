// Stand-in for ShareSDK (not served here): name of the WechatMoments platform
package cn.sharesdk.wechat.moments;

public class WechatMoments {

    public static final String NAME = "WechatMoments";
}
